package com.google.zxing.client.result;

/**
 * A scanned Twitter link (twitter://user?screen_name=... or a twitter.com address).
 */
public final class C2508K extends ParsedResult {

    public final String link;

    public C2508K(String link) {
        super(ParsedResultType.TWITTER);
        this.link = link;
    }

    public String mo7893c() {
        return link;
    }

    @Override
    public String getDisplayResult() {
        return link;
    }
}
