package com.obrobex.funnyad.effects;

import android.content.Context;
import android.widget.FrameLayout;

public class EffectLayoutHelper {
    /**
     * The height is in dp; a negative value is a layout constant such as -1 (MATCH_PARENT) and is
     * used as it is.
     */
    public static FrameLayout.LayoutParams createLayoutParams(Context context, int width, float height) {
        int heightPx = height < 0 ? (int) height : (int) EffectUtils.dpToPx(context, height);
        return new FrameLayout.LayoutParams(width, heightPx);
    }
}
