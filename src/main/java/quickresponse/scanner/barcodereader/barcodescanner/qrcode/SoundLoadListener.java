package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import android.media.SoundPool;

/**
 * Marks the beep sound of the {@link BeepManager} as loaded once loading succeeds.
 *
 */
public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	public final BeepManager owner;

	public SoundLoadListener(BeepManager owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// Status 0 means the sample loaded; otherwise soundLoaded stays false and
		// playBeepAndVibrate keeps using its one-off pool.
		if (status == 0) {
			owner.soundLoaded = true;
		}
	}
}
