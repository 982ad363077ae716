/*
 * Lookup table from a CreateType's ordinal to a case number from 1 to 18, filled once when the
 * class initializes.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

public class KindSwitchMap {
    /**
     * Sized to the enum's constant count; any constant not assigned below keeps 0, which matches
     * none of the assigned numbers.
     */
    public static final int[] ordinalMap = new int[CreateTypeResources.CreateType.values().length];

    static {
        // Numbers follow the same kind order as CreateFragment's grid, offset by one: CLIPBOARD is
        // 1 here and position 0 in the grid.
        ordinalMap[CreateTypeResources.CreateType.CLIPBOARD.ordinal()] = 1;
        ordinalMap[CreateTypeResources.CreateType.WEBSITE.ordinal()] = 2;
        ordinalMap[CreateTypeResources.CreateType.WIFI.ordinal()] = 3;
        ordinalMap[CreateTypeResources.CreateType.FACEBOOK.ordinal()] = 4;
        ordinalMap[CreateTypeResources.CreateType.YOUTUBE.ordinal()] = 5;
        ordinalMap[CreateTypeResources.CreateType.WHATSAPP.ordinal()] = 6;
        ordinalMap[CreateTypeResources.CreateType.TEXT.ordinal()] = 7;
        ordinalMap[CreateTypeResources.CreateType.CONTACT.ordinal()] = 8;
        ordinalMap[CreateTypeResources.CreateType.TEL.ordinal()] = 9;
        ordinalMap[CreateTypeResources.CreateType.EMAIL.ordinal()] = 10;
        ordinalMap[CreateTypeResources.CreateType.SMS.ordinal()] = 11;
        ordinalMap[CreateTypeResources.CreateType.MYCARD.ordinal()] = 12;
        ordinalMap[CreateTypeResources.CreateType.PAYPAL.ordinal()] = 13;
        ordinalMap[CreateTypeResources.CreateType.INSTAGRAM.ordinal()] = 14;
        ordinalMap[CreateTypeResources.CreateType.VIBER.ordinal()] = 15;
        ordinalMap[CreateTypeResources.CreateType.TWITTER.ordinal()] = 16;
        ordinalMap[CreateTypeResources.CreateType.CALENDAR.ordinal()] = 17;
        // A NoSuchFieldError for SPOTIFY is swallowed, leaving its slot at 0 while the other
        // entries stay set.
        try {
            ordinalMap[CreateTypeResources.CreateType.SPOTIFY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
    }
}
