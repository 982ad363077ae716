/*
 * Groups ZXing formats by kind into EnumSets: retail product codes, industrial 1D codes, and one
 * single-format set for each of the four 2D formats, QR, Data Matrix, Aztec and PDF417.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * The groups of formats the camera scan decodes (DecodeThread adds them all when none are given).
 */
public final class BarcodeFormatSets {

    /**
     * UPC, EAN and RSS (GS1 DataBar) are the formats printed on retail goods; no format appears in
     * more than one set, so a union of sets holds no duplicates.
     */
    public static final Set<BarcodeFormat> productFormats = EnumSet.of(BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14,
            BarcodeFormat.RSS_EXPANDED);
    /**
     * ITF and Codabar sit with the other 1D industrial and logistics symbologies rather than with
     * the product codes.
     */
    public static final Set<BarcodeFormat> industrialFormats = EnumSet.of(BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
    public static final Set<BarcodeFormat> qrCodeFormats = EnumSet.of(BarcodeFormat.QR_CODE);
    public static final Set<BarcodeFormat> dataMatrixFormats = EnumSet.of(BarcodeFormat.DATA_MATRIX);
    public static final Set<BarcodeFormat> aztecFormats = EnumSet.of(BarcodeFormat.AZTEC);
    public static final Set<BarcodeFormat> pdf417Formats = EnumSet.of(BarcodeFormat.PDF_417);
}
