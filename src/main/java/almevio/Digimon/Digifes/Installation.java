/*
 * Reads the device's ANDROID_ID and derives an AES key from it. The key encrypts a serialized
 * ArrayList to a file and opens such files for reading. encryptFile chains a FileOutputStream, a
 * CipherOutputStream and an ObjectOutputStream. decryptFile builds the reverse chain and returns
 * the open ObjectInputStream, which the caller must read and close. Decrypting needs a key from
 * the same ANDROID_ID that was used to encrypt.
 */
package almevio.Digimon.Digifes;

import android.content.Context;
import android.provider.Settings;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class Installation {
	public synchronized static String id(Context context) {
		String uniqueID = Settings.Secure.getString(context.getContentResolver(), 
                Settings.Secure.ANDROID_ID);
        return uniqueID;
    }
	
	// 16-byte key derived from the device's android id
	private static SecretKeySpec getKey(Context context) throws Exception{ 
		byte[] originalKey = new byte[16];
	    for(int i=0;i<16;i++){
	    	// Key byte i is the id's byte i multiplied by i, truncated to a byte; an id with fewer
	    	// than 16 bytes throws.
	    	originalKey[i]=(byte) (Installation.id(context).getBytes()[i]*i); 
	    }
	    SecretKeySpec skey = new SecretKeySpec(originalKey,"AES");
	    return skey;
	}
	
	public static void encryptFile(String outfile,ArrayList anylist,Context context) throws Exception{ 
	    Cipher cipher;
	    cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
	    cipher.init(Cipher.ENCRYPT_MODE, getKey(context));
	    
	    FileOutputStream fos = new FileOutputStream(outfile);
	    try{
		    CipherOutputStream out = new CipherOutputStream(fos, cipher);
		    ObjectOutputStream oos = new ObjectOutputStream(out);
			oos.writeObject(anylist);
		    oos.flush();
		    // Closing oos closes the cipher stream, which writes the final padded block; the
		    // finally closes the file even on failure.
		    oos.close();
	    }finally{
	    	fos.close();
	    }
	}
	
	public static ObjectInputStream decryptFile(String infile,Context context) throws Exception{
	    Cipher cipher; 
	    cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
	    cipher.init(Cipher.DECRYPT_MODE, getKey(context));

	    FileInputStream fis = new FileInputStream(infile);
	    try{
		    CipherInputStream in = new CipherInputStream(fis, cipher);
		    ObjectInputStream ois = new ObjectInputStream(in);
		    // On success the file stays open, and closing the returned stream closes it. On
		    // failure the file is closed before the exception is rethrown.
		    return ois;
	    }catch(Exception e){
	    	fis.close();
	    	throw e;
	    }
	}
	
	/**
	 * Variant for any input stream and a caller-given key; the caller closes the returned stream.
	 */
	public static ObjectInputStream decryptFile(InputStream is, SecretKeySpec skey) throws Exception{ 
	    Cipher cipher;
	    cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
	    cipher.init(Cipher.DECRYPT_MODE, skey);

	    CipherInputStream in = new CipherInputStream(is, cipher);
	    ObjectInputStream ois = new ObjectInputStream(in);
	    return ois;
	}
}
