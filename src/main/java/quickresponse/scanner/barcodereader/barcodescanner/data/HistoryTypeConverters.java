/*
 * Turns enums into text for storage and back again, for the barcode format, the parsed content
 * type and the create kind. The read direction uses valueOf, so it throws on text that names no
 * constant and on null.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

public class HistoryTypeConverters {

    public HistoryTypeConverters() {}

    public BarcodeFormat toBarcodeFormat(String value) {
        return BarcodeFormat.valueOf(value);
    }

    public String barcodeFormatToString(BarcodeFormat format) {
        return format.name();
    }

    public String contentTypeToString(ParsedResultType type) {
        return type.name();
    }

    public String kindToString(CreateTypeResources.CreateType kind) {
        // Uses toString, not name, so the stored text comes back through toContentKind only while
        // the two return the same string.
        return kind.toString();
    }

    public ParsedResultType toParsedResultType(String value) {
        return ParsedResultType.valueOf(value);
    }

    public CreateTypeResources.CreateType toContentKind(String value) {
        return CreateTypeResources.CreateType.valueOf(value);
    }

    /**
     * Both DAOs build their converters with this form; the int has no effect.
     */
    public HistoryTypeConverters(int ignored) {}

}
