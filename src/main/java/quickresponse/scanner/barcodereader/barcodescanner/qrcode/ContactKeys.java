/*
 * Holds parallel key arrays for up to three phone numbers and emails: index 0, 1 and 2 are
 * primary, secondary and tertiary, and each value key pairs with the type key at the same index.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

public final class ContactKeys {

	public static final String[] phoneKeys = new String[]{
			"phone", "secondary_phone", "tertiary_phone"
	};
	public static final String[] phoneTypeKeys = new String[]{
			"phone_type", "secondary_phone_type", "tertiary_phone_type"
	};

	public static final String[] emailKeys = new String[]{
			"email", "secondary_email", "tertiary_email"
	};
	public static final String[] emailTypeKeys = new String[]{
			"email_type", "secondary_email_type", "tertiary_email_type"
	};

}
