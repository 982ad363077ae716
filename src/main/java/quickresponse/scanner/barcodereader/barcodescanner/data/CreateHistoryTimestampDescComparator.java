package quickresponse.scanner.barcodereader.barcodescanner.data;

import java.util.Comparator;

// Comparator pour trier les éléments par timestamp décroissant
public class CreateHistoryTimestampDescComparator implements Comparator<CreateHistoryItem> {
    public final CreateHistoryRepository repository;

    public CreateHistoryTimestampDescComparator(CreateHistoryRepository repository) {
        this.repository = repository;
    }

    /**
     * Newest first. Long.compare cannot overflow the way a subtraction could, and equal timestamps
     * keep their order in the stable sort.
     */
    @Override
    public int compare(CreateHistoryItem o1, CreateHistoryItem o2) {
        // Compare par le long timestamp décroissant
        return Long.compare(o2.getTimestamp(), o1.getTimestamp());
    }
}
