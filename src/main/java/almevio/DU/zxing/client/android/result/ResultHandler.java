package almevio.DU.zxing.client.android.result;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * Holds a decoded barcode for the scanner as what it was parsed into.
 */
public abstract class ResultHandler {

    private final ParsedResult result;

    ResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        this.result = result;
    }

    // The parsed result as the scanner shows it.
    public CharSequence getDisplayContents() {
        return result.getDisplayResult();
    }
}
