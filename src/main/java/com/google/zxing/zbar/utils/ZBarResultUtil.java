/*
 * Turns an integer ZBar symbol type into a ZXing BarcodeFormat through a chain of equality checks
 * and nested switches; it keeps no state.
 */
package com.google.zxing.zbar.utils;

import com.google.zxing.BarcodeFormat;

public class ZBarResultUtil {
    // Maps a ZBar symbol type code to the ZXing format; unknown codes fall back to QR_CODE.
    public static BarcodeFormat retorfitZBarFormatToZxing(int i) {
        // Codes 34, 35, 38, 39 and 128 are handled by these ifs; the nested switches then cover 8
        // to 14, 25, 57, 64 and 93.
        if (i == 34) {
            return BarcodeFormat.RSS_14;
        }
        if (i == 35) {
            return BarcodeFormat.RSS_EXPANDED;
        }
        if (i == 38) {
            return BarcodeFormat.CODABAR;
        }
        if (i == 39) {
            return BarcodeFormat.CODE_39;
        }
        if (i == 128) {
            return BarcodeFormat.CODE_128;
        }
        switch (i) {
            case 8:
                return BarcodeFormat.EAN_8;
            case 9:
                return BarcodeFormat.UPC_E;
            case 10:
                // 10, 13 and 14 all give EAN_13, while 11 matches no case in any switch and so
                // falls through to the QR_CODE default.
                return BarcodeFormat.EAN_13;
            default:
                switch (i) {
                    case 12:
                        return BarcodeFormat.UPC_A;
                    case 13:
                    case 14:
                        return BarcodeFormat.EAN_13;
                    default:
                        switch (i) {
                            case 25:
                                return BarcodeFormat.ITF;
                            case 57:
                                return BarcodeFormat.PDF_417;
                            case 64:
                                // 64 returns QR_CODE explicitly, the same value the default gives
                                // any unlisted code such as 0 or -1.
                                return BarcodeFormat.QR_CODE;
                            case 93:
                                return BarcodeFormat.CODE_93;
                            default:
                                return BarcodeFormat.QR_CODE;
                        }
                }
        }
    }
}
