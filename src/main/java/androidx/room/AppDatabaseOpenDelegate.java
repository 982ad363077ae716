/*
 * Creates, checks and opens the SQLite schema for two history tables within Room's open cycle.
 * RoomOpenHelper calls createAllTables when the database is new, dropAllTables for a destructive
 * migration, and onValidateSchema to compare the live tables with the expected shape. onCreate and
 * onOpen then pass the database on to the registered callbacks. The delegate shares state with the
 * database object: onOpen stores the open handle in its mDatabase field and starts its
 * invalidation tracker before any callback runs. The CREATE statements, the identity hash and the
 * column maps in onValidateSchema describe one schema and must change together.
 */
package androidx.room;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

import quickresponse.scanner.barcodereader.barcodescanner.data.AppDatabase_Impl;

/**
 * Schema of AppDatabase_Impl for RoomOpenHelper. It sits in androidx.room to reach the database's
 * callbacks, open database and invalidation tracker.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Every hook reads its callback list from this object, and onOpen also writes the open handle
     * into it.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes a second run over existing tables do nothing. AUTOINCREMENT stops
        // SQLite from reusing the ids of deleted rows. Only id and timestamp are NOT NULL, so
        // every text column accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qr_scan_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `barcode_format` TEXT, `content_format` TEXT, `raw_content` TEXT, `display_content` TEXT, `extra_content` TEXT, `other_json_string` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qr_create_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `qr_kind` TEXT, `raw_content` TEXT, `display_content` TEXT, `extra_content` TEXT, `other_json_string` TEXT)");
        // The master table records the identity hash of this schema. INSERT OR REPLACE always
        // writes the same id, so running this twice overwrites the single row instead of adding a
        // second one.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                new Object[]{"299b6334b3cb8e33b13edbf996352ce2"});
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped and room_master_table is left in place. The
        // callbacks hear of the loss through onDestructiveMigration, after both drops.
        _db.execSQL("DROP TABLE IF EXISTS `qr_scan_history`");
        _db.execSQL("DROP TABLE IF EXISTS `qr_create_history`");
        // mCallbacks is null when no callbacks were registered, so every hook checks it before
        // looping.
        if (database.mCallbacks != null) {
            for (RoomDatabase.Callback callback : database.mCallbacks) {
                callback.onDestructiveMigration(_db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
        if (database.mCallbacks != null) {
            for (RoomDatabase.Callback callback : database.mCallbacks) {
                callback.onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialised before the callback loop, so both are
        // in place by the time any onOpen callback runs.
        database.mDatabase = _db;
        database.internalInitInvalidationTracker(_db);
        if (database.mCallbacks != null) {
            for (RoomDatabase.Callback callback : database.mCallbacks) {
                callback.onOpen(_db);
            }
        }
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape is rebuilt on every call. Each Column holds the name, SQL type, NOT
        // NULL flag and primary-key position: 1 for id and 0 for every other column. The map
        // sizes, 8 here and 7 below, match the column counts.
        final HashMap<String, TableInfo.Column> _columnsScan = new HashMap<String, TableInfo.Column>(8);
        _columnsScan.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScan.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScan.put("barcode_format", new TableInfo.Column("barcode_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScan.put("content_format", new TableInfo.Column("content_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScan.put("raw_content", new TableInfo.Column("raw_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScan.put("display_content", new TableInfo.Column("display_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScan.put("extra_content", new TableInfo.Column("extra_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScan.put("other_json_string", new TableInfo.Column("other_json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoScan = new TableInfo("qr_scan_history", _columnsScan,
                new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read inspects the live table. equals compares the name, columns, foreign keys
        // and indices, so a change in any column's type, nullability or key position fails
        // validation.
        final TableInfo _existingScan = TableInfo.read(_db, "qr_scan_history");
        if (!_infoScan.equals(_existingScan)) {
            // The method returns at the first mismatch with both descriptions in the message, so
            // qr_create_history is checked only when qr_scan_history matched.
            return new RoomOpenHelper.ValidationResult(false, "qr_scan_history(quickresponse.scanner.barcodereader.barcodescanner.data.ScanHistoryItem).\n Expected:\n" + _infoScan + "\n Found:\n" + _existingScan);
        }
        final HashMap<String, TableInfo.Column> _columnsCreate = new HashMap<String, TableInfo.Column>(7);
        _columnsCreate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreate.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreate.put("qr_kind", new TableInfo.Column("qr_kind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreate.put("raw_content", new TableInfo.Column("raw_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreate.put("display_content", new TableInfo.Column("display_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreate.put("extra_content", new TableInfo.Column("extra_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreate.put("other_json_string", new TableInfo.Column("other_json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCreate = new TableInfo("qr_create_history", _columnsCreate,
                new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCreate = TableInfo.read(_db, "qr_create_history");
        if (!_infoCreate.equals(_existingCreate)) {
            return new RoomOpenHelper.ValidationResult(false, "qr_create_history(quickresponse.scanner.barcodereader.barcodescanner.data.CreateHistoryItem).\n Expected:\n" + _infoCreate + "\n Found:\n" + _existingCreate);
        }
        // Reached only when both tables match. The true result with no message lets the open go
        // ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
