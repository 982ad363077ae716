/*
 * Room adapter that writes a CreateHistoryItem into qr_create_history. It binds the seven columns
 * in the order listed in its INSERT statement and converts the kind through the DAO's converters.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import android.annotation.SuppressLint;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressLint("RestrictedApi")
public class CreateHistoryInsertionAdapter extends EntityInsertionAdapter<CreateHistoryItem> {

    public final CreateHistoryDaoImpl dao;

    public CreateHistoryInsertionAdapter(CreateHistoryDaoImpl dao, RoomDatabase database) {
        super(database);

        this.dao = dao;
    }

    @SuppressWarnings({"ConstantConditions", "RedundantSuppression"})
    @Override
    public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so AUTOINCREMENT assigns a fresh id. Any other id
        // replaces that row through OR REPLACE. For example, id 0 inserts a new row, while id 7
        // overwrites row 7.
        return "INSERT OR REPLACE INTO `qr_create_history` (`id`,`timestamp`,`qr_kind`,`raw_content`,`display_content`,`extra_content`,`other_json_string`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt,
                     CreateHistoryItem entity) {
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTimestamp());
        // The kind is stored as text produced by the DAO's converters. A null conversion result is
        // stored as NULL, which the nullable qr_kind column accepts.
        final String _tmp = dao.__converters.kindToString(entity.getKind());
        if (_tmp == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, _tmp);
        }

        // Each nullable text field goes through bindNull when it is null. Indices 4 to 7 must keep
        // following the column order in the query.
        if (entity.getRawContent() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.getRawContent());
        }
        if (entity.getDisplayContent() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, entity.getDisplayContent());
        }
        if (entity.getExtraContent() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, entity.getExtraContent());
        }
        if (entity.getOtherJsonString() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, entity.getOtherJsonString());
        }
    }
}
