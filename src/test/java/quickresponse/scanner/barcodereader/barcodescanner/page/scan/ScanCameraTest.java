/*
 * Drives the live camera scan path. startScanning registers a back camera turned 90 degrees,
 * grants the camera permission, starts MainActivity and delivers the preview surface callbacks by
 * hand. awaitPreview then polls until ScanFragment has a CameraManager and a capture handler with
 * the preview running. One test feeds synthetic NV21 frames from frameWithCode through the
 * camera's preview callback until a result screen starts. Others check that the camera is released
 * and reopened when the scan tab is left and shown again, that the error dialog closes on OK, and
 * that without the permission the page opens the app's settings.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera.CameraManager;

@RunWith(RobolectricTestRunner.class)
public class ScanCameraTest {

    /**
     * Runs only messages already due on the main looper, without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A landscape NV21 preview frame that shows, once turned to portrait, a QR code of the text
     * filling the scan frame.
     */
    private static byte[] frameWithCode(String text, Point size, Rect frame) throws Exception {
        // The code is square and sized to the shorter side of the scan frame, so it fits inside
        // it.
        int side = Math.min(frame.width(), frame.height());
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luminance plane followed by interleaved chroma at quarter
        // resolution, width*height*3/2 bytes in all; for example, 640x480 gives 307200 + 153600 =
        // 460800.
        byte[] data = new byte[size.x * size.y * 3 / 2];
        // 128 is neutral chroma, so the frame is grey-scale; the loop below overwrites only the
        // first width*height luminance bytes.
        Arrays.fill(data, (byte) 128);
        // left and top are the code's top-left corner in portrait coordinates, centred on the scan
        // frame.
        int left = frame.centerX() - side / 2, top = frame.centerY() - side / 2;
        for (int y = 0; y < size.y; y++) {
            for (int x = 0; x < size.x; x++) {
                // Portrait pixel (size.y - 1 - y, x) is landscape pixel (x, y).
                int px = size.y - 1 - y - left, py = x - top;
                // Pixels outside the code stay white (255), giving the code a quiet zone.
                boolean dark = px >= 0 && py >= 0 && px < side && py < side && matrix.get(px, py);
                // Only luminance is written, at the row-major index x + y * width.
                data[x + y * size.x] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }

    /** Starts the app with the camera granted and creates the preview surface, as the system does. */
    private static ScanFragment startScanning() {
        // Registers camera 0 as back-facing with orientation 90, the sideways sensor that
        // frameWithCode's rotation assumes.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // With the permission granted, the scan page is found under tag "f1"; without it, the last
        // test finds NoPermissionFragment under "f0".
        ScanFragment fragment = (ScanFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
        SurfaceHolder holder = fragment.previewView.getHolder();
        // surfaceCreated is delivered by hand to every callback registered on the fake holder,
        // which is what starts the camera opening.
        for (SurfaceHolder.Callback callback : shadowOf(fragment.previewView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return fragment;
    }

    /** Waits until the camera is open and frames are being requested. */
    private static CameraManager awaitPreview(ScanFragment fragment) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 seconds), until both the manager and the
        // capture handler exist.
        for (int i = 0; i < 100 && (fragment.cameraManager == null || fragment.captureHandler == null); i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull(fragment.captureHandler);
        // The manager's previewing flag must be set once the capture handler is in place.
        assertTrue(fragment.cameraManager.previewing);
        return fragment.cameraManager;
    }

    @Test
    public void cameraFrameWithCodeOpensResultScreen() throws Exception {
        ScanFragment fragment = startScanning();
        MainActivity activity = (MainActivity) fragment.getActivity();
        CameraManager cameraManager = awaitPreview(fragment);

        // The frame uses the manager's chosen camera resolution and preview rectangle, so the code
        // lands in the area the decoder reads.
        byte[] frame = frameWithCode("https://example.org/camera",
                cameraManager.configManager.cameraResolution, cameraManager.getPreviewRect());
        Intent next = null;
        // The same frame is fed again each round, with a 50 ms sleep and an idle, until a started
        // activity is recorded or 100 rounds pass.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(cameraManager.camera.getCamera()).invokePreviewCallback(frame);
            Thread.sleep(50);
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        // A camera scan opens the result screen with "ei_rf" 1.
        assertEquals(1, next.getIntExtra("ei_rf", -1));
        assertEquals("https://example.org/camera", Result.fromJson(next.getStringExtra("es_rj")).text);
    }

    @Test
    public void tabShownAgainDuringPauseReopensTheCamera() throws Exception {
        ScanFragment fragment = startScanning();
        Camera first = awaitPreview(fragment).camera.getCamera();
        // The scan tab is left and shown again with no idle between, so it returns while the pause
        // begun by leaving may still be running.
        fragment.getActivity().findViewById(R.id.ll_tab_more).performClick();
        fragment.getActivity().findViewById(R.id.ll_tab_scan).performClick();
        idle();
        // join waits for pauseThread to finish before the reopened camera is awaited.
        fragment.pauseThread.join();
        Camera second = awaitPreview(fragment).camera.getCamera();
        // The two Camera objects differ: the first must be released and the second previewing.
        assertTrue(shadowOf(first).isReleased());
        assertTrue(shadowOf(second).isPreviewing());
    }

    @Test
    public void cameraErrorDialogOkCloses() {
        ScanFragment fragment = startScanning();
        // showCameraError is called directly rather than through a camera failure.
        fragment.showCameraError();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button must dismiss the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void permissionPageOpensAppSettings() {
        // No camera permission is granted in this test, so the start shows the permission page
        // instead of the scanner.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        NoPermissionFragment page = (NoPermissionFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        page.getView().findViewById(R.id.tv_open_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent must target this app through a "package:" data URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
