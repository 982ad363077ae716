/*
 * Instance-method wrapper whose prepare delegates to AdHelper.init with the context.
 */
package app.net;

import android.content.Context;

import app.remoteconfig.AdHelper;

public class AdInitializer {
    public void prepare(Context context) {
        AdHelper.init(context);
    }
}
