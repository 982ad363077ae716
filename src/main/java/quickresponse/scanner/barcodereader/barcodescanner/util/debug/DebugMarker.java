/*
 * Declares an empty interface that adds no methods to its implementers.
 */
package quickresponse.scanner.barcodereader.barcodescanner.util.debug;

public interface DebugMarker {
}
