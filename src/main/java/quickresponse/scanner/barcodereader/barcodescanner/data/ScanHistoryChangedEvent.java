/*
 * Carries one public int value, set when the event is built and mutable afterwards.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

public class ScanHistoryChangedEvent {
    public int value;

    public ScanHistoryChangedEvent(int value) {
        this.value = value;
    }
}
