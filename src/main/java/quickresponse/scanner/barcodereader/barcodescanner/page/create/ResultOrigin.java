/*
 * Three origins a result can have: Input, History and ScanResult.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.create;

public enum ResultOrigin {
    Input, History, ScanResult
}
