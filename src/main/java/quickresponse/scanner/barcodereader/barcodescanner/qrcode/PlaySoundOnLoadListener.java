package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import android.media.SoundPool;

/**
 * Plays a sound of the {@link BeepManager} as soon as it has been loaded successfully.
 *
 */
public class PlaySoundOnLoadListener implements SoundPool.OnLoadCompleteListener {
	public final BeepManager owner;
	public final int soundId;

	/**
	 * soundId is the id that load returned on the same pool that delivers this callback.
	 */
	public PlaySoundOnLoadListener(BeepManager owner, int soundId) {
		this.owner = owner;
		this.soundId = soundId;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		if (status == 0) {
			// Full volume on both channels, priority 1, no loop, normal rate; a failed load plays
			// nothing.
			soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}
}
