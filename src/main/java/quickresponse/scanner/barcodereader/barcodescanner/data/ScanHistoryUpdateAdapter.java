/*
 * Supplies the SQL and bindings Room uses to rewrite a whole scan-history row from an item, found
 * by its id. The bindings follow the insertion adapter, plus a ninth one for the WHERE clause.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ScanHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<ScanHistoryItem> {
  public final ScanHistoryDaoImpl dao;

  public ScanHistoryUpdateAdapter(ScanHistoryDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // Every column is rewritten, id included, which is set to its own value. OR ABORT undoes just
    // this statement and throws on a constraint conflict. An id with no row changes nothing.
    return "UPDATE OR ABORT `qr_scan_history` SET `id` = ?,`timestamp` = ?,`barcode_format` = ?,`content_format` = ?,`raw_content` = ?,`display_content` = ?,`extra_content` = ?,`other_json_string` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final ScanHistoryItem entity) {
    // The first placeholder is the SET id, the same value as the WHERE id at index 9.
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getTimestamp());
    final String _tmp;
    // The enums go in by name, as on insert, so valueOf in getAll can read them back.
    _tmp = dao.__converters.barcodeFormatToString(entity.getBarcodeFormat());
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = dao.__converters.contentTypeToString(entity.getContentFormat());
    if (_tmp_1 == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, _tmp_1);
    }
    // bindString rejects null, so null text fields are bound as NULL.
    if (entity.getRawContent() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getRawContent());
    }
    if (entity.getDisplayContent() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getDisplayContent());
    }
    if (entity.getExtraContent() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getExtraContent());
    }
    if (entity.getOtherJsonString() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getOtherJsonString());
    }
    // Picks the row to rewrite: an item with id 7 sets id to 7 and changes only the row whose id
    // is 7.
    statement.bindLong(9, entity.getId());
  }
}
