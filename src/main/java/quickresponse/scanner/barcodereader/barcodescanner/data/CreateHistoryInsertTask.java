/*
 * Inserts one create-history item on whichever thread runs it and writes the new row id onto it;
 * exceptions are printed and dropped.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

// Tâche pour insérer un élément dans la base de données
public class CreateHistoryInsertTask implements Runnable {
    public final CreateHistoryRepository repository;
    public final CreateHistoryItem item;

    public CreateHistoryInsertTask(CreateHistoryRepository repository, CreateHistoryItem item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            // The same object sits in the repository's cache, so the cached entry gains the id
            // that later deletes match on.
            item.setId(CreateHistoryRepository.dao.insert(item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
