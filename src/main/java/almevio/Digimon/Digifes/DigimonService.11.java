package almevio.Digimon.Digifes;
import android.app.Service;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Handler;
import android.widget.Toast;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.crypto.spec.SecretKeySpec;

public class DigimonService extends Service{
	public static MemCheck M_number, M_giga, M_BATTLE, M_battleWin, M_battleTotal, M_EVOTIME, M_Type, M_MaxDP, M_JOGRES;
	public static boolean lucemon, impmon, D_cantEvo;

	public static boolean D_pendulum;
	public static byte D_digitama, D_tranningCount, D_penalty, D_sleepTime, D_deathCount, D_maxMotion, D_stage;
	static byte minGiga, maxGiga, megahit;
	static short callCycle;

	// 일부 데이터는 공유됨
	public static byte[] move0, move1, move2, cry, angry, happy, bu, attack, weapon, disease0, disease1, sleep0, sleep1;
	public static ArrayList<Byte> result;
	public static HashMap<Byte, Short> pastEvo;	
	
	/**
	 * The lucemon flag is checked before impmon, and each flag is cleared when used, so it applies
	 * to one evolution only. Otherwise penalties of 0–2, 3–5 and 6 or more pick the three targets.
	 */
	public void rookieEvo(int noPenalty,int mediumPenalty,int highPenalty){
		if(lucemon){
			lucemon = false;
			evolution2((short) 233);
		}else if(impmon){
			impmon = false;
			evolution2((short) 194);
		}else if(3 > D_penalty)
			evolution2((short) noPenalty);
		else if(6 > D_penalty)
			evolution2((short) mediumPenalty);
		else
			evolution2((short) highPenalty);
	}

	/**
	 * Only more than 24 trainings takes the hi branch. Penalties under 4 pick the no-penalty
	 * target.
	 */
	public void champEvo(int hi_noPenalty,int hi_highPenalty,int normal_noPenalty,int normal_highPenalty){
		if(24 < D_tranningCount){
			if(4 > D_penalty)evolution2((short) hi_noPenalty);
			else evolution2((short) hi_highPenalty);
		}else{
			if(4 > D_penalty)evolution2((short) normal_noPenalty);
			else evolution2((short) normal_highPenalty);
		}
	}
	public void perfectEvo(int hi_noPenalty,int hi_highPenalty,int normal_noPenalty,int normal_highPenalty){
		if(39 < M_battleTotal.GetValue()){
			if(4 > D_penalty)evolution2((short) hi_noPenalty);
			else evolution2((short) hi_highPenalty);
		}else{
			if(4 > D_penalty)evolution2((short) normal_noPenalty);
			else evolution2((short) normal_highPenalty);
		}
	}
	public void ultiEvo(int hi_noPenalty,int hi_highPenalty,int normal_noPenalty,int normal_highPenalty){
		// Needs more than 79 battles, and the penalty limit here is under 3, not under 4.
		if(79 < M_battleTotal.GetValue()){
			if(3 > D_penalty)evolution2((short) hi_noPenalty);
			else evolution2((short) hi_highPenalty);
		}else{
			if(3 > D_penalty)evolution2((short) normal_noPenalty);
			else evolution2((short) normal_highPenalty);
		}
	}
	
	/**
	 * A null record throws inside the try. Fields assigned before that keep their new values, the
	 * rest keep the old ones, and pastEvo is still written.
	 */
	public void setDigimon(int num){
		DigimonDB info = loadDigimonInfo(num);
		try{
			D_stage = info.stage;
			M_number.SetValue(info.number);
			move0 = info.move0;
			move1 = info.move1;
			cry = info.cry;
			bu = info.bu;
			happy = info.happy;
			angry = info.angry;
			weapon = info.weapon;
			attack = info.attack;
			disease0 = info.disease0;
			disease1 = info.disease1;
			sleep0 = info.sleep0;
			sleep1 = info.sleep1;
			megahit = info.megahit;
			int tempBoolean = 0;
			if(info.battle)tempBoolean = 1;
			M_BATTLE.SetValue(tempBoolean);
			tempBoolean = 0;
			if(info.jogress)tempBoolean = 1;
			M_JOGRES.SetValue(tempBoolean);
			M_MaxDP.SetValue(info.maxDp);
			M_Type.SetValue(info.type);
			minGiga = info.minGiga;
			maxGiga = info.maxGiga;
			callCycle = info.callCycle;
			D_sleepTime = info.sleeptime;
			M_EVOTIME.SetValue(info.life);
			// Raises giga to the minGiga floor. It is not capped at maxGiga here.
			if((byte)M_giga.GetValue() < minGiga)M_giga.SetValue(minGiga);				
		}catch (Exception e) {
			// 로드 실패
		}
		pastEvo.put(D_stage, (short)M_number.GetValue());
		// Other types leave D_maxMotion unchanged.
		if(0 == M_Type.GetValue() || 1 == M_Type.GetValue() || 3 == M_Type.GetValue())
			D_maxMotion = 32;
		else if(2 == M_Type.GetValue())D_maxMotion = 47;
	}

	// 디지몬 정보를 얻는 부분은 따로
	public byte[] loadOtherDigimonBu(short number){
		// A null record falls through to the fallback image.
		DigimonDB info = loadDigimonInfo(number);
		try{
			return info.bu;
		}catch(Exception e){
			return SystemPix2.nullMon;
		}
	}
	public byte[] loadOtherDigimonAttack(short number){
		DigimonDB info = loadDigimonInfo(number);
		try{
			return info.attack;
		}catch(Exception e){
			return SystemPix2.nullMon;
		}
	}
	public byte[] loadOtherDigimonWeapon(short number){
		DigimonDB info = loadDigimonInfo(number);
		try{
			return info.weapon;
		}catch(Exception e){
			return SystemPix2.nullAtk;
		}
	}
	
	
	/**
	 * No try here, so a null record throws to the caller.
	 */
	public static void setEgg(int num){
		DigimonDB info = loadDigimonInfo(num);
		M_number.SetValue(info.number);
		move0 = info.move0;
		move1 = info.move1;
		move2 = info.move2;
	}

	public byte battleRate(){
		// Win percentage, floored. For example, 35 wins of 50 battles gives 70, so the rate is 40.
		// Exactly 100 gives the top rate of 60.
		byte temp = (byte) Math.floor(((short)M_battleWin.GetValue() / (float)(short)M_battleTotal.GetValue())*100);
		if( 99 < temp )
			return 60;
		else if( 79 < temp )
			return 50;		
		else if( 69 < temp )
			return 40;
		else if( 39 < temp )
			return 20;
		return 0;
	}
	public byte digitamaRate(){
		if(9 < D_digitama)return 30;
		if(4 < D_digitama)return 20;
		if(0 < D_digitama)return 10;
		return 0;
	}	

	/**
	 * One attempt only: needs at least 30 battles, and D_cantEvo is set and saved to both slots
	 * before the roll, so a failed roll still uses it up. Rates add up to at most 110 (10 + 60 +
	 * 30 + 10), which always succeeds.
	 */
	public boolean advanceEvo(){
		byte evoRate = 0;
		if(30 <= (short)M_battleTotal.GetValue() && !D_cantEvo){
			D_deathCount = 15;
			if(D_pendulum)evoRate += 10;
			evoRate += battleRate();
			evoRate += digitamaRate();
			if(isAndroGochi())evoRate += 10;
			Random r = new Random();
			D_cantEvo = true;
			saveOrload("system",true);
			saveOrload("backup",true);
			if( r.nextInt(100) < evoRate ){
				return true;
			}else
				return false;
		}
		return false;
	}
	
	public boolean isAndroGochi(){
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> appList = pm.getInstalledApplications(0);
		int nSize = appList.size();
		for (int i = 0; i < nSize; i++) {
			ApplicationInfo ai = appList.get(i);
			if (-1 != ai.packageName.indexOf("almevio.AndroGochi"))
				return true;
		}
		return false;
	}	
	
	/**
	 * The attempt is used up and saved even when the battle or penalty condition fails.
	 */
	public boolean ultEvo(){
		if(!D_cantEvo){
			D_cantEvo = true;
			D_deathCount = 15;
			saveOrload("system",true);
			saveOrload("backup",true);
			if(100 <= (short)M_battleTotal.GetValue() && 1 >= D_penalty){
				return true;
			}else
				return false;
		}else
			return false;
	}
	
	static AssetManager asset;
	private Handler handler;
		
	/**
	 * Posts through the handler so the toast shows on the handler's thread.
	 */
	public void hd(){
		handler.post(new Runnable(){
			public void run(){
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.errorSave), Toast.LENGTH_LONG).show();
			}
		});
	}

	// 모든 디지몬의 체크섬 목록
	static ArrayList<Long> allCheck;
	/**
	 * Returns null when the checksum differs from the cached list entry or is not a multiple of
	 * 929.
	 */
	public static DigimonDB loadDigimonInfo(int digimonNumber) {
		DigimonDB readedData = new DigimonDB();
		ObjectInputStream oin = null;
		byte[] originalKey = new byte[16];
		for (int i = 0; i < 16; i++) {
			// 키는 255가 넘는 값으로 해도 됨
			originalKey[i] = (byte) (i * 929);
		}
		SecretKeySpec ks = new SecretKeySpec(originalKey, "AES");
		try {
			// The checksum list is read once and cached. It is indexed by digimon number.
			if(null == allCheck){
				allCheck = new ArrayList<Long>();
				InputStream instream = asset.open("Digimon.DB");
				SecretKeySpec skey = ks;
				oin = Installation.decryptFile(instream,skey);				
				Object obj = oin.readObject();
				allCheck = (ArrayList<Long>)obj;
				if(null != oin)
					try{
						oin.close();
					}catch(Exception e){
						// 어차피 마지막
					}
			}
			// For example, number 12 reads Digimon12.DB.
			InputStream instream = asset.open("Digimon" + digimonNumber + ".DB");
			SecretKeySpec skey = ks;
			oin = Installation.decryptFile(instream,skey);
			Object obj = oin.readObject();
			readedData = (DigimonDB)obj;
		} catch (Exception e) {
			// 로드 실패
		} finally {
			if (oin != null)
				try{
					oin.close();
				}catch(Exception e){
					// 이것도 어차피 마지막
				}
		}
		try{
			// 초기에 로드한 체크섬과 불러온 Digimon 정보의 체크섬 비교
			if(allCheck.get(digimonNumber).longValue()!=readedData.checkSum) return null;
		}catch(Exception e){
		}
		if(0!=readedData.checkSum%929) readedData = null;
		return readedData;
	}

}
