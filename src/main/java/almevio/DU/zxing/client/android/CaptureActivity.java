/*
 * Opens the camera on each resume and feeds every preview frame through one shared
 * MultiFormatReader; the first frame that decodes either goes back to the caller as SCAN_RESULT or
 * has its text shown in the status view. The preview can start before its surface exists, so
 * surfaceCreated attaches the display later if a camera is still open. onPause detaches the
 * surface callback, stops the frames and releases the camera. The reader is reset after every
 * frame, decoded or not.
 */
package almevio.DU.zxing.client.android;

import almevio.DU.zxing.client.android.result.ResultHandler;
import almevio.DU.zxing.client.android.result.ResultHandlerFactory;
import almevio.Digimon.Digifes.R;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * The barcode scanner: shows the camera's preview and decodes its frames. Started with the SCAN
 * action it returns the text as SCAN_RESULT with RESULT_OK; back returns RESULT_CANCELED.
 */
public final class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Compared with the action of the starting intent on each resume to decide whether a decode is
     * returned as a result or only shown.
     */
    private static final String SCAN = "almevio.DU.zxing.client.android.SCAN";

    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set on every resume; NATIVE_APP_INTENT sends handleDecode down the return-and-finish path,
     * NONE down the show-on-screen path.
     */
    private IntentSource source;
    private Camera camera;
    /**
     * Read once per opened camera; onPreviewFrame frames each byte array with it, so the data must
     * match this preview size.
     */
    private Camera.Size size;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.capture);
    }

    @Override
    protected void onResume() {
        super.onResume();
        source = SCAN.equals(getIntent().getAction()) ? IntentSource.NATIVE_APP_INTENT : IntentSource.NONE;
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
        camera = Camera.open();
        // Camera.open returns null when the device has no back-facing camera, and the activity
        // then closes without a result.
        if (camera == null) {
            finish();
            return;
        }
        size = camera.getParameters().getPreviewSize();
        // The preview may start before its surface exists; the surface is handed over once made.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().removeCallback(this);
        if (camera != null) {
            // The callback is cleared before stopping so no frame reaches onPreviewFrame on a
            // camera being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Cleared so a later surfaceCreated skips the released camera.
            camera = null;
        }
        super.onPause();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The surface can come after onPause or after a failed open, hence the null check; a
            // failure to attach is ignored and frames still arrive.
            if (camera != null) camera.setPreviewDisplay(holder);
        } catch (Exception e) {
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    // Each preview frame (NV21: its luminance plane first) is decoded until one holds a barcode.
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The whole frame is the crop, unmirrored; only its first width times height bytes, the
        // luminance plane, are read.
        PlanarYUVLuminanceSource frame = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // A frame without a readable barcode throws ReaderException, which is dropped so the
            // next frame is tried.
            handleDecode(reader.decode(new BinaryBitmap(new HybridBinarizer(frame))));
        } catch (ReaderException e) {
        } finally {
            // Runs on success and failure alike so no state from one frame carries into the next
            // decode.
            reader.reset();
        }
    }

    private void handleDecode(Result rawResult) {
        ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(this, rawResult);
        if (source == IntentSource.NATIVE_APP_INTENT) {
            // Cleared first so frames still queued do not decode again while the activity
            // finishes.
            camera.setPreviewCallback(null);
            Intent intent = new Intent(getIntent().getAction());
            intent.putExtra("SCAN_RESULT", rawResult.getText());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ((TextView) findViewById(R.id.status_view)).setText(resultHandler.getDisplayContents());
        }
    }
}
