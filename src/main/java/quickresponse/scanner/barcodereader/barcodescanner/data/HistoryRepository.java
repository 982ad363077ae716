/*
 * Keeps scan history in a static in-memory list backed by the Room DAO. The constructor, run once
 * through getInstance, fetches the DAO and loads records on a background thread. saveRecord and
 * deleteRecords change the list immediately and hand the database write to new threads. The static
 * DAO and list are shared with the task classes, so getInstance must run before any load, insert
 * or update task uses the DAO.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import android.content.Context;

import com.google.zxing.client.result.ParsedResultType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;

public class HistoryRepository {

    /**
     * Read by InsertRecordTask and UpdateRecordTask. It stays null if fetching the DAO threw, and
     * the tasks then print and swallow the resulting exception.
     */
    public static ScanHistoryDao scanHistoryDao;
    public static HistoryRepository instance;
    /**
     * loadRecords replaces this list wholesale with the DAO result. Until then, readers see this
     * initial empty list.
     */
    public static List<ScanHistoryItem> scanRecords = new ArrayList<>();

    public HistoryRepository(Context context) {
        try {
            scanHistoryDao = AppDatabase.getInstance(context).getScanHistoryDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loading runs on its own thread, so the constructor returns before any records are read.
        new Thread(new LoadRecordsTask(context)).start();
    }

    public static synchronized HistoryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryRepository(context);
        }

        return instance;
    }

    /**
     * After the list is loaded, the first-wifi flag is cleared once if any stored record has WIFI
     * content. A failure in that check is caught separately, so the loaded list is kept. When
     * construction went through getInstance, the getInstance call here waits for the class lock
     * and returns that same instance.
     */
    public static void loadRecords(Context context) {
        try {
            scanRecords = scanHistoryDao.getAll();

            if (context != null) {
                try {
                    if (AppState.isFirstConnectWifi()) {
                        List<ScanHistoryItem> list = HistoryRepository.getInstance(context).getRecords();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getContentFormat() == ParsedResultType.WIFI) {
                                AppState.setFirstConnectWifi(context, false);
                                break;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call starts its own thread, so separate writes run in no guaranteed order.
     */
    public final void insertAsync(ScanHistoryItem item) {
        new Thread(new InsertRecordTask(this, item)).start();
    }

    public final void updateAsync(ScanHistoryItem item) {
        new Thread(new UpdateRecordTask(this, item)).start();
    }

    public final void sortRecords() {
        if (scanRecords == null || scanRecords.isEmpty()) {
            return;
        }

        Collections.sort(scanRecords, new TimestampDescComparator(this));
    }

    /**
     * Two records count as the same when they have the same barcode format and the same trimmed
     * raw content. For example, " abc " matches "abc". A match keeps its id, so the update targets
     * its existing row; otherwise the new item is appended and inserted. Re-sorting afterwards
     * keeps the list newest-first.
     */
    public void saveRecord(ScanHistoryItem scanHistoryItem) {
        ScanHistoryItem sameItem = null;
        for (ScanHistoryItem item : scanRecords) {
            if (item.getBarcodeFormat() == scanHistoryItem.getBarcodeFormat()
                    && item.getRawContent().trim().equals(scanHistoryItem.getRawContent().trim())) {
                sameItem = item;
                break;
            }
        }

        if (sameItem != null) {
            sameItem.setTimestamp(scanHistoryItem.getTimestamp());
            sameItem.setExtraContent(scanHistoryItem.getExtraContent());
            sameItem.setBarcodeFormat(scanHistoryItem.getBarcodeFormat());
            sameItem.setDisplayContent(scanHistoryItem.getDisplayContent());
            sameItem.setOtherJsonString(scanHistoryItem.getOtherJsonString());
            updateAsync(sameItem);
        } else {
            scanRecords.add(scanHistoryItem);
            insertAsync(scanHistoryItem);
        }

        sortRecords();
    }

    /**
     * Returns without touching the database when the cache is empty. Each item in the list removes
     * at most the first cached record with its id. The database delete then runs on its own
     * thread.
     */
    public void deleteRecords(List<ScanHistoryItem> list) {
        if (scanRecords == null || scanRecords.isEmpty()) {
            return;
        }

        for (ScanHistoryItem scanHistoryItem : list) {
            for (int i = 0; i < scanRecords.size(); i++) {
                if (scanHistoryItem.getId() == scanRecords.get(i).getId()) {
                    scanRecords.remove(i);
                    break;
                }
            }
        }

        new Thread(new ScanHistoryDeleteTask(this, list)).start();
    }

    /**
     * Returns the shared list itself, so callers see later additions, removals and re-sorts.
     */
    public List<ScanHistoryItem> getRecords() {
        return scanRecords;
    }
}
