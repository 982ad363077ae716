package quickresponse.scanner.barcodereader.barcodescanner.data;

import java.util.List;

// Tâche pour charger les éléments depuis la base de données vers le cache
public class CreateHistoryLoadTask implements Runnable {
    public final CreateHistoryRepository repository;

    public CreateHistoryLoadTask(CreateHistoryRepository repository) {
        this.repository = repository;
    }

    /**
     * Replaces the shared cache list with a fresh one from the database. On any failure the old
     * list stays.
     */
    @Override
    public void run() {
        try {
            List<CreateHistoryItem> fromDB = CreateHistoryRepository.dao.getAll();
            CreateHistoryRepository.cachedItems = fromDB;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }
}
