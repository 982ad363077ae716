/*
 * Keeps ad settings in one private SharedPreferences file, "ad_helper", reached through prefs.
 * Every setter writes with apply, so the change is queued for disk but visible to the next read at
 * once. saveServerConfig stores each section of a server reply as its own JSON string. The
 * getConfig* readers parse those strings again on every call and fall back to the caller's default
 * when a key is missing or unreadable. House ads are kept as one JSON array plus a click counter
 * per ad id, and nextAdInfo combines the two to choose which entry to show.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.ads.consent.ConsentStatus;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ads.custom.AdInfo;
import ads.custom.AppUtils;

/**
 * Stored ad settings: the promoter (server) settings ConsentManager passes in, the consent
 * answers, the server config that DownloadService fetches (token lists, status, config version,
 * house-ad entries) and the remote config values.
 */
public class AdHelper {

    public static SharedPreferences prefs(Context context) {
        // Going through the application context means every caller opens the same file, whatever
        // kind of context it passes.
        return context.getApplicationContext().getSharedPreferences("ad_helper", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Passes no callback, so nobody hears the outcome of the fetch.
        init(context, null);
    }

    /**
     * Starts the remote config fetch; the callback hears its outcome.
     */
    public static void init(Context context, RemoteConfigHelper.Callback callback) {
        RemoteConfigHelper.getInstance(callback);
    }

    //*******************************************
    //**************[Promoter settings]**********
    //*******************************************

    /**
     * Takes the promoter server's URL, which ConsentManager passes in.
     */
    public static void setServerUrl(Context context, String serverUrl) {
        prefs(context).edit().putString("server_url", serverUrl).apply();
    }

    public static String getServerUrl(Context context) {
        // Returns "" rather than null until setServerUrl has run, so a caller must test for
        // emptiness, not null.
        return prefs(context).getString("server_url", "");
    }

    public static void setAdType(Context context, int adType) {
        prefs(context).edit().putInt("ad_type", adType).apply();
    }

    public static void setEmail(Context context, String email) {
        prefs(context).edit().putString("email", email).apply();
    }

    public static int getPromoterType(Context context) {
        // Reads 0 until setPromoterType stores a value.
        return prefs(context).getInt("promoter_type", 0);
    }

    public static void setPromoterType(Context context, int promoterType) {
        prefs(context).edit().putInt("promoter_type", promoterType).apply();
    }

    public static long getLastUpdateTime(Context context) {
        // Reads 0 until a reply is saved; after that it holds the epoch millis that
        // saveServerConfig wrote.
        return prefs(context).getLong("last_update_time", 0);
    }

    //*******************************************
    //****************[Consent]******************
    //*******************************************

    /**
     * -1 until the consent info answers; then 0 for a user in the EEA, 1 otherwise.
     */
    public static int getConsentType(Context context) {
        return prefs(context).getInt("consent_type", -1);
    }

    public static void setConsentType(Context context, int consentType) {
        prefs(context).edit().putInt("consent_type", consentType).apply();
    }

    public static ConsentStatus getConsentStatus(Context context) {
        // The status is stored as the enum constant's name, and an absent key yields UNKNOWN. A
        // stored string that names no constant makes valueOf throw IllegalArgumentException.
        return ConsentStatus.valueOf(prefs(context).getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    public static void saveConsentStatus(Context context, ConsentStatus status) {
        // Stores name(), which getConsentStatus turns back with valueOf; a null status throws
        // NullPointerException here.
        prefs(context).edit().putString("consent_status", status.name()).apply();
    }

    //*******************************************
    //****************[Config]*******************
    //*******************************************

    /**
     * A remote config value; def when the key is empty or the lookup fails.
     */
    public static String getConfig(Context context, String key, String def) {
        return RemoteConfigHelper.getInstance(null).getString(key, def);
    }

    /**
     * Reads key from the config JSON given, or from the server config's "config" object when it
     * is null.
     */
    public static String getConfigValue(Context context, String config, String key, String def) {
        try {
            // A null config falls back to the stored "config" section, which is "{}" before any
            // reply is saved. Malformed JSON throws, the exception is caught below, and def is
            // returned.
            JSONObject object = new JSONObject(config != null ? config : prefs(context).getString("config", "{}"));
            // Checking has first makes a missing key return def instead of throwing. getString
            // turns a number into its text, so 3 comes back as "3".
            if (object.has(key)) {
                return object.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    public static boolean getConfigBoolean(Context context, String config, String key, boolean def) {
        String value = getConfigValue(context, config, key, null);
        // Only "true" or "1" count as true, so any other present value, such as "yes" or "0",
        // gives false. Only an absent key gives def, because the null default lets absent be told
        // apart from present.
        return value == null ? def : "true".equals(value) || "1".equals(value);
    }

    public static int getConfigInt(Context context, String config, String key, int def) {
        try {
            // The default goes in as text, so an absent key parses back to def. A present value
            // that is not an integer, such as "1.5", throws NumberFormatException and also yields
            // def.
            return Integer.parseInt(getConfigValue(context, config, key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static int getConfigVersion(Context context) {
        // Reads 0 until a reply has been saved.
        return prefs(context).getInt("config_version", 0);
    }

    public static String getExtraInfo(Context context) {
        return prefs(context).getString("extra_info", "");
    }

    public static int getRemoteConfigStatus(Context context) {
        // Holds the reply's "status" field, and 0 when that field was absent.
        return prefs(context).getInt("status", 0);
    }

    public static String getNoClickArea(Context context, String placement) {
        // The stored no_click_area section is passed in as the config, so the placement is looked
        // up there and not in "config". Returns "" when the placement is absent.
        return getConfigValue(context, prefs(context).getString("no_click_area", "{}"), placement, "");
    }

    /**
     * The token list (JSON array) the server config gives the native/banner placement; def when
     * it gives none.
     */
    public static String resolveAdUnitId(String config, Context context, String placement, String def) {
        // A non-null config replaces the stored "native" section. Otherwise the stored section is
        // searched, and it is "{}" before any reply is saved.
        return getConfigValue(context, config != null ? config : prefs(context).getString("native", "{}"), placement, def);
    }

    /**
     * As resolveAdUnitId, for the cover (card) placements.
     */
    public static String resolveCoverAdUnitId(String config, Context context, String placement, String def) {
        return getConfigValue(context, config != null ? config : prefs(context).getString("cover", "{}"), placement, def);
    }

    /**
     * Stores the server's reply; its keys are named in DownloadService.
     */
    public static void saveServerConfig(Context context, JSONObject reply) {
        // All fields go into one editor and one apply, so readers see one reply's sections
        // together and never a mix with an older reply.
        SharedPreferences.Editor editor = prefs(context).edit();
        editor.putInt("status", reply.optInt("status", 0));
        // A reply without "version" keeps the stored version instead of resetting it to 0.
        editor.putInt("config_version", reply.optInt("version", getConfigVersion(context)));
        // A missing "extends" field is stored as "" and overwrites any earlier value.
        editor.putString("extra_info", reply.optString("extends", ""));
        // A section that is missing or is not an object is stored as "{}", so a reply that leaves
        // a section out clears the old one.
        editor.putString("config", objectText(reply, "config"));
        editor.putString("native", objectText(reply, "native"));
        editor.putString("cover", objectText(reply, "cover"));
        editor.putString("no_click_area", objectText(reply, "no_click_area"));
        editor.putLong("last_update_time", System.currentTimeMillis());
        editor.apply();
    }

    public static String objectText(JSONObject reply, String key) {
        JSONObject object = reply.optJSONObject(key);
        return object != null ? object.toString() : "{}";
    }

    //*******************************************
    //****************[House ads]****************
    //*******************************************

    public static void saveAdInfos(Context context, List<AdInfo> adInfos) {
        // Each AdInfo becomes an object keyed by field name, and getAdInfos reads the same keys
        // back. A null field is dropped by put, so it returns as "".
        JSONArray array = new JSONArray();
        try {
            for (AdInfo info : adInfos) {
                JSONObject object = new JSONObject();
                object.put("adId", info.adId);
                object.put("packageName", info.packageName);
                object.put("title", info.title);
                object.put("body", info.body);
                object.put("imageUrl", info.imageUrl);
                object.put("iconUrl", info.iconUrl);
                object.put("link", info.link);
                object.put("callToAction", info.callToAction);
                array.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole list replaces what was stored. A null list throws NullPointerException inside
        // the try, so "[]" is stored.
        prefs(context).edit().putString("ad_infos", array.toString()).apply();
    }

    public static List<AdInfo> getAdInfos(Context context) {
        List<AdInfo> adInfos = new ArrayList<>();
        try {
            // When no list has been saved, "[]" is read and an empty list is returned.
            JSONArray array = new JSONArray(prefs(context).getString("ad_infos", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                AdInfo info = new AdInfo();
                // optString gives "" for a missing field, so no field of a rebuilt AdInfo is null.
                info.adId = object.optString("adId");
                info.packageName = object.optString("packageName");
                info.title = object.optString("title");
                info.body = object.optString("body");
                info.imageUrl = object.optString("imageUrl");
                info.iconUrl = object.optString("iconUrl");
                info.link = object.optString("link");
                info.callToAction = object.optString("callToAction");
                adInfos.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A malformed entry ends the read, but the ads parsed before it are still returned.
        return adInfos;
    }

    /**
     * The house ad to show: of the apps not installed, the one clicked least; null when none is
     * left.
     */
    public static AdInfo nextAdInfo(Context context) {
        AdInfo next = null;
        for (AdInfo info : getAdInfos(context)) {
            // Installed packages are skipped however few clicks they have. The strict < keeps the
            // earlier entry when counts are equal: uninstalled A, B, C with counts 2, 0, 0 pick B.
            if (!AppUtils.isPackageInstalled(context, info.packageName)
                    && (next == null || getClickCount(context, info.adId) < getClickCount(context, next.adId))) {
                next = info;
            }
        }
        return next;
    }

    public static int getClickCount(Context context, String adId) {
        // The key is "click_" plus the ad id, and an id that was never clicked reads 0.
        return prefs(context).getInt("click_" + adId, 0);
    }

    /**
     * Counts a click on a house ad (source 1: card, 3: banner card) and reports it.
     */
    public static void recordClick(Context context, String adId, int source) {
        // A null or empty id is dropped, so no counter is written and no event is sent.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        // Adds one to the stored count, say 2 to 3, which moves this ad behind less-clicked ones
        // in nextAdInfo.
        prefs(context).edit().putInt("click_" + adId, getClickCount(context, adId) + 1).apply();
        // Source 1 and id "x" give the format "HouseAd1@x". This call does not check
        // isClickTrackingEnabled.
        AdTracker.getInstance().track(context, "HouseAd" + source + "@" + adId, "click");
    }
}
