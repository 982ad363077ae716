/*
 * Reads and writes create-history rows for Room. Insert, batch delete and update each run in their
 * own transaction: begin, hand the item to the matching adapter, mark success, then end in a
 * finally block, so a thrown error rolls the work back. getAll runs a fixed query newest first and
 * rebuilds each row into a CreateHistoryItem, turning the stored kind text back into its enum
 * through the shared converters. The three adapters are built once in the constructor from this
 * DAO and the database, and every later call reuses them.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

public final class CreateHistoryDaoImpl implements CreateHistoryDao {
  /**
   * Turns the stored kind text back into its enum while getAll reads rows.
   */
  public final HistoryTypeConverters __converters = new HistoryTypeConverters(0);

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CreateHistoryItem> __insertionAdapterOfCreateHistoryItem;

  public final EntityDeletionOrUpdateAdapter<CreateHistoryItem> __deletionAdapterOfCreateHistoryItem;

  public final EntityDeletionOrUpdateAdapter<CreateHistoryItem> __updateAdapterOfCreateHistoryItem;

  /**
   * Builds the insert, delete and update adapters once, so later calls never create new ones.
   */
  public CreateHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreateHistoryItem = new CreateHistoryInsertionAdapter(this, __db);
    this.__deletionAdapterOfCreateHistoryItem = new CreateHistoryDeletionAdapter(this, __db);
    this.__updateAdapterOfCreateHistoryItem = new CreateHistoryUpdateAdapter(this, __db);
  }

  @Override
  public long insert(final CreateHistoryItem item) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row, which CreateHistoryInsertTask writes back onto the
      // item.
      long _result = __insertionAdapterOfCreateHistoryItem.insertAndReturnId(item);
      // Without this mark, endTransaction rolls the insert back instead of committing it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<CreateHistoryItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so if a delete throws part way, none of the
      // deletes stay.
      __deletionAdapterOfCreateHistoryItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the item back to the database through the update adapter
  @Override
  public void update(final CreateHistoryItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, but it is dropped here, so an item whose id has
      // no row goes unnoticed.
      __updateAdapterOfCreateHistoryItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CreateHistoryItem> getAll() {
    // Newest first, the same order the repository's comparator keeps in the cache.
    final String _sql = "SELECT * FROM qr_create_history ORDER BY timestamp DESC";
    // Zero bound arguments because the query has no placeholders; the statement goes back to
    // Room's pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so a schema mismatch fails before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_kind");
      final int _cursorIndexOfRawContent = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_content");
      final int _cursorIndexOfDisplayContent = CursorUtil.getColumnIndexOrThrow(_cursor, "display_content");
      final int _cursorIndexOfExtraContent = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_content");
      final int _cursorIndexOfOtherJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "other_json_string");
      // Sized to the row count, so the list does not grow while it fills.
      final List<CreateHistoryItem> _result = new ArrayList<CreateHistoryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreateHistoryItem _item;
        final CreateTypeResources.CreateType _tmpKind;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfKind);
        // valueOf on the stored text: a value that names no constant, or a NULL column, throws and
        // ends the whole read.
        _tmpKind = __converters.toContentKind(_tmp);
        final String _tmpRawContent;
        _tmpRawContent = _cursor.getString(_cursorIndexOfRawContent);
        final String _tmpDisplayContent;
        _tmpDisplayContent = _cursor.getString(_cursorIndexOfDisplayContent);
        final String _tmpExtraContent;
        _tmpExtraContent = _cursor.getString(_cursorIndexOfExtraContent);
        // Id, timestamp and extra JSON are not constructor arguments, so they are set afterwards,
        // and the stored timestamp replaces the creation-time default.
        _item = new CreateHistoryItem(_tmpKind,_tmpRawContent,_tmpDisplayContent,_tmpExtraContent);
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
      // Runs even when a conversion throws, so the cursor is always closed.
      _cursor.close();
      _statement.release();
    }
  }
}
