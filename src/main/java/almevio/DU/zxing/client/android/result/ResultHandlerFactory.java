/*
 * Turns a raw scan result into a handler: ZXing's ResultParser parses it, and that parsed form
 * goes to a TextResultHandler along with the raw result.
 */
package almevio.DU.zxing.client.android.result;

import almevio.DU.zxing.client.android.CaptureActivity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

public final class ResultHandlerFactory {

    /**
     * Private so the class is used only through its static method.
     */
    private ResultHandlerFactory() {
    }

    // Every parsed result type is handled as plain text.
    public static ResultHandler makeResultHandler(CaptureActivity activity, Result rawResult) {
        final ParsedResult result = parseResult(rawResult);
        return new TextResultHandler(activity, result, rawResult);
    }

    private static ParsedResult parseResult(Result rawResult) {
        return ResultParser.parseResult(rawResult);
    }
}
