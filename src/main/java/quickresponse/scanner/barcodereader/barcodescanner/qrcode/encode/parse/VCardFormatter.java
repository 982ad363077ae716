/*
 * Builds a minimal vCard 3.0 with a name, a phone number and an email address, dropping line
 * breaks from each value.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.encode.parse;

public class VCardFormatter {

    /**
     * Strips line breaks the same way ContactFormatter does. A null value throws
     * NullPointerException here.
     */
    public static String stripLineBreaks(String text) {
        return text.replace("\n", "").replace("\r", "");
    }

    /**
     * The name is written to both N and FN without being split into family and given parts.
     */
    public static String toVCard(String name, String phone, String email) {
        StringBuilder sb = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\nN:");
        sb.append(stripLineBreaks(name));
        sb.append("\nFN:");
        sb.append(stripLineBreaks(name));
        sb.append("\nTEL;HOME;VOICE:");
        sb.append(stripLineBreaks(phone));
        sb.append("\nEMAIL;PREF;INTERNET:");
        sb.append(stripLineBreaks(email));
        sb.append("\nEND:VCARD");
        return sb.toString();
    }
}
