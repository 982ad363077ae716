/*
 * Carries one public int value, set when the event is built and mutable afterwards.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

public class SubscribedEvent {
    public int value;

    public SubscribedEvent(int value) {
        this.value = value;
    }
}
