/*
 * Works on the old android.hardware.Camera API in two steps: initFromCameraParameters must run
 * first to fill screenResolution and cameraResolution, and setDesiredCameraParameters then writes
 * the chosen size and a focus mode to the camera. CameraManager calls the first step once and the
 * second on every open, and reads both resolution fields to place the scan frame in preview
 * coordinates.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Chooses the preview size for the screen and applies the preview settings to the camera.
 */
@SuppressWarnings("deprecation")
public final class CameraConfigManager {

    public final Context context;
    /**
     * The screen size in portrait pixels.
     */
    public Point screenResolution;
    /**
     * The chosen preview size, as the camera reports it (landscape).
     */
    public Point cameraResolution;

    public CameraConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Reads the screen size and picks the supported preview size whose shape is closest to the
     * screen's (turned to landscape), the larger one on a tie.
     */
    public void initFromCameraParameters(Camera camera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // DisplayMetrics gives the size in the current orientation; the ratio below divides max by
        // min, so either orientation gives the same ratio.
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        Camera.Parameters parameters = camera.getParameters();
        // The camera's current preview size is the fallback when the supported list is null.
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            // Example: a 1080x1920 screen gives 1920/1080 = 1.778; a 1920x1080 preview matches
            // exactly (diff 0), while 1280x960 gives 1.333, a diff of 0.444.
            float screenRatio = (float) Math.max(screenResolution.x, screenResolution.y)
                    / Math.min(screenResolution.x, screenResolution.y);
            // Starting at MAX_VALUE makes the first listed size always win the first comparison.
            float bestDiff = Float.MAX_VALUE;
            for (Camera.Size size : sizes) {
                float diff = Math.abs((float) size.width / size.height - screenRatio);
                // On equal diffs the larger area wins: 1920x1080 and 1280x720 both give 16/9, and
                // 1920x1080 is kept for its 2073600 pixels against 921600.
                if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        cameraResolution = new Point(best.width, best.height);
    }

    /**
     * Sets the preview size and a focus mode that keeps codes sharp.
     */
    public void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Needs initFromCameraParameters first; with cameraResolution still null this line throws
        // NullPointerException.
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            // Continuous-picture focus is preferred because it refocuses by itself; auto focus is
            // the fallback and needs explicit autoFocus calls, which CameraManager.focus makes.
            // With neither supported the focus mode is left as it was.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        // getParameters returns a copy, so none of the changes reach the camera until this single
        // setParameters call.
        camera.setParameters(parameters);
    }
}
