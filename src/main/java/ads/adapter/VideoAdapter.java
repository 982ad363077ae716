/*
 * Adapter base for video formats. Its two constructors do nothing and ignore their argument.
 */
package ads.adapter;

public abstract class VideoAdapter extends AdAdapter {

    public VideoAdapter() {
    }

    public VideoAdapter(int i) {
    }

}
