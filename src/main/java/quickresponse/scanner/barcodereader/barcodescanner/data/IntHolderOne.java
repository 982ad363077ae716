package quickresponse.scanner.barcodereader.barcodescanner.data;

/**
 * Mutable box for one int. The public field can be changed after construction.
 */
public class IntHolderOne {
    public int value;

    public IntHolderOne(int value) {
        this.value = value;
    }
}
