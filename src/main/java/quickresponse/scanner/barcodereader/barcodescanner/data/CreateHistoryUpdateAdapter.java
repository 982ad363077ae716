/*
 * Room adapter that rewrites a whole qr_create_history row matched by id. It binds the seven
 * columns as the insertion adapter does, then binds the id again for the WHERE clause.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import android.annotation.SuppressLint;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressLint("RestrictedApi")
public class CreateHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<CreateHistoryItem> {

    public final CreateHistoryDaoImpl dao;

    public CreateHistoryUpdateAdapter(CreateHistoryDaoImpl dao, RoomDatabase database) {
        super(database);

        this.dao = dao;
    }

    @SuppressWarnings({"ConstantConditions", "RedundantSuppression"})
    @Override
    public String createQuery() {
        // OR ABORT makes a constraint conflict abort the statement. An item whose id matches no
        // row changes nothing.
        return "UPDATE OR ABORT `qr_create_history` SET `id` = ?,`timestamp` = ?,`qr_kind` = ?,`raw_content` = ?,`display_content` = ?,`extra_content` = ?,`other_json_string` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt,
                     CreateHistoryItem entity) {
        // Indices 1 to 7 mirror the insertion adapter, and the kind goes through the same
        // converter.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTimestamp());
        final String _tmp = dao.__converters.kindToString(entity.getKind());
        if (_tmp == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, _tmp);
        }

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
        // Index 8 is the WHERE id. Because it is the same id bound at index 1, the row keeps its
        // primary key.
        stmt.bindLong(8, entity.getId());
    }
}
