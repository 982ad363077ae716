package com.google.zxing.client.result;

/**
 * A scanned Twitter link (twitter://user?screen_name=... or a twitter.com address).
 */
public final class TwitterParsedResult extends ParsedResult {

    public final String link;

    public TwitterParsedResult(String link) {
        super(ParsedResultType.TWITTER);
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
