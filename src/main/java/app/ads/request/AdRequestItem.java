/*
 * Describes one ad request entry: a name, an order string and optional AdExtras.
 */
package app.ads.request;

import android.text.TextUtils;

public class AdRequestItem {
    public String name;
    public AdExtras extras;
    public String order;

    public AdRequestItem(String name, String order, AdExtras extras) {
        // A null or empty order throws IllegalArgumentException before any field is set; name and
        // extras are not checked.
        if (TextUtils.isEmpty(order)) {
            throw new IllegalArgumentException("Please set ADRequestList.ORDER_NULL as param.");
        }
        this.name = name;
        this.extras = extras;
        this.order = order;

    }

    public AdExtras getExtras() {
        return extras;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }
}
