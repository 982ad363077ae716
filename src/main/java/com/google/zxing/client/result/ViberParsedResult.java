package com.google.zxing.client.result;

/**
 * A scanned Viber link (viber://add?number=...).
 */
public final class ViberParsedResult extends ParsedResult {

    public final String link;

    public ViberParsedResult(String link) {
        super(ParsedResultType.VIBER);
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
