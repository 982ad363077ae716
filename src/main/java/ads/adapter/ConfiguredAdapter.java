/*
 * Adapter base that adds a ready flag, a network index defaulting to -1, and an optional config.
 */
package ads.adapter;

import app.ads.sdk.config.AdConfig;

public abstract class ConfiguredAdapter extends AdAdapter {
    public interface Marker {
    }

    public boolean isReady = false;
    public int networkIndex = -1;


    public AdConfig config = null;
}
