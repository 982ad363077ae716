/*
 * Inserts one scan history item through the repository's static DAO on the calling thread and
 * writes the returned row id back onto the item. Any exception is printed and swallowed.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

public class InsertRecordTask implements Runnable {

    public final HistoryRepository repository;
    public final ScanHistoryItem item;

    public InsertRecordTask(HistoryRepository repository, ScanHistoryItem item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            item.setId(HistoryRepository.scanHistoryDao.insert(item));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
