/*
 * Wraps one mutable int in a serializable object whose toString gives the int as decimal text;
 * value starts at 0.
 */
package quickresponse.scanner.barcodereader.barcodescanner;

import java.io.Serializable;

public final class IntHolder implements Serializable {
    public int value;

    public IntHolder() {
    }

    public IntHolder(int i) {
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
