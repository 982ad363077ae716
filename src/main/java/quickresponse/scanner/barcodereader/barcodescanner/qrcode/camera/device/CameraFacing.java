/*
 * The declaration order matches the platform's facing numbers (back 0, front 1), which
 * CameraOpener uses as indexes into values().
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera.device;

public enum CameraFacing {
    BACK,
    FRONT
}
