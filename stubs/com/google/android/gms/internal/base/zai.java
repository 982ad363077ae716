// Stand-in for the Google Play services internal drawable zai, which zah.newDrawable() builds.
package com.google.android.gms.internal.base;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class zai {
    /**
     * A new empty (transparent) drawable.
     */
    public static Drawable zaa() {
        return new ColorDrawable(0);
    }
}
