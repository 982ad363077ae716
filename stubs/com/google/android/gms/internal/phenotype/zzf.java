// Stand-in for the Google Play services phenotype internal zzf, whose flag zzg sets on a change.
package com.google.android.gms.internal.phenotype;

import java.util.concurrent.atomic.AtomicBoolean;

public final class zzf {
    private static final AtomicBoolean changed = new AtomicBoolean(false);

    /**
     * The shared "configuration changed" flag.
     */
    public static AtomicBoolean zzi() {
        return changed;
    }
}
