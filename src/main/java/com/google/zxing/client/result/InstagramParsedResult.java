package com.google.zxing.client.result;

/**
 * A scanned Instagram link (instagram://user?username=... or an instagram.com address).
 */
public final class InstagramParsedResult extends ParsedResult {

    public final String link;

    public InstagramParsedResult(String link) {
        super(ParsedResultType.INSTAGRAM);
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String getDisplayResult() {
        return link;
    }
}
