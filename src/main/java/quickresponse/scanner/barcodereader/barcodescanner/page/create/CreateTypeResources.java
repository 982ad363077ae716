/*
 * Maps each CreateType to the icon and string resources shown for it. The three lookups are
 * separate static switches over the same enum. getCreateIcon and getTitleRes treat a null type
 * like TEXT, while getResultIcon has no null branch. A type that a switch does not list falls to
 * that switch's default, which is a text icon or the text title.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

import quickresponse.scanner.barcodereader.barcodescanner.R;

public class CreateTypeResources {

    /**
     * DATA_MATRIX, AZTEC and PDF_417 have no case here, so they fall to the default and get the
     * text create icon.
     */
    public static int getCreateIcon(CreateType type) {
        if (type == null) return R.mipmap.ic_create_text;

        switch (type) {
            case TEXT:      return R.mipmap.ic_create_text;
            case CLIPBOARD: return R.mipmap.ic_create_clipboard;
            case WEBSITE:   return R.drawable.vector_ic_website;
            case WIFI:      return R.mipmap.ic_create_wifi;

            case FACEBOOK:  return R.mipmap.ic_creat_facebook;
            case INSTAGRAM: return R.mipmap.ic_creat_instagram;
            case YOUTUBE:   return R.drawable.vector_ic_youtube;
            case WHATSAPP:  return R.drawable.vector_ic_whatsapp;
            case VIBER:     return R.drawable.vector_ic_viber;
            case TWITTER:   return R.drawable.vector_ic_twitter;
            case SPOTIFY:   return R.drawable.vector_ic_spotify;

            case CONTACT:   return R.mipmap.vector_ic_contact;
            case TEL:       return R.drawable.vector_ic_tel;
            case EMAIL:     return R.drawable.vector_ic_email;
            case SMS:       return R.drawable.vector_ic_sms;
            case MYCARD:    return R.drawable.vector_ic_mycard;
            case CALENDAR:  return R.drawable.vector_ic_calendar;

            case PAYPAL:    return R.drawable.vector_ic_paypal;
            // BARCODE and PRODUCT share the product icon.
            case BARCODE:   return R.drawable.vector_ic_product;

            case PRODUCT:   return R.drawable.vector_ic_product;
            case GEO:       return R.drawable.vector_ic_geo;
            case ISBN:      return R.drawable.vector_ic_book;

            default:        return R.mipmap.ic_create_text;

        }
    }

    /**
     * Each enum constant has its own case here, so none of the current constants reaches the
     * default. A null type returns the text title.
     */
    public static int getTitleRes(CreateType type) {
        if (type == null) return R.string.result_text;

        switch (type) {

            case TEXT:      return R.string.result_text;

            case CLIPBOARD: return R.string.clipboard;
            case WEBSITE:   return R.string.website;
            case WIFI:      return R.string.result_wifi;

            case FACEBOOK:  return R.string.facebook;
            case INSTAGRAM: return R.string.instagram;

            case YOUTUBE:   return R.string.youtube;
            case WHATSAPP:  return R.string.whatsapp;
            case VIBER:     return R.string.viber;
            case TWITTER:   return R.string.twitter;
            case SPOTIFY:   return R.string.spotify;

            case CONTACT:   return R.string.result_address_book;
            case TEL:       return R.string.result_tel;
            case EMAIL:     return R.string.result_email_address;
            case SMS:       return R.string.result_sms;
            case MYCARD:    return R.string.mecard;
            case CALENDAR:  return R.string.result_calendar;

            case PAYPAL:    return R.string.paypal;
            case BARCODE:   return R.string.result_bar_code;
            case PRODUCT:   return R.string.result_product;

            case GEO:       return R.string.result_geo;
            case ISBN:      return R.string.result_isbn;
            case DATA_MATRIX: return R.string.result_barcode_DATA_MATRIX;
            case AZTEC:     return R.string.result_barcode_AZTEC;
            case PDF_417:   return R.string.result_barcode_PDF_417;

            default:        return R.string.result_text;

        }
    }

    /**
     * The type must not be null, because a switch on null throws NullPointerException. TEXT,
     * BARCODE, PRODUCT, GEO and ISBN have no case and take the text result icon from the default.
     * WEBSITE gets the uri icon here, while getCreateIcon gives it the website icon.
     */
    public static int getResultIcon(CreateType createType) {
        switch (createType) {
            case CLIPBOARD:     return R.mipmap.ic_create_clipboard;
            case WEBSITE:       return R.drawable.vector_ic_uri;
            case WIFI:          return R.mipmap.ic_create_wifi;

            case FACEBOOK:      return R.mipmap.ic_creat_facebook;
            case INSTAGRAM:     return R.mipmap.ic_creat_instagram;
            case YOUTUBE:       return R.drawable.vector_ic_youtube;
            case WHATSAPP:      return R.drawable.vector_ic_whatsapp;
            case VIBER:         return R.drawable.vector_ic_viber;
            case TWITTER:       return R.drawable.vector_ic_twitter;
            case SPOTIFY:       return R.drawable.vector_ic_spotify;

            case CONTACT:       return R.mipmap.vector_ic_contact;
            case TEL:           return R.drawable.vector_ic_tel;
            case EMAIL:         return R.drawable.vector_ic_email;
            case SMS:           return R.drawable.vector_ic_sms;
            case MYCARD:        return R.drawable.vector_ic_mycard;
            case CALENDAR:      return R.drawable.vector_ic_calendar;

            case PAYPAL:        return R.drawable.vector_ic_paypal;

            case DATA_MATRIX:
            // DATA_MATRIX falls through to the AZTEC case, so the two share the viewcodes icon.
            // PDF_417 uses the product icon instead.
            case AZTEC:         return R.drawable.vector_ic_viewcodes;

            case PDF_417:       return R.drawable.vector_ic_product;
            default:            return R.drawable.vector_ic_text;

        }
    }

    /**
     * The switches above match constants by name, so the order of the constants here does not
     * change any lookup.
     */
    public enum CreateType {
        CLIPBOARD, WEBSITE, WIFI,

        FACEBOOK, YOUTUBE, WHATSAPP,

        TEXT, CONTACT, TEL, EMAIL, SMS, MYCARD,
        PAYPAL, INSTAGRAM, VIBER, TWITTER, CALENDAR, SPOTIFY,
        BARCODE, GEO, ISBN, PRODUCT,
        PDF_417, DATA_MATRIX, AZTEC
    }
}
