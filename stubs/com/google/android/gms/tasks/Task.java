// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): a result that
// completes once; listeners added before or after completion hear it.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            // The listener runs at once on the calling thread while this task's lock is held,
            // unlike Play services, whose Task runs listeners added without an executor on the
            // main thread.
            listener.onSuccess(result);
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    /** Completes the task with a result (called by the stand-ins that make tasks). */
    public synchronized void setResult(TResult result) {
        this.result = result;
        this.complete = true;
        for (OnSuccessListener<? super TResult> listener : successListeners) {
            listener.onSuccess(result);
        }
        successListeners.clear();
        failureListeners.clear();
    }

    /** Completes the task with a failure (called by the stand-ins that make tasks). */
    public synchronized void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
        for (OnFailureListener listener : failureListeners) {
            listener.onFailure(exception);
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
