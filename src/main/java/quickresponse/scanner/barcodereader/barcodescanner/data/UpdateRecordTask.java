/*
 * Updates one scan history item through the repository's static DAO on the calling thread. Any
 * exception, including one from a null DAO, is printed and swallowed.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

public class UpdateRecordTask implements Runnable {

    public final HistoryRepository repository;
    public final ScanHistoryItem item;

    public UpdateRecordTask(HistoryRepository repository, ScanHistoryItem item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    public void run() {
        try {
            HistoryRepository.scanHistoryDao.update(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
