/*
 * Room database holding the scan-history and create-history tables. getInstance lazily builds one
 * process-wide instance named "qr_database" and registers the 2-to-3 migration, which adds the
 * create-history table.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;

    public abstract ScanHistoryDao getScanHistoryDao();

    public abstract CreateHistoryDao getCreateHistoryDao();

    public static final Migration migration2To3 = new CreateHistoryTableMigration(
            2,
            3,
            0
    );

    /**
     * The method is synchronized, so concurrent first calls build only one instance. The
     * application context is passed so the singleton does not keep the caller's context.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "qr_database")
                           .addMigrations(migration2To3)
                           .build();
        }
        return instance;
    }
}
