/*
 * Plays a beep and vibrates after a scan, following the beep and vibration settings read from
 * AppState. updatePreferences caches both flags and, when beeping is on, creates one shared
 * SoundPool and loads the beep into it; SoundLoadListener sets soundLoaded once that load
 * succeeds. playBeepAndVibrate uses the shared pool when it is loaded, and otherwise loads the
 * beep into a one-off pool that plays it as soon as loading completes. After release, beeps use
 * the one-off path until updatePreferences creates a new pool.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;

/**
 * sound effect and vibrator.
 */
@SuppressWarnings("deprecation")
public final class BeepManager {
	public final Activity activity;
	public SoundPool soundPool;
	public int beepSoundId;
	public boolean playBeep;
	public boolean vibrateEnabled;
	public boolean soundLoaded = false;

	public BeepManager(Activity activity) {
		this.activity = activity;
		updatePreferences();
	}

	public static boolean isBeepEnabled(Context activity) {
		AppState appState = AppState.getInstance(activity);
		return appState.isBeep();
	}

	public static boolean isVibrateEnabled(Context activity) {
		AppState appState = AppState.getInstance(activity);
		return appState.isVibration();
	}

	public synchronized void release() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
			// Reset so that a pool created later is not treated as loaded before its own load
			// completes.
			soundLoaded = false;
		}
	}

	public synchronized void playBeepAndVibrate() {
		if (playBeep && soundPool != null && soundLoaded) {
			float volume = 1.0f;
			// Full left and right volume, priority 1, no loop, normal rate.
			soundPool.play(beepSoundId, volume, volume, 1, 0, 1.0f);
		} else if (playBeep) {
			final int sound = R.raw.beep;
			final SoundPool oneOffPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
						.setLegacyStreamType(AudioManager.STREAM_MUSIC)
						.build())
						.build();

			// load returns the sample id, and the listener plays that id once loading reports
			// status 0.
			oneOffPool.setOnLoadCompleteListener(new PlaySoundOnLoadListener(this, oneOffPool.load(activity, sound, 1)));
		}

		if (vibrateEnabled) {
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates for 150 ms.
			vibrator.vibrate(150);
		}
	}

	public synchronized void updatePreferences() {
		playBeep = isBeepEnabled(activity);
		vibrateEnabled = isVibrateEnabled(activity);
		// The pool is created only once; if beeping is later turned off, the pool is kept but
		// playBeep stops it from being used.
		if (playBeep && soundPool == null) {
			soundPool = new SoundPool.Builder()
						.setMaxStreams(1)
						.setAudioAttributes(new AudioAttributes.Builder()
						.setLegacyStreamType(AudioManager.STREAM_MUSIC)
						.build())
						.build();

			beepSoundId = soundPool.load(activity, R.raw.beep, 1);
			soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
		}
	}
}
