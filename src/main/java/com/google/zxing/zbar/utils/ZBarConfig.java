/*
 * Holds two constants: the Y800 data format name and a failure result code of zero.
 */
package com.google.zxing.zbar.utils;

public class ZBarConfig {
    public static final String DATA_FORMAT_Y800 = "Y800";
    public static final int RESULT_CODE_FAILED = 0;
}
