package com.google.zxing.oned;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;

/**
 * Tells whether a scanned text can be drawn again as a code of its format.
 */
public final class EncodeCheck {

    /**
     * True when MultiFormatWriter encodes the text in that format.
     */
    public static boolean canEncode(BarcodeFormat format, String text) {
        try {
            new MultiFormatWriter().encode(text, format, 200, 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
