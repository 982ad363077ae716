/*
 * Supplies a fixed ad unit id, or picks one of two ids with even odds.
 */
package app.ads.settings.ids;

public class AdUnitIds {
    public static String getAdUnitId() {
        return "YOUR_ADMOB_AD_UNIT_ID_1";
    }

    public static String getRandomAdUnitId() {
        return Math.random() < 0.5 ? "YOUR_ADMOB_AD_UNIT_ID_1" : "YOUR_ADMOB_AD_UNIT_ID_2";
    }
}
