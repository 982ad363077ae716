/*
 * Holds one static long, zzbd, annotated as guarded by PhenotypeApiImpl.class.
 */
package com.google.android.gms.internal.phenotype;

import javax.annotation.concurrent.GuardedBy;

public final class zzd {
    @GuardedBy("PhenotypeApiImpl.class")
    public static long zzbd;

    public zzd() {
    }

    public zzd(int i) {
    }
}
