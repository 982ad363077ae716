package quickresponse.scanner.barcodereader.barcodescanner.data;

/**
 * Mutable box for one int. The public field can be changed after construction.
 */
public class IntHolderTwo {
    public int value;

    public IntHolderTwo(int value) {
        this.value = value;
    }
}
