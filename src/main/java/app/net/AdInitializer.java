package app.net;

import android.content.Context;

public class AdInitializer {
    public void prepare(Context context) {
        throw null;
    }
}
