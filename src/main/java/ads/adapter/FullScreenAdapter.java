/*
 * Adapter base for full-screen formats that adds abstract showAd and destroyAd operations. Both
 * constructors do nothing.
 */
package ads.adapter;

public abstract class FullScreenAdapter extends AdAdapter {

    public FullScreenAdapter() {
    }

    public abstract void showAd();

    public abstract void destroyAd();

    public FullScreenAdapter(int i) {
    }

}
