/*
 * Supplies the insert SQL and the per-item bindings Room uses to store a scan-history row, turning
 * the two enums into text through the DAO's converters.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ScanHistoryInsertionAdapter extends EntityInsertionAdapter<ScanHistoryItem> {
  public final ScanHistoryDaoImpl dao;

  public ScanHistoryInsertionAdapter(ScanHistoryDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // With OR REPLACE, an insert whose id already exists overwrites that row. nullif turns id 0,
    // which a new item holds, into NULL instead of storing 0. The eight placeholders are bound in
    // column order below.
    return "INSERT OR REPLACE INTO `qr_scan_history` (`id`,`timestamp`,`barcode_format`,`content_format`,`raw_content`,`display_content`,`extra_content`,`other_json_string`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final ScanHistoryItem entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getTimestamp());
    final String _tmp;
    // The enum goes in as its constant name, which toBarcodeFormat reads back with valueOf; if the
    // converter returns null, the branch binds NULL.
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
    // bindString does not take null, so each nullable text field goes through bindNull instead.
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
  }
}
