/*
 * A process-wide singleton: one side stores the scan result and its source through the setters,
 * and the result screen reads them back through the getters.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.scan.result;

import com.google.zxing.Result;

/**
 * Hands the scanned Result and where it came from (1 camera, 2 picture, 3 history) to
 * ScanResultActivity.
 */
public final class ScanResultHolder {
    public static ScanResultHolder instance;

    public Result result;
    /**
     * Stays 0 until setFromType is called, which is none of the three listed sources.
     */
    public int fromType;

    /**
     * Created on the first call and returned on every later one, so all callers share the same two
     * fields.
     */
    public static ScanResultHolder getInstance() {
        if (instance == null) {
            instance = new ScanResultHolder();
        }
        return instance;
    }

    public Result getResult() {
        return this.result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public int getFromType() {
        return this.fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
