/*
 * Empty final class: it declares no fields, constructors or methods.
 */
package com.google.zxing.multi.qrcode.detector;

public final class MultiFinderPatternFinder_IA {
}
