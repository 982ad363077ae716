package me.dm7.barcodescanner.zbar;

/**
 * Encapsulates the result of decoding a barcode within an image.
 */
public class Result {
    /**
     * Fields are public, so callers can set them directly without going through the setters.
     */
    public String mContents;
    public BarcodeFormat mBarcodeFormat;

    /**
     * Both fields stay null until the setters run, so either getter may return null.
     */
    public Result() {}

    /**
     * @return raw text encoded by the barcode
     */
    public String getContents() {
        return mContents;
    }

    /**
     * @return {@link BarcodeFormat} representing the format of the barcode that was decoded
     */
    public BarcodeFormat getBarcodeFormat() {
        return mBarcodeFormat;
    }

    /**
     * @param format {@link BarcodeFormat} representing the format of the barcode that was decoded
     */
    public void setBarcodeFormat(BarcodeFormat format) {
        mBarcodeFormat = format;
    }

    /**
     * @param contents raw text encoded by the barcode
     */
    public void setContents(String contents) {
        mContents = contents;
    }

    // The int argument is ignored.
    public Result(int i) {}
}
