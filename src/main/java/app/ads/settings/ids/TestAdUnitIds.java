/*
 * Supplies a fixed test ad unit id, or picks one of two test ids with even odds.
 */
package app.ads.settings.ids;

public class TestAdUnitIds {
    public static String getTestAdUnitId() {
        return "testb65czjivt9";
    }

    public static String getRandomTestAdUnitId() {
        return Math.random() < 0.5 ? "testu7m3hc4gvm" : "testy63txaom86";
    }
}
