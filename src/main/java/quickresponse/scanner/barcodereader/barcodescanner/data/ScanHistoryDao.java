/*
 * Lists the scan-history operations: insert returning the new row id, load all, delete a batch,
 * update one item.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import java.util.List;

public interface ScanHistoryDao {
  long insert(ScanHistoryItem item);

  List<ScanHistoryItem> getAll();

  void deleteItems(List<ScanHistoryItem> items);

  void update(ScanHistoryItem item);

}
