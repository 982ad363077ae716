/*
 * Runs HistoryRepository.loadRecords with the stored context so the history load happens off the
 * caller's thread.
 */
package quickresponse.scanner.barcodereader.barcodescanner.data;

import android.content.Context;

public final class LoadRecordsTask implements Runnable {

    public final Context context;

    public LoadRecordsTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        HistoryRepository.loadRecords(this.context);
    }
}
