/*
 * Classifies zxing barcode formats and chooses the icon and name resources that a scanned result
 * is shown with. The format checks run first and can override the parsed content type: Data Matrix
 * and Aztec always get their own icon and name. Content with no specific type falls back on
 * whether the format is square, PDF417 or linear. firstInstalledIndex uses AppLauncher to pick the
 * first available app from a list.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util;

import android.content.Context;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;

import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;

/**
 * Format checks and the icon and name shown for a scanned code's type.
 */
public class BarcodeFormatUtils {

    /** Formats drawn as a square: QR, Data Matrix, Aztec and MaxiCode. */
    public static boolean isSquareFormat(BarcodeFormat format) {
        return format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX
                || format == BarcodeFormat.AZTEC || format == BarcodeFormat.MAXICODE;
    }

    /**
     * Only QR_CODE matches, so the other square formats give false here.
     */
    public static boolean isQrFormat(BarcodeFormat format) {
        return format == BarcodeFormat.QR_CODE;
    }

    /** True for every two-dimensional code, false for linear barcodes. */
    public static boolean isQrCode(Result result) {
        // PDF417 is two-dimensional but not square, so it is added on top of isSquareFormat; EAN,
        // Code 128 and other linear formats give false.
        return isSquareFormat(result.format) || result.format == BarcodeFormat.PDF_417;
    }

    /** The host of a URL, "www.example.com" for "https://www.example.com/a?b"; "" when none. */
    public static String getShortUrl(String url) {
        if (url == null) {
            return "";
        }
        String text = url.trim();
        if (!text.contains("://")) {
            text = "http://" + text;
        }
        String host = Uri.parse(text).getHost();
        // Text without a host part gives an empty string rather than null, so the result can be
        // shown without a null check.
        return host == null ? "" : host;
    }

    public static int getTypeIcon(ParsedResultType type, BarcodeFormat format) {
        // This check comes before the content type, so a Data Matrix or Aztec code holding a URL
        // still gets this icon, not the URI one.
        if (format == BarcodeFormat.DATA_MATRIX || format == BarcodeFormat.AZTEC) {
            return R.drawable.vector_ic_viewcodes;
        }
        // A null type shows the text icon for every format except the two above.
        if (type == null) {
            return R.drawable.vector_ic_text;
        }
        switch (type) {
            case ADDRESSBOOK:   return R.drawable.vector_ic_address_book;
            case EMAIL_ADDRESS: return R.drawable.vector_ic_email;
            case PRODUCT:       return R.drawable.vector_ic_product;
            case URI:           return R.drawable.vector_ic_uri;
            case GEO:           return R.drawable.vector_ic_geo;
            case TEL:           return R.drawable.vector_ic_tel;
            case SMS:           return R.drawable.vector_ic_sms;
            case CALENDAR:      return R.drawable.vector_ic_calendar;
            case WIFI:          return R.drawable.vector_ic_wifi;
            case ISBN:          return R.drawable.vector_ic_book;
            // The Facebook and Instagram icons come from mipmap resources, while the other types
            // use drawables.
            case FACEBOOK:      return R.mipmap.ic_creat_facebook;
            case INSTAGRAM:     return R.mipmap.ic_creat_instagram;
            case WHATSAPP:      return R.drawable.vector_ic_whatsapp;
            case PAYPAL:        return R.drawable.vector_ic_paypal;
            case YOUTUBE:       return R.drawable.vector_ic_youtube;
            case TWITTER:       return R.drawable.vector_ic_twitter;
            case SPOTIFY:       return R.drawable.vector_ic_spotify;
            case VIBER:         return R.drawable.vector_ic_viber;
            // Plain text in a linear barcode (or PDF417) shows as a barcode.
            default:            return isSquareFormat(format) ? R.drawable.vector_ic_text : R.drawable.vector_ic_product;
        }
    }

    public static int getTypeName(ParsedResultType type, BarcodeFormat format) {
        // As in getTypeIcon, these two formats are named by their format before the type is looked
        // at.
        if (format == BarcodeFormat.DATA_MATRIX) {
            return R.string.result_barcode_DATA_MATRIX;
        }
        if (format == BarcodeFormat.AZTEC) {
            return R.string.result_barcode_AZTEC;
        }
        if (type == null) {
            return R.string.result_text;
        }
        switch (type) {
            case ADDRESSBOOK:   return R.string.result_address_book;
            case EMAIL_ADDRESS: return R.string.result_email_address;
            case PRODUCT:       return R.string.result_product;
            case URI:           return R.string.result_uri;
            case GEO:           return R.string.result_geo;
            case TEL:           return R.string.result_tel;
            case SMS:           return R.string.result_sms;
            case CALENDAR:      return R.string.result_calendar;
            case WIFI:          return R.string.result_wifi;
            case ISBN:          return R.string.result_isbn;
            case FACEBOOK:      return R.string.facebook;
            case INSTAGRAM:     return R.string.instagram;
            case WHATSAPP:      return R.string.whatsapp;
            case PAYPAL:        return R.string.paypal;
            case YOUTUBE:       return R.string.youtube;
            case TWITTER:       return R.string.twitter;
            case SPOTIFY:       return R.string.spotify;
            case VIBER:         return R.string.viber;
            default:
                // PDF417 is checked only when the type has no entry of its own, so a PDF417 code
                // holding a phone number is named as a phone number.
                if (format == BarcodeFormat.PDF_417) {
                    return R.string.result_barcode_PDF_417;
                }
                // A QR code with plain text is named as text, and a linear barcode as a bar code.
                return isSquareFormat(format) ? R.string.result_text : R.string.result_bar_code;
        }
    }

    /** Index of the first installed package in the list, -1 when none is. */
    public static int firstInstalledIndex(Context context, List<String> packageNames) {
        // The list order sets the priority, and an empty list returns -1 without any package
        // lookup.
        for (int i = 0; i < packageNames.size(); i++) {
            if (AppLauncher.isAppInstalled(context, packageNames.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
