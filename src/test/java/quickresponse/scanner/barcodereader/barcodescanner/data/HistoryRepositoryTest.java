/*
 * Checks that the scan and create history repositories store a repeated code once, in the
 * in-memory list and in the database. When the same code is saved again, the existing row is
 * updated instead of a new one being added. The repositories keep static singletons and static
 * cached lists, so resetHistory clears them along with AppDatabase's instance before each test.
 * Database writes finish in the background, so the test polls with waitFor and reads rows through
 * off, both taken from HistoryDatabaseTest.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import static org.junit.Assert.assertEquals;
import static quickresponse.scanner.barcodereader.barcodescanner.data.HistoryDatabaseTest.off;
import static quickresponse.scanner.barcodereader.barcodescanner.data.HistoryDatabaseTest.waitFor;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;

@RunWith(RobolectricTestRunner.class)
public class HistoryRepositoryTest {
    Context context;

    /** Resets the app's singletons, which outlive one test in the same class loader. */
    public static void resetHistory() {
        AppDatabase.instance = null;
        HistoryRepository.instance = null;
        // New list objects are assigned so the test can detect the initial load by reference: a
        // loaded repository replaces these lists rather than filling them.
        HistoryRepository.scanRecords = new ArrayList<>();
        CreateHistoryRepository.instance = null;
        CreateHistoryRepository.cachedItems = new ArrayList<>();
    }

    @Before
    public void setUp() {
        resetHistory();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void savingTheSameCodeAgainStoresItOnce() throws Exception {
        HistoryRepository scans = HistoryRepository.getInstance(context);
        CreateHistoryRepository creates = CreateHistoryRepository.getInstance(context);
        // Held by reference; once both static fields point elsewhere, the load from the database
        // has finished before any save is made.
        List<ScanHistoryItem> emptyScans = HistoryRepository.scanRecords;
        List<CreateHistoryItem> emptyCreates = CreateHistoryRepository.cachedItems;
        waitFor(() -> HistoryRepository.scanRecords != emptyScans && CreateHistoryRepository.cachedItems != emptyCreates);

        ScanHistoryItem first = new ScanHistoryItem(BarcodeFormat.QR_CODE, ParsedResultType.TEXT, "hello", "hello", "");
        scans.saveRecord(first);
        // A nonzero id means the first row is stored before the repeated save is made.
        waitFor(() -> first.getId() != 0);
        // Matching ignores surrounding spaces: " hello " as QR_CODE counts as "hello", so its
        // display text "second" replaces the first row's instead of adding a row.
        scans.saveRecord(new ScanHistoryItem(BarcodeFormat.QR_CODE, ParsedResultType.TEXT, " hello ", "second", ""));
        // Another format with the same content is another code.
        scans.saveRecord(new ScanHistoryItem(BarcodeFormat.CODE_128, ParsedResultType.TEXT, "hello", "hello", ""));
        // Two records remain, hello as QR_CODE (now showing "second") and hello as CODE_128. The
        // list changes at once, while the database is checked by polling.
        assertEquals(2, scans.getRecords().size());
        waitFor(() -> {
            try {
                // Rows are read off the main thread; a checked exception is rethrown unchecked
                // because BooleanSupplier cannot throw one.
                List<ScanHistoryItem> rows = off(() -> AppDatabase.getInstance(context).getScanHistoryDao().getAll());
                return rows.size() == 2 && rows.stream().anyMatch(r -> "second".equals(r.getDisplayContent()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        CreateHistoryItem created = new CreateHistoryItem(CreateType.WEBSITE, "http://a", "http://a", "");
        creates.addOrUpdate(created);
        waitFor(() -> created.getId() != 0);
        // For created codes, only the trimmed content decides the match. The kind differs (TEXT
        // against WEBSITE), yet one item remains, and it carries the new display text "again".
        creates.addOrUpdate(new CreateHistoryItem(CreateType.TEXT, "http://a ", "again", ""));
        assertEquals(1, creates.getCachedItems().size());
        waitFor(() -> {
            try {
                List<CreateHistoryItem> rows = off(() -> AppDatabase.getInstance(context).getCreateHistoryDao().getAll());
                return rows.size() == 1 && "again".equals(rows.get(0).getDisplayContent());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
