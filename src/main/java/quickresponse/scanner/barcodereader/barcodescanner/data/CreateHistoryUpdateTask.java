package quickresponse.scanner.barcodereader.barcodescanner.data;

// Tâche pour mettre à jour un élément dans la base de données
public class CreateHistoryUpdateTask implements Runnable {
    public final CreateHistoryRepository repository;
    public final CreateHistoryItem item;

    public CreateHistoryUpdateTask(CreateHistoryRepository repository, CreateHistoryItem item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            // Writes the item back via the update adapter. Errors are only printed.
            CreateHistoryRepository.dao.update(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
