/*
 * Drives the scan loop on the given looper. It owns a DecodeThread, asks the camera for one
 * preview frame at a time to be sent to that thread's handler, and reacts to the decode_succeeded,
 * decode_failed and restart_preview messages. state is PREVIEW while a frame is being decoded and
 * SUCCESS after a result has gone to the ScanFragment. It becomes DONE in quitSynchronously, after
 * which restartPreview requests no more frames.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Collection;
import java.util.Map;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.ScanFragment;
import quickresponse.scanner.barcodereader.barcodescanner.qrcode.camera.CameraManager;
import quickresponse.scanner.barcodereader.barcodescanner.util.analytics.AnalyticsEvents;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 *
 */
public final class CaptureHandler extends Handler {
	public final ScanFragment owner;
	public final DecodeThread decodeThread;
	public final CameraManager cameraManager;
	public CaptureHandler.State state;

	public CaptureHandler(Looper looper, ScanFragment owner,
						   Collection<BarcodeFormat> decodeFormats,
						   Map<DecodeHintType,?> baseHints,
						   String characterSet,
						   CameraManager cameraManager) {
		super(looper);
		this.owner = owner;
		decodeThread = new DecodeThread(owner, decodeFormats, baseHints, characterSet,
																			new ResultPointForwarder(owner.getViewfinderView()));
		// Started before any frame is requested; getHandler blocks until the thread's handler
		// exists.
		decodeThread.start();
		// Set before the restartPreview call below, which only requests a frame from the SUCCESS
		// state.
		state = CaptureHandler.State.SUCCESS;


		// Start the camera preview
		this.cameraManager = cameraManager;
		cameraManager.startPreview();
		restartPreview();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case R.id.restart_preview:
				restartPreview();
				break;
			case R.id.decode_succeeded:
				state = CaptureHandler.State.SUCCESS;
				// A success message with no result is treated like a failure: it logs an analytics
				// message and requests the next frame.
				if (message.obj == null) {
					state = CaptureHandler.State.PREVIEW;
					cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
					if (this.owner != null && this.owner.getActivity() != null) {
						AnalyticsEvents.logExceptionMessage(this.owner.getActivity(), "CaptureActivityHandler Null");
					}
				} else {
					// state stays SUCCESS, so no new frame is requested until a restart_preview
					// message arrives.
					owner.handleDecode((Result) message.obj);
				}
				break;
			case R.id.decode_failed:
				// We're decoding as fast as possible, so when one decode fails, start another.
				state = CaptureHandler.State.PREVIEW;
				cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
				break;
		}
	}

	public final void restartPreview() {
		// Prevents a second frame request while one is pending in PREVIEW, and any restart after
		// DONE.
		if (state == CaptureHandler.State.SUCCESS) {
			state = CaptureHandler.State.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			owner.postViewfinderRefresh();
		}
	}

	public void quitSynchronously() {
		state = CaptureHandler.State.DONE;
		cameraManager.stopPreview();
		// The quit message goes to the decode thread's handler, and join then waits at most 500 ms
		// for the thread to end.
		Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
		quit.sendToTarget();
		try {
			// Wait at most half a second
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}

		// Be absolutely sure we don't send any queued up messages
		removeMessages(R.id.decode_succeeded);
		// Dropping these keeps any result from reaching the owner after quitting.
		removeMessages(R.id.decode_failed);
	}

	public enum State {
		PREVIEW,
		SUCCESS,
		DONE
	}
}
