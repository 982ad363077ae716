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
            // Goes through dao.delete, which writes the item back via the update adapter. Errors
            // are only printed.
            CreateHistoryRepository.dao.delete(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
