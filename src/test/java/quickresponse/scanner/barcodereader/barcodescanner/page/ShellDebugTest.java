/*
 * Drives the debug screens and the debug start-up path of MainActivity under Robolectric. One test
 * toggles a switch on DebugABActivity and checks that the static DebugConfig.openStg is read back
 * from storage when MainActivity starts. Another picks ad and scan-library options through real
 * dialogs and views, checks DebugConfig's fields and the PrefsManager keys they are saved under,
 * then opens the Wi-Fi tips dialog. The crash test follows an uncaught exception through the
 * report dialog, the handler it hands on to, and the crash log file. DebugConfig's fields are
 * static, so each test restores them in finally.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.WifiTipsDialog;
import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.util.PrefsManager;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugABActivity;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugAdActivity;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugConfig;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugLog;
import quickresponse.scanner.barcodereader.barcodescanner.util.debug.DebugScanLibActivity;
import quickresponse.scanner.barcodereader.barcodescanner.util.feedback.CrashLogger;

@RunWith(RobolectricTestRunner.class)
public class ShellDebugTest {

    @Test
    public void abSwitchIsStoredAndLoadedAgainAtAppStart() {
        // openStg starts true here, and one click on switch_open_1 turns it off.
        DebugABActivity debug = Robolectric.buildActivity(DebugABActivity.class).setup().get();
        assertTrue(DebugConfig.openStg);
        debug.findViewById(R.id.switch_open_1).performClick();
        assertFalse(DebugConfig.openStg);
        try {
            // The field is forced back to true before MainActivity starts, so a false afterwards
            // must come from the saved toggle.
            DebugConfig.openStg = true;
            Robolectric.buildActivity(MainActivity.class).setup();
            assertFalse(DebugConfig.openStg);
        } finally {
            // Restored both in memory and in storage, so later activity starts do not read the
            // false this test saved.
            DebugConfig.openStg = true;
            DebugConfig.saveDebugToggles(debug);
        }
    }

    @Test
    public void adSourceAndScanLibChoicesAreSavedAndWifiPreviewOpens() {
        DebugAdActivity ads = Robolectric.buildActivity(DebugAdActivity.class).setup().get();
        PrefsManager prefs = PrefsManager.getInstance(ads);
        try {
            // ll_2 opens the banner source list. Row 1 is the source saved as ["f-n-h"] and
            // labelled Fan.
            ads.findViewById(R.id.ll_2).performClick();
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // performItemClick needs the row view, position and id. The row view is built from the
            // adapter, so the list's click listener runs as on a real tap.
            choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
            assertEquals("[\"f-n-h\"]", DebugConfig.bannerAdConfig);
            assertEquals("[\"f-n-h\"]", prefs.getString("pref_key_de_ban", ""));
            assertEquals("Fan", ((TextView) ads.findViewById(R.id.tv_hint_2)).getText().toString());

            DebugScanLibActivity scanLib = Robolectric.buildActivity(DebugScanLibActivity.class).setup().get();
            // Scan-lib debugging is switched on and ZXing chosen; these are stored as the boolean
            // flag and as "ZX".
            scanLib.findViewById(R.id.switch_is_debug_scan).performClick();
            scanLib.findViewById(R.id.rb_scan_zxing).performClick();
            assertTrue(DebugConfig.isZxScanLib());
            assertEquals("ZX", prefs.getString("pref_key_debug_scan_lib_config", ""));
            assertTrue(prefs.getBoolean("pref_key_is_debug_scan_lib", false));

            scanLib.findViewById(R.id.button_1).performClick();
            // The dialog arrives as a fragment through a posted transaction, so the main looper is
            // idled before the fragments are searched.
            shadowOf(Looper.getMainLooper()).idle();
            WifiTipsDialog wifi = null;
            for (Fragment fragment : scanLib.getSupportFragmentManager().getFragments()) {
                // Keeps the last WifiTipsDialog among the fragments. wifi stays null if none was
                // added, and the assertion below then fails.
                wifi = fragment instanceof WifiTipsDialog ? (WifiTipsDialog) fragment : wifi;
            }
            assertEquals(scanLib.getString(R.string.enable_wifi),
                    ((TextView) wifi.getView().findViewById(R.id.tv_step_1_hint)).getText().toString());
        } finally {
            // Back to the values the other tests expect: no banner config, library "GV", scan-lib
            // debugging off.
            DebugConfig.bannerAdConfig = "";
            DebugConfig.scanLibConfig = "GV";
            DebugConfig.scanLibDebugEnabled = false;
        }
    }

    @Test
    public void debugStartShowsTheCrashReportThenHandsOnTheCrash() throws Exception {
        // The real handler is saved, and one that records what it receives is installed. This
        // shows the app's debug handler passing the crash on to the default it found.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        DebugConfig.debugEnabled = true;
        try {
            // With debugEnabled set, this start installs the handler called below. The dialog
            // already showing is noted so the loop can tell the report from it.
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog shown = ShadowDialog.getLatestDialog();
            RuntimeException boom = new RuntimeException("boom");
            // The installed handler is called directly rather than by throwing, so the test thread
            // keeps running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            // The report is shown from CrashReportThread's own looper.
            Dialog report = shown;
            // Waits up to 200 × 10 ms, about two seconds, for a newer dialog that is showing.
            for (int i = 0; i < 200 && (report == shown || !report.isShowing()); i++) {
                Thread.sleep(10);
                report = ShadowDialog.getLatestDialog();
            }
            assertTrue(((TextView) report.findViewById(android.R.id.message)).getText().toString().contains("boom"));
            ((AlertDialog) report).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 200 && handedOn[0] == null; i++) {
                Thread.sleep(10);
            }
            assertSame(boom, handedOn[0]);
            File log = CrashLogger.getInstance().getLogFile(RuntimeEnvironment.getApplication());
            // The crash is also written to the logger's file, with CRLF between the tag line and
            // the exception line.
            assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Exception:uncatched\r\njava.lang.RuntimeException: boom"));
        } finally {
            DebugConfig.debugEnabled = false;
            Thread.setDefaultUncaughtExceptionHandler(before);
            // Clears the handler DebugLog keeps, along with the flag and the platform default, so
            // no later test starts with this one's.
            DebugLog.defaultExceptionHandler = null;
        }
    }
}
