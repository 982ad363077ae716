/*
 * Forwards camera preview frames, one per request, to a handler armed by setPreviewHandler. Each
 * frame is sent with the preview width and height read from the config manager.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

public final class CameraPreviewCallback implements Camera.PreviewCallback {

    public static final String TAG = "f";

    public Handler previewHandler;

    public int previewMessageId;

    public final CameraConfigManager configManager;

    public CameraPreviewCallback(CameraConfigManager configManager) {
        this.configManager = configManager;
    }

    /**
     * Arms the callback for one frame. The message id becomes the what code of the next message
     * sent.
     */
    public void setPreviewHandler(Handler handler, int messageId) {
        this.previewHandler = handler;
        this.previewMessageId = messageId;
    }

    // Sends a single frame to the handler, which must be set again for the next one
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point point = this.configManager.cameraResolution;
        Handler handler = this.previewHandler;
        // A frame that arrives before the resolution is known, or while no handler is armed, is
        // dropped rather than queued.
        if (point == null || handler == null) {
            Log.d(TAG, "Got preview callback, but no handler or resolution available");
            return;
        }
        // arg1 carries the width, arg2 the height and obj the raw frame bytes.
        handler.obtainMessage(previewMessageId, point.x, point.y, data).sendToTarget();
        this.previewHandler = null;
    }
}
