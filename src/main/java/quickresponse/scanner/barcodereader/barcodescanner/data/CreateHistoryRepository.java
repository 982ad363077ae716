package quickresponse.scanner.barcodereader.barcodescanner.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cache, DAO and instance are static, so every instance shares one cache and one DAO.
 */
public class CreateHistoryRepository {
    // Singleton pour garantir une seule instance
    public static CreateHistoryRepository instance;

    // DAO pour l'accès aux données
    public static CreateHistoryDao dao;

    // Cache pour les éléments d'historique
    public static List<CreateHistoryItem> cachedItems = new ArrayList<>();

    public CreateHistoryRepository(Context context) {
        dao = AppDatabase.getInstance(context).getCreateHistoryDao();
        // Loading runs in the background. Until it finishes, cachedItems may still be the initial
        // empty list; it is then replaced by the loaded one.
        new Thread(new CreateHistoryLoadTask(this)).start();
    }

    // Obtenez l'instance unique du repository
    public static synchronized CreateHistoryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new CreateHistoryRepository(context);
        }
        return instance;
    }

    // Méthode pour ajouter ou mettre à jour un élément dans l'historique
    public void addOrUpdate(CreateHistoryItem item) {
        CreateHistoryItem same = null;
        for (CreateHistoryItem cachedItem : cachedItems) {
            // Items count as the same when their raw content matches after trimming. A null raw
            // content throws here.
            if (cachedItem.getRawContent().trim().equals(item.getRawContent().trim())) {
                same = cachedItem;
                break;
            }
        }
        // The matched item keeps its id and cache slot and is updated in place with the new
        // values.
        if (same != null) {
            //Set new timestamp
            same.setTimestamp(item.getTimestamp());
            same.setExtraContent(item.getExtraContent());
            same.setKind(item.getKind());
            same.setDisplayContent(item.getDisplayContent());
            same.setOtherJsonString(item.getOtherJsonString());
            //Update
            updateItemAsync(same);
        } else {
            cachedItems.add(item);
            //Add
            insertItemAsync(item);
        }
        // Sorting after every change keeps the cache newest first, matching the database order.
        sortCache();
    }

    // Méthode pour obtenir les éléments en cache
    public List<CreateHistoryItem> getCachedItems() {
        return cachedItems;
    }

    // Méthode pour supprimer les éléments d'historique
    public void deleteItems(List<CreateHistoryItem> items) {
        // With an empty cache, nothing is deleted from the database either.
        if (cachedItems == null || cachedItems.isEmpty()) {
            return;
        }
        for (CreateHistoryItem item : items) {
            //Find and remove in cache too
            for (int i = 0; i < cachedItems.size(); i++) {
                // Matched by id. Only the first cache entry with that id is removed per item.
                if (item.getId() == cachedItems.get(i).getId()) {
                    cachedItems.remove(i);
                    break;
                }
            }
        }
        // Start a new thread to delete the items from the database
        new Thread(new CreateHistoryDeleteTask(this, items)).start();
    }

    // Méthode pour trier les éléments en cache par timestamp décroissant
    public final void sortCache() {
        // Only the cache is sorted; the database returns rows in its own order.
        if (cachedItems != null && !cachedItems.isEmpty()) {

            // Trier en utilisant le custom comparator
            Collections.sort(cachedItems, new CreateHistoryTimestampDescComparator(this));
        }
    }

    // Méthode pour insérer un élément dans l'historique
    public final void insertItemAsync(CreateHistoryItem item) {
        new Thread(new CreateHistoryInsertTask(this, item)).start();
    }

    // Méthode pour mettre à jour un élément dans l'historique
    public final void updateItemAsync(CreateHistoryItem item) {
        new Thread(new CreateHistoryUpdateTask(this, item)).start();
    }
}
