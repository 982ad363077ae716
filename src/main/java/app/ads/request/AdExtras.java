/*
 * Pairs a name with a Bundle of extra values; the constructor always creates a fresh empty Bundle,
 * so getExtras starts non-null.
 */
package app.ads.request;

import android.os.Bundle;

public class AdExtras {
    public String name;
    public Bundle extras = null;

    public AdExtras(String name) {
        this.name = name;
        this.extras = new Bundle();
    }

    public String getName() {
        return name;
    }

    public Bundle getExtras() {
        return extras;
    }

}
