/*
 * Holds one scanned code's history entry: the barcode format, the parsed content type, the raw,
 * display and extra text, an optional JSON string, and an id and timestamp. The fields are public,
 * and only some have setters. The DAO builds items from rows and sets id, timestamp and JSON
 * afterwards.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

public class ScanHistoryItem {
    /**
     * Id, timestamp and JSON are not taken here; id stays 0 and timestamp holds the build time
     * until they are set.
     */
    public ScanHistoryItem(BarcodeFormat barcodeFormat, ParsedResultType contentFormat, String rawContent, String displayContent, String extraContent) {
        this.barcodeFormat = barcodeFormat;
        this.contentFormat = contentFormat;
        this.rawContent = rawContent;
        this.displayContent = displayContent;
        this.extraContent = extraContent;
    }

    /**
     * 0 for an item never stored. The insertion adapter binds 0 as NULL, and the update and delete
     * adapters find rows by this value.
     */
    public long id;

    public void setId(long id) {
        this.id = id;
    }

    public BarcodeFormat barcodeFormat;

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    /**
     * Has no setter; it is stored as the enum's name and restored with valueOf.
     */
    public ParsedResultType contentFormat;

    /**
     * May be null; the adapters then bind NULL for it.
     */
    public String rawContent;

    public String displayContent;

    public String extraContent;

    // Add a timestamp field with a default value of the history item creation date
    public long timestamp = System.currentTimeMillis();

    /**
     * Not a constructor argument; it stays null unless set, and is then stored as NULL.
     */
    public String otherJsonString;

    /**
     * getAll calls this to replace the build-time default with the stored value.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtraContent(String extraContent) {
        this.extraContent = extraContent;
    }

    public void setOtherJsonString(String otherJsonString) {
        this.otherJsonString = otherJsonString;
    }

    public long getId() {
        return id;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    public ParsedResultType getContentFormat() {
        return contentFormat;
    }

    public String getRawContent() {
        return rawContent;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public String getExtraContent() {
        return extraContent;
    }

    public String getOtherJsonString() {
        return otherJsonString;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
