/*
 * Builds vCard 3.0 text from contact fields. Line breaks are stripped from each value so that no
 * value can begin a new property line.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

public class ContactFormatter {

    /**
     * Removes every LF and CR, so "a\r\nb" becomes "ab". A null argument throws
     * NullPointerException, so callers must pass empty strings for missing fields.
     */
    public static String stripLineBreaks(String text) {
        return text.replace("\n", "").replace("\r", "");
    }

    /**
     * The name fills both N and FN without being split into parts. The address goes into the
     * street slot, after two empty ADR components.
     */
    public static String toVCard(String name, String organization, String phone, String email, String birthday, String address, String note) {
        StringBuilder sb = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\nN:");
        sb.append(stripLineBreaks(name));
        sb.append("\nFN:");
        sb.append(stripLineBreaks(name));
        sb.append("\nORG:");
        sb.append(stripLineBreaks(organization));
        sb.append("\nTEL;HOME;VOICE:");
        sb.append(stripLineBreaks(phone));
        sb.append("\nADR;WORK:;;");
        sb.append(stripLineBreaks(address));
        sb.append("\nEMAIL;PREF;INTERNET:");
        sb.append(stripLineBreaks(email));
        sb.append("\nBDAY:");
        sb.append(stripLineBreaks(birthday));
        sb.append("\nNOTE:");
        sb.append(stripLineBreaks(note));
        sb.append("\nEND:VCARD");
        return sb.toString();
    }
}
