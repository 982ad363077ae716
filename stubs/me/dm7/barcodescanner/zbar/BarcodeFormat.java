// Stand-in for dm7's ZBar scanner library type BarcodeFormat, which me.dm7.barcodescanner.zbar.Result names.
package me.dm7.barcodescanner.zbar;

/**
 * A ZBar symbol format; Result only holds it, so no members are needed.
 */
public class BarcodeFormat {
}
