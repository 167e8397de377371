/*
 * Concrete ResultHandler that adds nothing, so the scanner shows any parsed result through the
 * base class's getDisplayResult text.
 */
package almevio.DU.zxing.client.android.result;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

/**
 * Handles any parsed result as plain text.
 */
public final class TextResultHandler extends ResultHandler {

    public TextResultHandler(Activity activity, ParsedResult result, Result rawResult) {
        super(activity, result, rawResult);
    }
}
