/*
 * Call order: openDriver with the preview surface, then startPreview, then one requestPreviewFrame
 * per wanted frame, since each request delivers only one; stopPreview and closeDriver undo these
 * in reverse. The scan frame is computed lazily from CameraConfigManager's resolutions into
 * framingRect and previewRect and cached until closeDriver clears it, and DecodeHandler reads it
 * through buildLuminanceSource on its own thread.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera.device.CameraInstance;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera.device.CameraOpener;

/**
 * Owns the back camera: opens and closes it, runs the preview, hands single preview frames to the
 * decoder, and holds the scan frame. Open/close run on worker threads and torch/zoom on the UI
 * thread, so the members that touch the camera are synchronized.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    public final Context context;
    public final CameraConfigManager configManager;
    public final CameraPreviewCallback previewCallback;
    /**
     * Null while no camera is open; every camera method checks it first and does nothing without
     * it.
     */
    public CameraInstance camera;
    /**
     * Set on the first open and never cleared, not even by closeDriver, so the preview size is
     * chosen only once per CameraManager.
     */
    public boolean initialized;
    /**
     * True between startPreview and stopPreview or closeDriver; frame requests and focusing
     * require it.
     */
    public boolean previewing;
    /**
     * Cached on first request and reset to null by closeDriver.
     */
    public Rect framingRect;
    public Rect previewRect;

    public CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigManager(context);
        this.previewCallback = new CameraPreviewCallback(configManager);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the back camera (or the first one), sets it up for portrait and shows the preview in
     * the holder's surface.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // With a camera already open, it is kept and only the settings and the surface are applied
        // again.
        CameraInstance theCamera = camera;
        if (theCamera == null) {
            theCamera = CameraOpener.open(-1);
            if (theCamera == null) {
                // A failed open is reported as IOException, the same type setPreviewDisplay
                // throws, so callers handle both through one catch.
                throw new IOException("Camera could not be opened");
            }
            camera = theCamera;
        }
        if (!initialized) {
            initialized = true;
            configManager.initFromCameraParameters(theCamera.camera);
        }
        // Applied on every call because a camera opened after closeDriver starts without these
        // parameters.
        configManager.setDesiredCameraParameters(theCamera.camera);
        // Rotates only what is drawn on screen; the frame bytes given to the preview callback stay
        // landscape, which is why DecodeHandler rotates them itself.
        theCamera.camera.setDisplayOrientation(90);
        theCamera.camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // A released Camera cannot be used again, so the field is cleared and the next
            // openDriver opens a new one; the cached rects go too, since getFramingRect yields
            // null without a camera.
            camera.camera.release();
            camera = null;
            framingRect = null;
            previewRect = null;
        }
        // Cleared even when no camera was open, so a later startPreview is not skipped.
        previewing = false;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.camera.startPreview();
            previewing = true;
            // focus runs after previewing is set because it checks that flag.
            focus();
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.camera.stopPreview();
            // Detaches the last handler and message code from the callback once the preview has
            // stopped.
            previewCallback.setPreviewHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Asks for one preview frame, delivered to the handler as message what.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        // Without an open, previewing camera the request is dropped silently and no frame or
        // message follows.
        if (camera != null && previewing) {
            previewCallback.setPreviewHandler(handler, what);
            // One-shot: the callback fires for a single frame, so each further frame needs another
            // request.
            camera.camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // If the device lacks the mode nothing is changed and no error is raised; a camera without
        // flash reports null modes and the torch stays off.
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.camera.setParameters(parameters);
        }
    }

    /**
     * Zoom from the pinch level: 0 is no zoom and 2 the camera's largest zoom.
     */
    public synchronized void setZoom(float scale) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.camera.getParameters();
        if (parameters.isZoomSupported()) {
            // The scale is clamped to 0..2 and mapped linearly: with getMaxZoom 30, scale 1 gives
            // round(30*1/2) = 15, 3 clamps to 2 and gives 30, and -1 gives 0.
            parameters.setZoom(Math.round(parameters.getMaxZoom() * Math.min(Math.max(scale, 0f), 2f) / 2f));
            camera.camera.setParameters(parameters);
        }
    }

    /**
     * Called when a finger lifts: the zoom stays where the gesture left it and the camera
     * focuses again at that zoom.
     */
    public synchronized void resetZoom() {
        // Only refocuses; the zoom value set by setZoom is left in place.
        focus();
    }

    /**
     * The scan frame in the viewfinder's (screen) coordinates: a centered square, 5/8 of the
     * screen width.
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = configManager.screenResolution;
            // Without a camera, or before initFromCameraParameters has filled the screen size,
            // null is returned uncached, so a later call tries again.
            if (camera == null || screen == null) {
                return null;
            }
            // Example: a 1080x1920 screen gives side 1080*5/8 = 675, left (1080-675)/2 = 202 and
            // top (1920-675)/2 = 622, so Rect(202, 622, 877, 1297).
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The scan frame in the coordinates of a preview frame turned to portrait.
     */
    public synchronized Rect getPreviewRect() {
        // Example: with the frame Rect(202, 622, 877, 1297) on a 1080x1920 screen and a 1280x720
        // preview, x scales by 720/1080 and y by 1280/1920, giving Rect(134, 414, 584, 864) after
        // integer division.
        if (previewRect == null) {
            Rect frame = getFramingRect();
            Point cameraResolution = configManager.cameraResolution;
            Point screen = configManager.screenResolution;
            // Null is returned without caching, so the rect is computed as soon as the data
            // exists.
            if (frame == null || cameraResolution == null) {
                return null;
            }
            // The preview is landscape; turned to portrait its width is the camera's height.
            previewRect = new Rect(frame.left * cameraResolution.y / screen.x,
                    frame.top * cameraResolution.x / screen.y,
                    frame.right * cameraResolution.y / screen.x,
                    frame.bottom * cameraResolution.x / screen.y);
        }
        return previewRect;
    }

    /**
     * The luminance of the scan frame's area of a portrait frame of width x height.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Not synchronized itself, but getPreviewRect is, so the rect is read under the lock; the
        // rect must lie inside the width x height frame or PlanarYUVLuminanceSource throws
        // IllegalArgumentException.
        Rect rect = getPreviewRect();
        if (rect == null) {
            return null;
        }
        // The final false means the crop is not mirrored horizontally.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

    private void focus() {
        // Only FOCUS_MODE_AUTO needs an explicit autoFocus call; continuous modes focus on their
        // own, so nothing is done for them.
        if (camera != null && previewing
                && Camera.Parameters.FOCUS_MODE_AUTO.equals(camera.camera.getParameters().getFocusMode())) {
            try {
                // With a null callback no completion is reported; the camera just focuses once.
                camera.camera.autoFocus(null);
            } catch (RuntimeException e) {
                // autoFocus throws RuntimeException when the camera cannot focus at that moment;
                // the error is printed and the preview goes on.
                e.printStackTrace();
            }
        }
    }
}
