/*
 * Checks that AppDatabase opens a hand-built version 2 SQLite file by migrating it to version 3.
 * The old scan row must survive, and the create-history table must take inserts. writeVersion2
 * builds the file with the plain platform SQLite API before Room touches it. setUp clears
 * AppDatabase's cached instance so that getInstance opens that file and not an earlier test's
 * database. Every DAO call runs through off, and HistoryRepositoryTest imports both off and
 * waitFor from here.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.google.zxing.BarcodeFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {
    /**
     * Scan table DDL as version 2 had it, so the migration gets a real old table with a row to
     * carry forward into the columns the scan DAO reads back.
     */
    static final String SCAN_TABLE_V2 = "CREATE TABLE `qr_scan_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `barcode_format` TEXT, `content_format` TEXT, `raw_content` TEXT, `display_content` TEXT, `extra_content` TEXT, `other_json_string` TEXT)";

    Context context;

    /** Room refuses queries on the main thread, which is the test's thread. */
    public static <T> T off(Callable<T> call) throws Exception {
        // Each call makes a new single-thread executor and blocks on get. The caller gets the
        // result, or an ExecutionException whose cause is what the callable threw.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about five seconds in all, then asserts once
        // more. A condition that turns true on the last pass still passes; one that never does
        // fails with an AssertionError.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() {
        // The singleton outlives one test in the same class loader.
        AppDatabase.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes, in order: the scan table, a room_master_table row, one scan row whose raw and
     * display content is "kept", then the optional extra SQL. Only then does it stamp version 2
     * and close, so Room first sees a complete file. Passing null skips the extra statement.
     */
    static void writeVersion2(File file, String extraSql) {
        // In a fresh Robolectric app the database folder may not exist, and openOrCreateDatabase
        // cannot create the file without it.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL(SCAN_TABLE_V2);
        old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        old.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{"v2"});
        old.execSQL("INSERT INTO qr_scan_history (timestamp, barcode_format, content_format, raw_content, display_content) VALUES (?,?,?,?,?)",
                new Object[]{5L, "QR_CODE", "TEXT", "kept", "kept"});
        if (extraSql != null) {
            old.execSQL(extraSql);
        }
        // setVersion writes SQLite's user_version, which Room compares with its own version to
        // decide that the 2-to-3 migration must run.
        old.setVersion(2);
        old.close();
    }

    @Test
    public void version2DatabaseMigratesTo3AndItsSchemaIsValidated() throws Exception {
        // The file is written under the name getInstance opens, so the singleton cleared in setUp
        // must migrate this file rather than create a new one.
        writeVersion2(context.getDatabasePath("qr_database"), null);
        AppDatabase db = AppDatabase.getInstance(context);
        List<ScanHistoryItem> scans = off(() -> db.getScanHistoryDao().getAll());
        assertEquals(1, scans.size());
        assertEquals("kept", scans.get(0).getRawContent());
        assertEquals(BarcodeFormat.QR_CODE, scans.get(0).getBarcodeFormat());
        // Inserting into the create table shows the migration made it; the id returned by insert
        // must equal the id read back.
        long id = off(() -> db.getCreateHistoryDao().insert(new CreateHistoryItem(CreateType.TEXT, "abc", "abc", "")));
        List<CreateHistoryItem> created = off(() -> db.getCreateHistoryDao().getAll());
        assertEquals(id, created.get(0).getId());
        assertEquals(CreateType.TEXT, created.get(0).getKind());

        // A create table left in another shape fails Room's validation, naming the table.
        writeVersion2(context.getDatabasePath("broken"), "CREATE TABLE qr_create_history (id INTEGER PRIMARY KEY, raw_content TEXT)");
        // Built directly with only the 2-to-3 migration and another file name, so the broken file
        // never becomes the singleton.
        AppDatabase broken = Room.databaseBuilder(context, AppDatabase.class, "broken").addMigrations(AppDatabase.migration2To3).build();
        try {
            // Room opens the file lazily, so the validation failure surfaces on this first query
            // and arrives wrapped in ExecutionException; its cause's message must name
            // qr_create_history.
            off(() -> broken.getCreateHistoryDao().getAll());
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("handle: qr_create_history("));
        }
    }
}
