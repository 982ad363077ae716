/*
 * Robolectric tests for RemoteConfigHelper against server values set on FirebaseRemoteConfig. They
 * check that MainActivity's startup fetch fills the static fields in RemoteConfig, and that a
 * helper reuses its fetched values until twelve hours have passed. Before each test the singleton
 * and the last fetch time are reset, and testMode is on for the test and switched off afterwards.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import app.consent.ConsentManager;
import quickresponse.scanner.barcodereader.barcodescanner.base.RemoteConfig;
import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AdCoreRemoteConfigTest {

    /**
     * Every call serves ab_use_viewCodes as "1" along with the given key, so the useViewCode check
     * holds in any test.
     */
    private static void serve(String key, String value) {
        Map<String, String> values = new HashMap<>();
        values.put(key, value);
        values.put("ab_use_viewCodes", "1");
        FirebaseRemoteConfig.setServerValues(values);
    }

    @Before
    public void freshHelper() {
        // A null instance and a -1 fetch time make the next getInstance build a new helper and
        // fetch.
        RemoteConfigHelper.instance = null;
        RemoteConfigHelper.lastFetchTimeMillis = -1;
        // no minimum fetch interval, so an earlier test's fetch does not hold this one back
        ConsentManager.testMode = true;
    }

    @After
    public void leaveTestMode() {
        ConsentManager.testMode = false;
    }

    @Test
    public void remoteValuesReachRemoteConfigFromMainActivity() {
        serve("rate_us_config", "0");
        Robolectric.buildActivity(MainActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Both values come from the activity's fetch; the test never calls the helper itself.
        assertEquals("0", RemoteConfig.rateUsConfig);
        assertEquals("1", RemoteConfig.useViewCode);
    }

    @Test
    public void fetchesAreCachedForTwelveHours() {
        boolean[] results = new boolean[3];
        serve("rate_us_config", "A");
        // Creating the helper fetches at once, and its callback receives true.
        RemoteConfigHelper helper = RemoteConfigHelper.getInstance(res -> results[0] = res);
        serve("rate_us_config", "B");
        // Within the cache window a second fetch reports false and keeps "A", even though the
        // server now serves "B".
        helper.fetch(res -> results[1] = res);
        assertTrue(results[0]);
        assertFalse(results[1]);
        assertEquals("A", helper.getString("rate_us_config", ""));

        // Moving the last fetch back by 43,200,001 ms, which is 12 h plus 1 ms, expires the cache,
        // so the next fetch reports true and reads "B".
        RemoteConfigHelper.lastFetchTimeMillis -= 12 * 60 * 60 * 1000L + 1;
        helper.fetch(res -> results[2] = res);
        assertTrue(results[2]);
        assertEquals("B", helper.getString("rate_us_config", ""));
    }
}
