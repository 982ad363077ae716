package com.google.zxing.client.result;

/**
 * A scanned Facebook link (fb://profile/... or a facebook.com address).
 */
public final class FacebookParsedResult extends ParsedResult {

    public final String link;

    public FacebookParsedResult(String link) {
        super(ParsedResultType.FACEBOOK);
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
