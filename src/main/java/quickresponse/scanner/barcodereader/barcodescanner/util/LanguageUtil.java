/*
 * Stores the chosen app language and builds a context whose resources use it. setLanguage only
 * stores the index through PrefsManager. applyLanguage turns an index into a reconfigured context
 * and also changes the JVM default locale.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app language, stored as an index into LANGUAGE_NAMES under pref_key_app_lan_index; -1 is
 * the system language.
 */
public class LanguageUtil {
    /**
     * Parallel to LOCALES: one index both names and selects a language, so entries must be added
     * or moved in both arrays together.
     */
    public static final String[] LANGUAGE_NAMES = {
            "English", "Español", "Português", "Français", "Deutsch", "Italiano", "Русский",
            "Türkçe", "العربية", "हिन्दी", "Bahasa Indonesia", "ไทย", "Tiếng Việt", "日本語",
            "한국어", "简体中文", "繁體中文"
    };
    /**
     * Indonesian uses "in", the older code that Locale has long used in place of "id".
     */
    public static final Locale[] LOCALES = {
            Locale.ENGLISH, new Locale("es"), new Locale("pt"), Locale.FRENCH, Locale.GERMAN,
            Locale.ITALIAN, new Locale("ru"), new Locale("tr"), new Locale("ar"), new Locale("hi"),
            new Locale("in"), new Locale("th"), new Locale("vi"), Locale.JAPANESE, Locale.KOREAN,
            Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE
    };

    public static void setLanguage(Context context, int index) {
        PrefsManager.getInstance(context).putInt("pref_key_app_lan_index", index);
    }

    /**
     * A context whose resources use the chosen language; the given one for -1 or an unknown index.
     */
    public static Context applyLanguage(Context context, int index) {
        if (index < 0 || index >= LOCALES.length) {
            return context;
        }
        Locale locale = LOCALES[index];
        // This sets the process-wide default too, so code that formats with Locale.getDefault
        // follows the app language.
        Locale.setDefault(locale);
        // A copy is made so that the base context's configuration is not changed.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The layout direction follows the locale, so Arabic lays out right to left.
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
