/*
 * Room adapter that deletes created-code history rows by primary key. Only the item's id is bound
 * into the single placeholder, so all other fields of the item are ignored.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import android.annotation.SuppressLint;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressLint("RestrictedApi")
public class CreateHistoryDeletionAdapter extends EntityDeletionOrUpdateAdapter<CreateHistoryItem> {

    public final CreateHistoryDaoImpl dao;

    public CreateHistoryDeletionAdapter(CreateHistoryDaoImpl dao, RoomDatabase database) {
        super(database);

        this.dao = dao;
    }

    @SuppressWarnings({"ConstantConditions", "RedundantSuppression"})
    @Override
    public String createQuery() {
        return "DELETE FROM `qr_create_history` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt,
                     CreateHistoryItem entity) {
        // Index 1 is the only placeholder. An id that matches no row deletes nothing.
        stmt.bindLong(1, entity.getId());
    }
}
