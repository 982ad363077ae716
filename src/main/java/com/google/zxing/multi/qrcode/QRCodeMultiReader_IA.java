/*
 * Empty final class: it declares no fields, constructors or methods.
 */
package com.google.zxing.multi.qrcode;

public final class QRCodeMultiReader_IA {
}
