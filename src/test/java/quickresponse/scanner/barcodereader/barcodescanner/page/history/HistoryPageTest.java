/*
 * Exercises the History tab of MainActivity through its scan and create pages. setUp clears stored
 * history, starts the activity, waits until the scan records are replaced by a loaded list, and
 * then opens the tab. The tests add entries either from a result screen or straight through the
 * repository, check the page adapters, and tap rows to reopen entries. They also drive select mode
 * through long click, back, select-all and the delete dialog, and finally poll the database until
 * it matches the page. The shared helpers idle the main looper for 100 ms so posted UI work
 * settles before each check.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static quickresponse.scanner.barcodereader.barcodescanner.data.HistoryDatabaseTest.off;
import static quickresponse.scanner.barcodereader.barcodescanner.data.HistoryDatabaseTest.waitFor;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.data.AppDatabase;
import quickresponse.scanner.barcodereader.barcodescanner.data.HistoryRepository;
import quickresponse.scanner.barcodereader.barcodescanner.data.HistoryRepositoryTest;
import quickresponse.scanner.barcodereader.barcodescanner.data.ScanHistoryItem;
import quickresponse.scanner.barcodereader.barcodescanner.page.MainActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateResultActivity;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;
import quickresponse.scanner.barcodereader.barcodescanner.page.scan.result.ScanResultActivity;

/** The History tab of MainActivity with its scan and create pages. */
@RunWith(RobolectricTestRunner.class)
public class HistoryPageTest {
    /**
     * Built once per test in setUp and used by every test for views, the history fragment and
     * pause/resume cycles.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // History is reset before the activity starts, so each test begins with empty pages.
        HistoryRepositoryTest.resetHistory();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The list object is captured before start; the wait below compares by identity, so it
        // ends once the repository assigns a different list, even if that list is also empty.
        List<ScanHistoryItem> empty = HistoryRepository.scanRecords;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> HistoryRepository.scanRecords != empty);
        openHistory();
    }

    /**
     * Clicks the history tab, lets posted work run, and returns the fragment the activity holds in
     * its historyFragment field.
     */
    HistoryFragment openHistory() {
        controller.get().findViewById(R.id.ll_tab_history).performClick();
        idle();
        return controller.get().historyFragment;
    }

    static void idle() {
        // idleFor advances the main looper clock by 100 ms, so messages delayed within that window
        // run too, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // bound rows may be asked for; a missing row fails with NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void scanFromResultScreenShowsInScanPageAndOpensAgain() {
        MainActivity main = controller.get();
        // fromType 1 is passed here; the recorded intent is then used to build and set up the
        // result activity.
        ScanResultActivity.start(main, 1, new Result("hello page", null, null, BarcodeFormat.QR_CODE));
        Robolectric.buildActivity(ScanResultActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The result screen posts ScanHistoryChangedEvent(1); the scan page reloads from it.
        HistoryFragment history = main.historyFragment;
        // No idle comes between the result screen's setup and this check, so the scan adapter must
        // already hold the new entry.
        assertEquals(1, history.scanFragment.adapter.getItemCount());
        assertEquals("hello page", history.scanFragment.adapter.items.get(0).data.getRawContent());

        // A pause/resume cycle and an idle run before the row tap, which must then start
        // ScanResultActivity again.
        controller.pause().resume();
        idle();
        row(history.scanFragment.historyRecycler, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), open.getComponent().getClassName());
        // Reopening from history must carry "ei_rf" 3, where the fresh scan above passed 1.
        assertEquals(3, open.getIntExtra("ei_rf", -1));
    }

    @Test
    public void createdCodeShowsInCreatePageAndOpensFromHistory() {
        MainActivity main = controller.get();
        CreateResultActivity.startForQrCode(main, "made here", "made here", CreateType.TEXT, false);
        Robolectric.buildActivity(CreateResultActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        HistoryFragment history = main.historyFragment;
        // Clicking tab_create must move the history view pager to page 1.
        main.findViewById(R.id.tab_create).performClick();
        idle();
        assertEquals(1, history.viewPager.getCurrentItem());
        assertEquals(1, history.createFragment.adapter.getItemCount());
        assertEquals("made here", history.createFragment.adapter.items.get(0).valueText);

        controller.pause().resume();
        idle();
        row(history.createFragment.historyRecycler, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateResultActivity.class.getName(), open.getComponent().getClassName());
        // The reopen intent must mark its origin as "History" in the createFrom extra.
        assertEquals("History", open.getStringExtra("createFrom"));
    }

    @Test
    public void selectAllThenTwoAndDeleteRemovesThemFromPageAndDatabase() throws Exception {
        HistoryRepository repository = HistoryRepository.getInstance(controller.get());
        for (String text : new String[]{"one", "two", "three"}) {
            // Each record is saved through the repository, and the loop waits until its id is
            // nonzero before the next save, so each save completes before the next begins.
            ScanHistoryItem item = new ScanHistoryItem(BarcodeFormat.QR_CODE, ParsedResultType.TEXT, text, text, "");
            repository.saveRecord(item);
            waitFor(() -> item.getId() != 0);
        }
        // The pause/resume cycle and idle come before the adapter count is expected to reach 3.
        controller.pause().resume();
        idle();
        HistoryFragment history = controller.get().historyFragment;
        RecyclerView list = history.scanFragment.historyRecycler;
        assertEquals(3, list.getAdapter().getItemCount());

        row(list, 0).performLongClick();
        // A long click switches mode to 2; back returns it to 1, the normal list.
        assertEquals(2, history.mode);
        // Back leaves select mode and stays on the tab.
        controller.get().onBackPressed();
        idle();
        assertEquals(1, history.mode);
        // currentTab is still 2, the tab opened in setUp, so back did not leave the tab.
        assertEquals(2, controller.get().currentTab);

        // Position 2 is the row not selected below, so its content is noted now for the final
        // check.
        String kept = history.scanFragment.adapter.items.get(2).data.getRawContent();
        row(list, 0).performLongClick();
        // The first select-all tap selects all three rows and the second clears them all, so the
        // button toggles; rows 0 and 1 are then tapped one by one.
        history.selectAllButton.performClick();
        assertEquals(3, history.scanFragment.getSelectedCount());
        history.selectAllButton.performClick();
        assertEquals(0, history.scanFragment.getSelectedCount());
        idle();
        row(list, 0).performClick();
        row(list, 1).performClick();
        history.deleteButton.performClick();
        idle();
        // After the idle, the delete button must have shown a DeleteAllDialog under that tag; its
        // tv_positive view confirms the delete.
        DeleteAllDialog dialog = (DeleteAllDialog) controller.get().getSupportFragmentManager().findFragmentByTag("DeleteAllDialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.tv_positive).performClick();
        idle();

        // After confirmation only the kept row remains, and the page is back in mode 1.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(kept, history.scanFragment.adapter.items.get(0).data.getRawContent());
        assertEquals(1, history.mode);
        // The database is polled separately from the page; getAll runs inside off, and its checked
        // exception is wrapped in a RuntimeException because the lambda cannot throw it.
        waitFor(() -> {
            try {
                return off(() -> AppDatabase.getInstance(controller.get()).getScanHistoryDao().getAll()).size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
