/*
 * Schema migration that creates the qr_create_history table. Its column names and types must match
 * those the three create-history adapters bind.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration for creating a new table to store QR code creation records
 */
public class CreateHistoryTableMigration extends Migration {

    public CreateHistoryTableMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `qr_create_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `qr_kind` TEXT, `raw_content` TEXT, `display_content` TEXT, `extra_content` TEXT, `other_json_string` TEXT)");
    }

    /**
     * AppDatabase uses this three-argument constructor. The third argument is not used.
     */
    public CreateHistoryTableMigration(int startVersion, int endVersion, int reserved) {
        super(startVersion, endVersion);
    }
}
