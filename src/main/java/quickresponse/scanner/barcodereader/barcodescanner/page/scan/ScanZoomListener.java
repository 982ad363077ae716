/*
 * Passes each pinch scale change to the fragment's CameraManager and records in the fragment's
 * zoomed flag whether the change was large. Lifting the fingers resets the camera zoom. The
 * manager is read from the fragment on every call, so a manager that is created or released later
 * is picked up.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import quickresponse.scanner.barcodereader.barcodescanner.qrcode.ScanConstraintLayout;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera.CameraManager;

/**
 * Routes pinch gestures to the fragment's camera manager. Gestures are ignored while no manager
 * exists.
 */
public class ScanZoomListener implements ScanConstraintLayout.ScaleChangeListener {
    public final ScanFragment scanFragment;

    public ScanZoomListener(ScanFragment scanFragment) {
        this.scanFragment = scanFragment;
    }

    @Override
    public void onTouchUp() {
        CameraManager cameraManager = scanFragment.cameraManager;
        if (cameraManager != null) {
            // zoomed is not touched here and keeps its last value.
            cameraManager.resetZoom();
        }
    }

    @Override
    public void onScaleChanged(float scaleChange) {
        CameraManager cameraManager = scanFragment.cameraManager;
        if (cameraManager != null) {
            cameraManager.setZoom(scaleChange);
            // True only for a change of at least 0.1. For example, 0.05 leaves it false and 0.1
            // sets it.
            scanFragment.zoomed = scaleChange >= 0.1f;
        }
    }
}
