/*
 * Operations on created-code history: insert returns the new row id, plus update, bulk delete and
 * load-all.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import java.util.List;

public interface CreateHistoryDao {

    long insert(CreateHistoryItem item);

    void update(CreateHistoryItem item);

    void deleteAll(List<CreateHistoryItem> items);

    List<CreateHistoryItem> getAll();
}
