/*
 * Drawable constant state whose newDrawable returns zai.zaa() on each call and which reports no
 * changing configurations; every constructor ignores its argument.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

public final class zah extends Drawable.ConstantState {
    public zah() {
    }

    public zah(zag ignored) {
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return zai.zaa();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    public zah(int i) {
    }
}
