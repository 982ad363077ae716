/*
 * Mutable box holding a single int in the public field value.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.event;

public class IntHolder {
    public int value;
    public IntHolder(int value){this.value = value;}

}
