/*
 * Opens a camera by id and wraps it with its facing and orientation. A device with no cameras, or
 * an id at or above the camera count, yields null. A negative id instead searches for a
 * back-facing camera.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera.device;

import android.hardware.Camera;
import android.util.Log;

public final class CameraOpener {

    public static String TAG = "quickresponse.scanner.barcodereader.barcodescanner.p252a.p253a.C8023c";

    /**
     * The checked cases return null rather than throwing. Camera.open itself can still throw a
     * RuntimeException if the camera cannot be connected.
     */
    public static CameraInstance open(int cameraId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            Log.w(TAG, "No cameras!");
            return null;
        }
        if (cameraId >= numberOfCameras) {
            Log.w(TAG, "Requested camera does not exist: " + cameraId);
            return null;
        }
        // A negative id selects the first back-facing camera, or camera #0 if there is none
        if (cameraId <= -1) {
            int index = 0;
            while (true) {
                if (index >= numberOfCameras) {
                    break;
                }
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                // The platform facing value is used directly as an index into values().
                if (CameraFacing.values()[cameraInfo.facing] == CameraFacing.BACK) {
                    cameraId = index;
                    break;
                }
                index++;
            }
            // index equals the count only when the loop ran out without a break, meaning no back
            // camera was found. For example, two front cameras leave index at 2.
            if (index == numberOfCameras) {
                Log.i(TAG, "No camera facing " + CameraFacing.BACK + "; returning camera #0");
                cameraId = 0;
            }
        }
        Log.i(TAG, "Opening camera #" + cameraId);
        // Info is read again for the final id, so the wrapper reports the facing and orientation
        // of the camera actually opened.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Camera camera = Camera.open(cameraId);
        if (camera == null) {
            return null;
        }
        return new CameraInstance(cameraId, camera, CameraFacing.values()[info.facing], info.orientation);
    }
}
