/*
 * Video adapter that identifies itself by a format string built from its ad unit id.
 */
package ads.admob;

import android.app.Activity;

import app.ads.request.AdRequestItem;
import ads.adapter.AdAdapter;
import ads.adapter.VideoAdapter;

/**
 * Admob video implementation
 */
public class AdmobVideo extends VideoAdapter {

	/**
	 * Ad unit id whose trimmed form names this adapter in getAdFormat.
	 */
	public String adUnitId;

	public AdmobVideo() {
		super(0);
	}

	@Override
	public void initialize(Activity activity) {
		
	}

	@Override
	public void loadAd(Activity activity, AdRequestItem adUnit, AdAdapter.Listener listener) {
		
	}

	@Override
	public String getAdFormat() {
		// The label is the fixed prefix plus trimToSuffix's result for adUnitId.
		return "AdmobVideo@" + trimToSuffix(adUnitId);
	}
	
}
