package com.google.zxing.client.result;

/**
 * A scanned Facebook link (fb://profile/... or a facebook.com address).
 */
public final class C2537m extends ParsedResult {

    public final String link;

    public C2537m(String link) {
        super(ParsedResultType.FACEBOOK);
        this.link = link;
    }

    public String mo7939c() {
        return link;
    }

    @Override
    public String getDisplayResult() {
        return link;
    }
}
