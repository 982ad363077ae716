/*
 * Reads and writes scan-history rows for Room. Insert, batch delete and update each wrap one
 * adapter call in a transaction that commits only after the call returns and always ends in
 * finally, so a thrown error rolls it back. getAll reads every row newest first and rebuilds the
 * items, restoring the barcode format and the parsed content type from their stored names through
 * the shared converters. The adapters are built once in the constructor and then reused; the
 * insertion and update adapters reach this DAO's converters to turn the enums into text.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

import java.util.ArrayList;
import java.util.List;

public final class ScanHistoryDaoImpl implements ScanHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ScanHistoryItem> __insertionAdapterOfScanHistoryItem;

  public final EntityDeletionOrUpdateAdapter<ScanHistoryItem> __deletionAdapterOfScanHistoryItem;

  public final EntityDeletionOrUpdateAdapter<ScanHistoryItem> __updateAdapterOfScanHistoryItem;

  /**
   * The adapters read this when binding enums and getAll reads it when restoring them, so both
   * directions use the same name form.
   */
  public final HistoryTypeConverters __converters = new HistoryTypeConverters(0);

  /**
   * Each adapter gets this DAO, for its converters, and the database; all three are made once and
   * reused for every call.
   */
  public ScanHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanHistoryItem = new ScanHistoryInsertionAdapter(this, __db);
    this.__deletionAdapterOfScanHistoryItem = new ScanHistoryDeletionAdapter(this, __db);
    this.__updateAdapterOfScanHistoryItem = new ScanHistoryUpdateAdapter(this, __db);
  }

  @Override
  public long insert(final ScanHistoryItem item) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; nothing in this method writes it onto the item.
      long _result = __insertionAdapterOfScanHistoryItem.insertAndReturnId(item);
      // Without this mark, endTransaction rolls the insert back instead of committing it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItems(final List<ScanHistoryItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: either every delete stays or, after a throw, none
      // does.
      __deletionAdapterOfScanHistoryItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ScanHistoryItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is not returned, so an id with no row changes nothing
      // and raises no error.
      __updateAdapterOfScanHistoryItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ScanHistoryItem> getAll() {
    // Newest first; the query has no placeholders, so the statement is acquired with zero
    // arguments.
    final String _sql = "SELECT * FROM qr_scan_history ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if its column is missing, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode_format");
      final int _cursorIndexOfContentFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "content_format");
      final int _cursorIndexOfRawContent = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_content");
      final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "display_content");
      final int _cursorIndexOfExtraContent = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_content");
      final int _cursorIndexOfOtherJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "other_json_string");
      // Sized to the row count up front.
      final List<ScanHistoryItem> _result = new ArrayList<ScanHistoryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanHistoryItem _item;
        final BarcodeFormat _tmpBarcodeFormat;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfBarcodeFormat);
        // valueOf on the stored name: unknown text or a NULL column throws and ends the read.
        _tmpBarcodeFormat = __converters.toBarcodeFormat(_tmp);
        final ParsedResultType _tmpContentFormat;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfContentFormat);
        _tmpContentFormat = __converters.toParsedResultType(_tmp_1);
        final String _tmpRawContent;
        _tmpRawContent = _cursor.getString(_cursorIndexOfRawContent);
        final String _tmpDisplayContent;
        _tmpDisplayContent = _cursor.getString(_cursorIndexOfDisplayContent);
        final String _tmpExtraContent;
        _tmpExtraContent = _cursor.getString(_cursorIndexOfExtraContent);
        // Id, timestamp and JSON are set after the constructor, so the timestamp read here
        // replaces the build-time default.
        _item = new ScanHistoryItem(_tmpBarcodeFormat,_tmpContentFormat,_tmpRawContent,_tmpDisplayContent,_tmpExtraContent);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpOtherJsonString;
        _tmpOtherJsonString = _cursor.getString(_cursorIndexOfOtherJsonString);
        _item.setOtherJsonString(_tmpOtherJsonString);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a conversion throws; the statement is then returned to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
