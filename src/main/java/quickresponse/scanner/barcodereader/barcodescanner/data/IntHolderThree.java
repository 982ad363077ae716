package quickresponse.scanner.barcodereader.barcodescanner.data;

/**
 * Mutable box for one int. The public field can be changed after construction.
 */
public class IntHolderThree {
    public int value;

    public IntHolderThree(int value) {
        this.value = value;
    }
}
