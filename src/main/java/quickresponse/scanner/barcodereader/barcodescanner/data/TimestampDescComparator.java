/*
 * Comparator that orders scan history newest first by comparing timestamps in reverse.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import java.util.Comparator;

public class TimestampDescComparator implements Comparator<ScanHistoryItem> {

    public final HistoryRepository repository;

    public TimestampDescComparator(HistoryRepository repository) {
        this.repository = repository;
    }

    @Override
    public int compare(ScanHistoryItem lhs, ScanHistoryItem rhs) {
        // Passing rhs first reverses the order. For example, timestamps 5 and 9 sort as 9, then 5.
        return Long.compare(
                rhs.getTimestamp(),
                lhs.getTimestamp()
        );
    }
}
