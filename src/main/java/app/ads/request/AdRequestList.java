/*
 * Keeps an ordered list of AdRequestItem entries plus an AdListener display; the no-argument and
 * capacity constructors leave display null until setDisplay.
 */
package app.ads.request;

import java.util.ArrayList;

import ads.callback.AdListener;

public class AdRequestList extends ArrayList<AdRequestItem> {

    public AdListener display;

    public AdRequestList() {

    }

    public void setDisplay(AdListener display) {
        this.display = display;
    }

    public AdListener getDisplay() {
        return display;
    }

    public AdRequestList(AdListener display) {
        this.display = display;
    }

    public AdRequestList(int capacity) {
    }
}
