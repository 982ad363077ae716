/*
 * Carries one public int value, set when the event is built and mutable afterwards.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

public class CreateHistoryChangedEvent {
    public int value;

    public CreateHistoryChangedEvent(int value) {
        this.value = value;
    }
}
