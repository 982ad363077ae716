/*
 * Holds an opened camera together with its platform id, facing and mounting orientation, all read
 * when it was opened.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera.device;

import android.hardware.Camera;

public final class CameraInstance {

    public final int cameraId;

    public final Camera camera;

    public final CameraFacing facing;

    /**
     * Orientation in degrees, as reported by the platform camera info.
     */
    public final int orientation;

    public CameraInstance(int cameraId, Camera camera, CameraFacing facing, int orientation) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }

    public Camera getCamera() {
        return camera;
    }

    @Override
    public String toString() {
        // For example, id 0 facing BACK with orientation 90 prints as Camera #0 : BACK,90.
        return "Camera #" + this.cameraId + " : " + this.facing + ',' + this.orientation;
    }
}
