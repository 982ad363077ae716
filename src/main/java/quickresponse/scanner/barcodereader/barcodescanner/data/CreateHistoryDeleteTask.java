/*
 * Deletes a batch of create-history items through the repository's static DAO on whichever thread
 * runs it; any Throwable, errors included, is printed and swallowed.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import java.util.List;

// Tâche pour supprimer des éléments dans la base de données
public class CreateHistoryDeleteTask implements Runnable {
    public final CreateHistoryRepository repository;
    public final List items;

    public CreateHistoryDeleteTask(CreateHistoryRepository repository, List items) {
        this.repository = repository;
        this.items = items;
    }

    @Override
    public void run() {
        try {
            CreateHistoryRepository.dao.deleteAll(items);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }
}
