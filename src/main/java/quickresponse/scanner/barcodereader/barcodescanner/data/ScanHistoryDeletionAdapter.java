/*
 * Supplies the SQL and binding Room uses to delete one scan-history row per item, keyed by id.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ScanHistoryDeletionAdapter extends EntityDeletionOrUpdateAdapter<ScanHistoryItem> {
  public final ScanHistoryDaoImpl dao;

  public ScanHistoryDeletionAdapter(ScanHistoryDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // Each item runs this statement once; an id that matches no row affects nothing and raises no
    // error.
    return "DELETE FROM `qr_scan_history` WHERE `id` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final ScanHistoryItem entity) {
    // The id is the only placeholder, at index 1.
    statement.bindLong(1, entity.getId());
  }
}
