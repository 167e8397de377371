/*
 * InputFilter that caps an edit field by encoded byte count in the given charset, trimming
 * inserted text that would go past mMaxByte.
 */
package almevio.Digimon.Digifes;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

public class ByteCalc implements InputFilter {
    protected int mMaxByte;
    private String mCharset;

    public ByteCalc(int maxbyte, String charset) {
        mMaxByte = maxbyte;
        mCharset = charset;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String expected = new String();
        expected += dest.subSequence(0, dstart);
        expected += source.subSequence(start, end);
        expected += dest.subSequence(dend, dest.length());

        // keep is the number of inserted characters that fit. Example: mMaxByte 10, UTF-8, dest
        // "ab", inserting "あい". The expected text is 8 bytes in 4 chars, so the allowance is
        // 10-(8-4)=6, and keep is 6-2=4.
        int keep = calculateMaxLength(expected) - (dest.length() - (dend - dstart));

        // Returning "" rejects the insertion, and null accepts it unchanged.
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }
    }

    protected int calculateMaxLength(String expected) {
        // Each byte beyond one per character lowers the character allowance by one.
        return mMaxByte - (getByteLength(expected) - expected.length());
    }

    private int getByteLength(String str) {
        int i = 0;
        try {
            // An unknown charset leaves the count at 0.
            i = str.getBytes(mCharset).length;
        } catch (UnsupportedEncodingException e) {
        }
        return i;
    }
}
