/*
 * Drives the scan result screen under Robolectric: the copy button and its timed label reset,
 * automatic copy when the copy switch is on, saving a scan to history only once, and the Wi-Fi
 * connect option with Wi-Fi off and then on. Screens are opened through ResultScanTypesTest.open,
 * and the helpers clip, waitFor and shown read the clipboard, poll for background work and look
 * for dialog fragments. Posted and delayed main-thread work is run by idling the main looper's
 * shadow. Static state such as AppState.copy, the repository singletons and the tips counter
 * outlives a single test, so the tests reset it themselves.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import app.dialog.WifiNotEnabledDialog;
import app.dialog.WifiTipsDialog;
import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.data.AppDatabase;
import quickresponse.scanner.barcodereader.barcodescanner.data.HistoryRepository;
import quickresponse.scanner.barcodereader.barcodescanner.data.ScanHistoryItem;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    @After
    public void tearDown() {
        // The copy test turns the copy switch on through setCopy, and statics outlive the test, so
        // clearing this after every test keeps auto-copy from reaching the next one.
        AppState.copy = false;
    }

    static String clip(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Gives the text of the first item of the primary clip, or null when nothing has been
        // copied yet.
        return clipboard.getPrimaryClip() == null ? null : clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copyCopiesTheRowsAndResetsAfterFiveSeconds() {
        ScanResultActivity activity = ResultScanTypesTest.open("WIFI:S:Home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE);
        TextView copy = activity.findViewById(R.id.tv_bt_copy);
        assertEquals("Copy", copy.getText().toString());
        copy.performClick();
        // The rows are joined with newlines in screen order (network name, password, security),
        // each label followed by its value.
        assertEquals("Network name Home\nPassword secret\nSecurity WPA", clip(activity));
        assertEquals("Copied to clipboard", copy.getText().toString());
        // Advancing the clock by exactly five seconds runs the delayed reset, so the label must
        // return no later than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Copy", copy.getText().toString());

        // With the More tab's copy switch on, a fresh scan is copied at once.
        AppState.getInstance(activity).setCopy(activity, true);
        // The new screen replaces the old one in this variable, and clip reads the one system
        // clipboard, so the text seen here comes from the auto-copy alone.
        activity = ResultScanTypesTest.open("auto copied", BarcodeFormat.QR_CODE);
        assertEquals("auto copied", clip(activity));
        assertEquals("Copied to clipboard", ((TextView) activity.findViewById(R.id.tv_bt_copy)).getText().toString());
    }

    @Test
    public void aScanIsSavedToHistoryOnceAndNotAgainWhenReopened() throws Exception {
        // Both singletons are cleared so the repository and its database are built fresh for this
        // test's application.
        AppDatabase.instance = null;
        HistoryRepository.instance = null;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The list reference is kept to wait on identity: loading swaps in a new list, even when
        // that list is also empty.
        List<ScanHistoryItem> empty = HistoryRepository.scanRecords;
        HistoryRepository.getInstance(host);
        waitFor(() -> HistoryRepository.scanRecords != empty);

        ScanResultActivity.start(host, 1, new Result("history text", null, null, BarcodeFormat.QR_CODE));
        // Builds the result screen from the intent that start queued on the host; setting up this
        // screen is what records the scan.
        Robolectric.buildActivity(ScanResultActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        List<ScanHistoryItem> records = HistoryRepository.getInstance(host).getRecords();
        assertEquals(1, records.size());
        ScanHistoryItem item = records.get(0);
        // Each poll counts the stored rows on a new single-thread executor and blocks on the
        // answer, so the test goes on only once the save has reached the database.
        waitFor(() -> Executors.newSingleThreadExecutor().submit(() -> HistoryRepository.scanHistoryDao.getAll().size()).get() == 1);
        long saved = item.getTimestamp();
        // The pause makes any second save carry a later timestamp than saved, so the check below
        // would catch a re-save made on reopening.
        Thread.sleep(5);

        ScanResultActivity.startFromRecord(host, item);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ScanResultActivity reopened = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        assertTrue(ResultScanTypesTest.rows(reopened).contains("history text"));
        // records is the same list object read before reopening, so a second insert would show up
        // here as size 2.
        assertEquals(1, records.size());
        assertEquals(saved, item.getTimestamp());
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitFor(Condition condition) throws Exception {
        // Polls at most 100 times, 50 ms apart, about five seconds in all.
        for (int i = 0; i < 100 && !condition.holds(); i++) {
            Thread.sleep(50);
        }
        // The condition is checked once more, so a timeout fails as an assertion rather than
        // returning quietly.
        assertTrue(condition.holds());
    }

    @Test
    public void wifiConnect() {
        ScanResultActivity activity = ResultScanTypesTest.open("WIFI:S:Home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE);
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        activity.findViewById(R.id.iv_result_option_1).performClick();
        // Runs the posted click work so the dialog fragment is committed before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, WifiNotEnabledDialog.class));

        // Wi-Fi on: the system lets no app add a network, so the password is copied and the tips
        // dialog explains the rest.
        activity = ResultScanTypesTest.open("WIFI:S:Home;T:WPA;P:secret;;", BarcodeFormat.QR_CODE);
        wifi.setWifiEnabled(true);
        // Starting the tips counter at zero keeps the outcome from depending on tests run earlier
        // in the same process.
        AppState.wifiConnectTipsShowTimes = 0;
        activity.findViewById(R.id.iv_result_option_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With Wi-Fi on, the click puts only the password on the clipboard, not the full rows.
        assertEquals("secret", clip(activity));
        assertTrue(shown(activity, WifiTipsDialog.class));
    }

    static boolean shown(ScanResultActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // isInstance also counts subclasses of type among the fragments currently added.
            if (type.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }
}
