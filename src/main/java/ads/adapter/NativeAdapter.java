/*
 * Adapter base for native formats. Its two constructors do nothing and ignore their argument.
 */
package ads.adapter;

public abstract class NativeAdapter extends AdAdapter {

    public NativeAdapter() {
    }

    public NativeAdapter(int i) {
    }
}
