/*
 * Tests the More tab of MainActivity: the beep switch, the remove-ads entry and the language list.
 * start grants the camera, builds the activity and idles the main looper. openMore taps the More
 * tab and returns moreFragment's view after another idle. Settings are read back through AppState,
 * and purchases are recorded on BillingClient. The language choice is followed into a restarted
 * MainActivity. State that outlives a test (the purchase list, the subscribe type, the language
 * and the default locale) is put back in finally blocks.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.android.billingclient.api.BillingClient;

import java.security.Permission;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.util.LanguageUtil;

@RunWith(RobolectricTestRunner.class)
public class ShellMoreTest {

    private static View openMore(MainActivity activity) {
        activity.findViewById(R.id.ll_tab_more).performClick();
        // The tab switch is a fragment transaction run on the looper; without idle, moreFragment
        // may have no view yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.moreFragment.getView();
    }

    private static MainActivity start() {
        // With the camera granted, start opens on the scan tab instead of the permission page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void beepSwitchChangesWhatAppStateReads() {
        MainActivity activity = start();
        SwitchCompat beep = openMore(activity).findViewById(R.id.sc_beep);
        boolean before = AppState.getInstance(activity).isBeep();
        // The switch first shows the stored setting, and one click flips what AppState reports.
        assertEquals(before, beep.isChecked());
        beep.performClick();
        assertEquals(!before, AppState.getInstance(activity).isBeep());
    }

    @Test
    public void removeAdsStaysUnpaidUntilTheStoreHoldsThePurchase() {
        MainActivity activity = start();
        View more = openMore(activity);
        // Without a recorded purchase, tapping remove-ads leaves the user unsubscribed and the
        // entry visible.
        more.findViewById(R.id.tv_remove_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppState.isSubscribed());
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_remove_ad).getVisibility());

        // Once BillingClient holds premium_lifetime, the same tap subscribes the user and hides
        // the entry.
        BillingClient.recordPurchase("premium_lifetime");
        try {
            more.findViewById(R.id.tv_remove_ad).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(AppState.isSubscribed());
            assertEquals(View.GONE, more.findViewById(R.id.tv_remove_ad).getVisibility());
        } finally {
            // Clears the recorded purchases and resets the stored subscribe type, so later tests
            // do not start subscribed.
            BillingClient.purchased.clear();
            AppState.getInstance(activity).setSubscribeType(activity, 0);
        }
    }

    @Test
    public void languageChoiceRestartsTheAppInThatLanguage() {
        MainActivity activity = start();
        openMore(activity).findViewById(R.id.view_clickable_language_option).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();

        // The restart ends the process with System.exit, which the test turns into an exception.
        SecurityManager previous = System.getSecurityManager();
        // checkPermission is left empty so every other check passes, including installing and
        // removing managers; only checkExit throws.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Row 1 is the language whose restart labels the history tab "Historial". The
            // SecurityException from the exit is expected, and catching it lets the test go on to
            // the restart.
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }

        Locale locale = Locale.getDefault();
        try {
            // The restart was queued as an intent for MainActivity; building an activity from that
            // intent shows the chosen language.
            Intent restart = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
            assertEquals("Historial", ((TextView) restarted.findViewById(R.id.tv_tab_history)).getText().toString());
        } finally {
            // Undoes the language choice and the JVM default locale, so later tests run in the
            // language they expect.
            LanguageUtil.setLanguage(activity, -1);
            Locale.setDefault(locale);
        }
    }
}
