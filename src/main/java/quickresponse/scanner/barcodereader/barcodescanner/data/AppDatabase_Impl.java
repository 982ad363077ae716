/*
 * Concrete Room database behind AppDatabase. It opens SQLite at schema version 3 through
 * AppDatabaseOpenDelegate, tracks changes to the two history tables, and creates each DAO lazily
 * on first request using double-checked locking.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import android.annotation.SuppressLint;

import androidx.room.AppDatabaseOpenDelegate;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * App database for the history of scan results and QR code creation
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The DAO fields are volatile so the unlocked null check in the getters sees a fully built DAO
     * that another thread published.
     */
    public volatile CreateHistoryDao _createHistoryDao;

    public volatile ScanHistoryDao _scanHistoryDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version 3 here must equal the end version of AppDatabase's migration, or Room cannot
        // open an upgraded database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDatabaseOpenDelegate(this,
                3), "299b6334b3cb8e33b13edbf996352ce2", "9f136ecee0a3137a8a64cf8e1cc63624");

        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views. The table names must match the names used in the
        // adapters' SQL and in the migration for invalidation to reach observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "qr_scan_history",
                "qr_create_history");
    }

    @Override
    public void clearAllTables() {
    }

    @Override
    public ScanHistoryDao getScanHistoryDao() {
        // The fast path skips the lock once the DAO exists. The re-check inside the lock stops two
        // threads that both saw null from creating two DAOs.
        if (_scanHistoryDao != null) {
            return _scanHistoryDao;
        } else {
            synchronized (this) {
                if (_scanHistoryDao == null) {
                    _scanHistoryDao = new ScanHistoryDaoImpl(this);
                }
                return _scanHistoryDao;
            }
        }
    }

    @Override
    public CreateHistoryDao getCreateHistoryDao() {
        if (_createHistoryDao != null) {
            return _createHistoryDao;
        } else {
            synchronized (this) {
                if (_createHistoryDao == null) {
                    _createHistoryDao = new CreateHistoryDaoImpl(this);
                }
                return _createHistoryDao;
            }
        }
    }
}
