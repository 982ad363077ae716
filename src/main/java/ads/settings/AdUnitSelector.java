/*
 * Turns a JSON array of short tokens into an ordered subset of a caller's list of ad request
 * items. parseAdUnits, parseNetworkAdUnits and their WithFallback variants read the tokens in
 * order and map each to a class name from AdmobInitializer, AudienceNetworkHelper or AppUtils plus
 * an order tag. They then ask findAdUnit for the first matching item in the original list. On
 * success the matches replace the list's contents in place, and the same list object is returned.
 * The plain variants drop tokens that match nothing, while the fallback variants remember the
 * class chosen for each order tag across tokens and retry those classes when a lookup fails.
 */
package ads.settings;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

import ads.admob.AdmobInitializer;
import ads.custom.AppUtils;
import ads.facebook.AudienceNetworkHelper;
import app.ads.request.AdRequestItem;

public class AdUnitSelector {


    /**
     * A null or empty json returns arrayList unchanged. Example: ["a-b-m","s","x"] leaves [banner
     * item ordered "m" or "n", CustomAdCard item ordered "n"]. "x" matches nothing and is
     * dropped. A repeated token adds the same item twice.
     */
    public static ArrayList<AdRequestItem> parseAdUnits(String json, ArrayList<AdRequestItem> arrayList) {
        if (json != null && !json.equals("")) {
            try {
                // Malformed text makes the JSONArray constructor throw, which jumps to the catch
                // before arrayList is cleared, so the caller's list keeps all its entries.
                JSONArray jSONArray = new JSONArray(json);
                Log.e("jdoe_ads", "jSONArray1" + " SetAdUnit" + jSONArray);
                // Matches are gathered in a separate list because findAdUnit searches arrayList
                // itself; clearing it first would leave nothing to match against.
                ArrayList<AdRequestItem> arrayList2 = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    // The first segment of a token selects AdmobInitializer or
                    // AudienceNetworkHelper, the second selects the banner or native banner class,
                    // and the last is the order passed to findAdUnit. There is no "f-b-m" or
                    // "f-n-m", so those tokens give null.
                    AdRequestItem item = string.equals("a-b-h") ? findAdUnit(AdmobInitializer.bannerClassName, "h", arrayList) : string.equals("a-b-m") ? findAdUnit(AdmobInitializer.bannerClassName, "m", arrayList) : string.equals("a-b-r") ? findAdUnit(AdmobInitializer.bannerClassName, "r", arrayList) : string.equals("a-n-h") ? findAdUnit(AdmobInitializer.nativeBannerClassName, "h", arrayList) : string.equals("a-n-m") ? findAdUnit(AdmobInitializer.nativeBannerClassName, "m", arrayList) : string.equals("a-n-r") ? findAdUnit(AdmobInitializer.nativeBannerClassName, "r", arrayList) : string.equals("f-b-h") ? findAdUnit(AudienceNetworkHelper.bannerClassName, "h", arrayList) : string.equals("f-b-r") ? findAdUnit(AudienceNetworkHelper.bannerClassName, "r", arrayList) : string.equals("f-n-h") ? findAdUnit(AudienceNetworkHelper.nativeAdClassName, "h", arrayList) : string.equals("f-n-r") ? findAdUnit(AudienceNetworkHelper.nativeAdClassName, "r", arrayList) : string.equals("s") ? findAdUnit(AppUtils.customAdCardClassName, "n", arrayList) : null;
                    if (item != null) {
                        arrayList2.add(item);
                    }
                }
                // Refilling in place means the caller's reference and the returned value are the
                // same object, which now holds only the matches, in token order.
                arrayList.clear();
                arrayList.addAll(arrayList2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }



    /**
     * A null or empty json returns arrayList unchanged. After a successful parse, the list is
     * replaced with whatever arrayList2 collected.
     */
    public static ArrayList<AdRequestItem> parseAdUnitsWithFallback(String json, ArrayList<AdRequestItem> arrayList) {
        if (json != null && !json.equals("")) {
            try {
                JSONArray jSONArray = new JSONArray(json);
                ArrayList arrayList2 = new ArrayList();
                // These slots remember, for each order tag, the class named by the latest token
                // with that tag. They live outside the loop, so later tokens can fall back on
                // classes named by earlier ones. A slot still null finds nothing in findAdUnit.
                String str_H = null;
                String str_M = null;
                String str_R = null;

                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    AdRequestItem adRequestItem = null;
                    if (string.equals("a-b-h")) {
                        // "a-b-h" only records the H slot; its lookup happens at the shared H
                        // fallback after this chain.
                        str_H = AdmobInitializer.bannerClassName;
                    } else if (string.equals("a-b-m")) {
                        str_M = AdmobInitializer.bannerClassName;
                        // "a-b-m" looks up the banner at once and skips the R and M retries, so on
                        // a miss only the H slot is tried.
                        adRequestItem = findAdUnit(str_M, "m", arrayList);
                    } else {
                        if (string.equals("a-b-r")) {
                            str_R = AdmobInitializer.bannerClassName;
                        } else if (string.equals("a-n-h")) {
                            str_H = AdmobInitializer.nativeBannerClassName;
                        } else if (string.equals("a-n-m")) {
                            str_M = AdmobInitializer.nativeBannerClassName;
                        } else if (string.equals("a-n-r")) {
                            str_R = AdmobInitializer.nativeBannerClassName;
                        } else if (string.equals("f-b-h")) {
                            str_H = AudienceNetworkHelper.bannerClassName;
                        } else if (string.equals("f-b-r")) {
                            str_R = AudienceNetworkHelper.bannerClassName;
                        } else if (string.equals("f-n-h")) {
                            str_H = AudienceNetworkHelper.nativeAdClassName;
                        } else if (string.equals("f-n-r")) {
                            str_R = AudienceNetworkHelper.nativeAdClassName;
                        } else {
                            if (string.equals("s")) {
                                adRequestItem = findAdUnit(AppUtils.customAdCardClassName, "n", arrayList);
                            }
                        }

                        // Every other token, known or unknown, retries the R slot, then M, then H.
                        // Example: ["a-b-r","a-n-h"] adds the banner item ordered "r" or "n" for
                        // the first token. For the second token the R slot is tried before the new
                        // H slot, so that same banner item is added again if it exists. An unknown
                        // token after "a-b-r" adds it too.
                        if (adRequestItem == null) {
                            adRequestItem = findAdUnit(str_R, "r", arrayList);
                        }
                        if (adRequestItem == null) {
                            adRequestItem = findAdUnit(str_M, "m", arrayList);
                        }
                    }

                    // This is the last resort for every token: the class recorded by the latest
                    // "h" token, or nothing if none has appeared yet.
                    if (adRequestItem == null) {
                        adRequestItem = findAdUnit(str_H, "h", arrayList);
                    }
                    if (adRequestItem != null) {
                        arrayList2.add(adRequestItem);
                    }
                }

                arrayList.clear();
                arrayList.addAll(arrayList2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }



    /**
     * Same contract as parseAdUnits. "a-n-*" maps to the native card class, "f-n-h" and "f-n-r"
     * to the interstitial class, and "s" to CustomAdBannerCard with order "n". Banner tokens are
     * dropped.
     */
    public static ArrayList<AdRequestItem> parseNetworkAdUnits(String json, ArrayList<AdRequestItem> arrayList) {
        if (json != null && !json.equals("")) {
            try {
                JSONArray jSONArray = new JSONArray(json);
                ArrayList<AdRequestItem> arrayList2 = new ArrayList<>();
                Log.e("jdoe_ads", "jSONArray2" + " SetAdUnit" + jSONArray);
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    // Unlike parseAdUnits, this method accepts "a-n-m", and there is no "f-n-m".
                    // Example: ["f-n-r","s"] yields the interstitial item ordered "r" or "n", then
                    // the CustomAdBannerCard item ordered "n".
                    AdRequestItem item = string.equals("a-n-h") ? findAdUnit(AdmobInitializer.nativeCardClassName, "h", arrayList) : string.equals("a-n-m") ? findAdUnit(AdmobInitializer.nativeCardClassName, "m", arrayList) : string.equals("a-n-r") ? findAdUnit(AdmobInitializer.nativeCardClassName, "r", arrayList) : string.equals("f-n-h") ? findAdUnit(AudienceNetworkHelper.interstitialClassName, "h", arrayList) : string.equals("f-n-r") ? findAdUnit(AudienceNetworkHelper.interstitialClassName, "r", arrayList) : string.equals("s") ? findAdUnit(AppUtils.customAdBannerCardClassName, "n", arrayList) : null;
                    if (item != null) {
                        arrayList2.add(item);
                    }
                }
                // As in parseAdUnits, the caller's list is refilled in place only after every
                // token has been resolved.
                arrayList.clear();
                arrayList.addAll(arrayList2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }



    /**
     * A null or empty json returns arrayList unchanged, and a parse error also leaves it untouched.
     */
    public static ArrayList<AdRequestItem> parseNetworkAdUnitsWithFallback(String json, ArrayList<AdRequestItem> arrayList) {
        if (json != null && !json.equals("")) {
            try {
                JSONArray jSONArray = new JSONArray(json);
                ArrayList arrayList2 = new ArrayList();
                String str_H = null;
                String str_M = null;
                String str_R = null;
                // str_RType is the order tag for the M slot and is always set together with str_M:
                // "m" for the native card and "n" for CustomAdBannerCard. The M retry therefore
                // uses the pair picked by the latest "a-n-m" or "s" token, and stays null until
                // one appears.
                String str_RType = null;

                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    AdRequestItem adRequestItem = null;
                    if (string.equals("a-n-h")) {
                        str_H = AdmobInitializer.nativeCardClassName;
                    } else {
                        if (string.equals("a-n-m")) {
                            str_M = AdmobInitializer.nativeCardClassName;
                            // "a-n-m" skips the R retry and goes straight to the M slot it has
                            // just set, then falls back to H.
                            str_RType = "m";
                        } else {
                            if (string.equals("a-n-r")) {
                                str_R = AdmobInitializer.nativeCardClassName;
                            } else if (string.equals("f-n-h")) {
                                str_H = AudienceNetworkHelper.interstitialClassName;
                            } else if (string.equals("f-n-r")) {
                                str_R = AudienceNetworkHelper.interstitialClassName;
                            } else {
                                if (string.equals("s")) {
                                    str_M = AppUtils.customAdBannerCardClassName;
                                    str_RType = "n";
                                }
                            }
                            // This lookup is reached for "a-n-r", "f-n-h", "f-n-r", "s" and
                            // unknown tokens, which try R, then M, then H. Example: ["s"] finds
                            // nothing in the unset R slot, then finds CustomAdBannerCard ordered
                            // "n". With ["a-n-r","f-n-h"], the native card "r" item is added twice
                            // when it exists, because R is tried before the new H slot.
                            adRequestItem = findAdUnit(str_R, "r", arrayList);
                        }

                        if (adRequestItem == null) {
                            adRequestItem = findAdUnit(str_M, str_RType, arrayList);
                        }
                    }

                    if (adRequestItem == null) {
                        // "a-n-h" comes straight here, and any token whose earlier lookups failed
                        // ends here with the latest H class.
                        adRequestItem = findAdUnit(str_H, "h", arrayList);
                    }
                    if (adRequestItem != null) {
                        arrayList2.add(adRequestItem);
                    }
                }

                arrayList.clear();
                arrayList.addAll(arrayList2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    public static ArrayList<AdRequestItem> parseAdUnitsAlt(String json, ArrayList<AdRequestItem> arrayList) {
        throw new UnsupportedOperationException("Method not decompiled: p055b.p143d.p154c.C2838b.m12795a(java.lang.String, java.util.ArrayList):java.util.ArrayList");
    }



    public static ArrayList<AdRequestItem> parseNetworkAdUnitsAlt(String json, ArrayList<AdRequestItem> arrayList) {
        throw new UnsupportedOperationException("Method not decompiled: p055b.p143d.p154c.C2838b.m12796b(java.lang.String, java.util.ArrayList):java.util.ArrayList");
    }


    // Returns the first item named className whose order is empty when order is, or equals order or "n" when both are set.
    public static AdRequestItem findAdUnit(String className, String order, ArrayList<AdRequestItem> items) {
        // Example: findAdUnit(X, "m", list) returns the first item named X ordered "m" or "n" and
        // skips items ordered "h". With an empty order, only an item with no order matches. No
        // match gives null.
        Iterator<AdRequestItem> it = items.iterator();
        while (it.hasNext()) {
            AdRequestItem next = it.next();
            // A null className never equals a non-null name, so an unset slot from the fallback
            // methods makes this return null.
            if (next.getName().equals(className)) {
                // Items are scanned in list order, so an item ordered "n" that comes before an
                // exact match wins. With [X ordered "n", X ordered "m"], findAdUnit(X, "m", list)
                // returns the "n" item. TextUtils.isEmpty treats null like "", so a null order
                // behaves like an empty one.
                if ((TextUtils.isEmpty(order) && TextUtils.isEmpty(next.getOrder())) || (!TextUtils.isEmpty(order) && !TextUtils.isEmpty(next.getOrder()) && (order.equals(next.getOrder()) || "n".equals(next.getOrder())))) {
                    return next;
                }
            }
        }
        return null;
    }
}
