/*
 * Ad manager that never shows anything: canShow always returns false and the lifecycle hooks do
 * nothing. getInstance creates one shared instance on first use, and synchronization stops two
 * threads from each creating one.
 */
package ads.display;

import android.app.Activity;
import android.content.Context;

import ads.adapter.ConfiguredAdapter;

/**
 * 空实现，永不显示任何广告
 */
public class NullAdManager {
    public static NullAdManager instance;

    public NullAdManager() {
    }

    public static synchronized NullAdManager getInstance() {
        if (instance == null) {
            instance = new NullAdManager(0);
        }
        return instance;
    }

    public void onPause(Activity activity) {
        // no-op
    }

    public boolean canShow(Context context, ConfiguredAdapter.Marker marker) {
        return false;
    }

    public void onDestroy(Activity activity) {
        // no-op
    }

    public NullAdManager(int unused) {
    }
}
