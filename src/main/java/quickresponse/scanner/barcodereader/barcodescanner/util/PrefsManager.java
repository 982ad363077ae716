/*
 * Thin wrapper over the app's private SharedPreferences file. Each getter returns the default when
 * the key is absent, and each setter writes one value.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file. It is read from attachBaseContext, so it takes whatever
 * context it is given and keeps only its application context when there is one.
 */
public class PrefsManager {
    public static final String PREFS_NAME = "qr_scanner_prefs";

    public final SharedPreferences prefs;

    public PrefsManager(Context context) {
        // getApplicationContext can be null for a context that is not yet attached, so the given
        // context is used in its place.
        Context appContext = context.getApplicationContext();
        prefs = (appContext != null ? appContext : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Android keeps one SharedPreferences object per file, so each call wraps that same file. */
    public static PrefsManager getInstance(Context context) {
        return new PrefsManager(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Reading a key that was stored as another type throws ClassCastException.
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes the file in the background; each put is its own
        // edit, so several values are written separately.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
