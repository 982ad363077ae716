/*
 * Runs a looper thread for decoding and builds its decode hints up front. The constructor copies
 * the base hints, then sets the possible formats, the character set when one is given, and the
 * result point callback. run creates the DecodeHandler and then releases a latch, so getHandler
 * blocks its callers until that handler exists.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import quickresponse.scanner.barcodereader.barcodescanner.page.scan.ScanFragment;

/**
 * This thread does all the heavy lifting of decoding the images.
 *
 */
public final class DecodeThread extends Thread {

	public final ScanFragment fragment;
	public final Map<DecodeHintType,Object> hints;
	public Handler handler;
	public final CountDownLatch handlerReady;

	public DecodeThread(ScanFragment owner,
				 Collection<BarcodeFormat> decodeFormats,
				 Map<DecodeHintType,?> baseHints,
				 String characterSet,
				 ResultPointCallback resultPointCallback) {

		this.fragment = owner;
		handlerReady = new CountDownLatch(1);

		hints = new EnumMap<>(DecodeHintType.class);
		if (baseHints != null) {
			hints.putAll(baseHints);
		}

		// Without explicit formats, decode every default format group.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
            // A new EnumSet is built instead of adding to the passed collection, which may be
            // null. It ends up holding the union of the six format groups.
            decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
			decodeFormats.addAll(BarcodeFormatSets.productFormats);
            decodeFormats.addAll(BarcodeFormatSets.industrialFormats);
            decodeFormats.addAll(BarcodeFormatSets.qrCodeFormats);
            decodeFormats.addAll(BarcodeFormatSets.dataMatrixFormats);
            decodeFormats.addAll(BarcodeFormatSets.aztecFormats);
            decodeFormats.addAll(BarcodeFormatSets.pdf417Formats);

		}
		// This and the puts below replace any entry with the same key copied from baseHints.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	public Handler getHandler() {
		try {
			// If the wait is interrupted, the field is returned as it stands, which is null when
			// run has not yet created the handler.
			handlerReady.await();
		} catch (InterruptedException ie) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Created after Looper.prepare on this thread, so it handles messages from this thread's
		// queue.
		handler = new DecodeHandler(fragment, hints);
		handlerReady.countDown();
		// Blocks here, processing messages, until the looper is quit.
		Looper.loop();
	}

}
