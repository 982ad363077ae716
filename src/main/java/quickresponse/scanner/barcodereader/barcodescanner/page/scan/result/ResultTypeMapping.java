/*
 * Built once when the class loads, so a format's badge index is just
 * formatIndexes[format.ordinal()] with no switch.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import com.google.zxing.BarcodeFormat;

/**
 * Indexed by BarcodeFormat ordinal: the 2D formats with their own badge (DATA_MATRIX 1, AZTEC 2,
 * PDF_417 3). Others stay 0.
 */
public class ResultTypeMapping {
    /**
     * Sized to the enum's length, so the ordinal of any format is a valid index.
     */
    public static final int[] formatIndexes = new int[BarcodeFormat.values().length];

    static {
        formatIndexes[BarcodeFormat.DATA_MATRIX.ordinal()] = 1;
        formatIndexes[BarcodeFormat.AZTEC.ordinal()] = 2;
        formatIndexes[BarcodeFormat.PDF_417.ordinal()] = 3;
    }
}
