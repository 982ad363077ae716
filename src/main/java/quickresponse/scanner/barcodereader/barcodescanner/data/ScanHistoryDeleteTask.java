/*
 * Deletes a batch of scan-history items through the static DAO held by HistoryRepository, on
 * whichever thread runs it; exceptions are printed and swallowed.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import java.util.List;

// Tâche pour supprimer des éléments dans la base de données
public class ScanHistoryDeleteTask implements Runnable {
    public final HistoryRepository repository;
    public final List items;

    public ScanHistoryDeleteTask(HistoryRepository repository, List items) {
        this.repository = repository;
        this.items = items;
    }

    @Override
    public void run() {
        try {
            // Rows are matched by id only, so the items' other fields make no difference to what
            // is removed.
            HistoryRepository.scanHistoryDao.deleteItems(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
