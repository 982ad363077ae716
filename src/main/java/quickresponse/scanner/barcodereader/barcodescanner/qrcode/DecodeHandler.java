/*
 * Frames arrive as decode messages with the NV21 bytes in obj and the landscape width and height
 * in arg1 and arg2; each is rotated, cropped to the scan frame through the fragment's
 * CameraManager and read by one reused MultiFormatReader, then the fragment's capture handler gets
 * decode_succeeded with the Result or decode_failed. A quit message stops the handler and ends its
 * looper, so the expected order is any number of decode messages, then one quit.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.ScanFragment;

/**
 * Runs on the decode thread's looper: decodes each preview frame sent to it and reports the
 * outcome to the fragment's CaptureHandler.
 */
public final class DecodeHandler extends Handler {

    public final ScanFragment fragment;
    public final MultiFormatReader multiFormatReader;
    /**
     * Set false by quit, after which every message, including decode frames still queued behind
     * the quit, is ignored.
     */
    public boolean running = true;

    public DecodeHandler(ScanFragment fragment, Map<DecodeHintType, Object> hints) {
        this.fragment = fragment;
        // The reader is built once with the hints and reused for every frame instead of being made
        // per decode.
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            // Ends the message loop of the thread this handler runs on, so that thread's
            // Looper.loop returns.
            Looper.myLooper().quit();
        }
    }

    /**
     * The frame comes landscape (NV21, width x height); its luminance is turned a quarter clockwise
     * for the portrait screen, then the scan frame's area is decoded.
     */
    public void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the Y plane of NV21, are read; the chroma bytes after
        // them are ignored, since decoding needs luminance only.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source pixel (x, y) goes to row x, column height-1-y of an image height wide and
                // width tall; with width 4 and height 2, pixel (0,0) lands at index 1 and (0,1) at
                // index 0.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result rawResult = null;
        PlanarYUVLuminanceSource source = null;
        if (fragment.cameraManager != null) {
            // Width and height are passed swapped because the rotated image is height wide and
            // width tall.
            source = fragment.cameraManager.buildLuminanceSource(rotated, height, width);
        }
        if (source != null) {
            try {
                // decodeWithState keeps the hints set in the constructor rather than taking new
                // ones on each call.
                rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // not found in this frame
            } finally {
                // Runs whether or not a code was found, so no reader state carries over into the
                // next frame.
                multiFormatReader.reset();
            }
        }
        Handler handler = fragment.getCaptureHandler();
        // Without a capture handler there is nowhere to report, so this frame's outcome is
        // dropped.
        if (handler == null) {
            return;
        }
        // A null source, when there is no camera manager or no preview rect yet, ends here as
        // decode_failed too.
        if (rawResult != null) {
            Message.obtain(handler, R.id.decode_succeeded, rawResult).sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }
}
