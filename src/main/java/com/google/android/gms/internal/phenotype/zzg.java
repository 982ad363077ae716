/*
 * Content observer that calls set(true) on the object returned by zzf.zzi() on every change; the
 * one-argument constructor ignores its Handler and passes null.
 */
package com.google.android.gms.internal.phenotype;

import android.database.ContentObserver;
import android.os.Handler;

public final class zzg extends ContentObserver {
    public zzg(Handler handler) {
        super(null);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        zzf.zzi().set(true);
    }

    public zzg(Handler handler, int i) {
        super(handler);
    }
}
