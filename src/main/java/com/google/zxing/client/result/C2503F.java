package com.google.zxing.client.result;

/**
 * A scanned Spotify search link (spotify:search:...).
 */
public final class C2503F extends ParsedResult {

    public final String link;

    public C2503F(String link) {
        super(ParsedResultType.SPOTIFY);
        this.link = link;
    }

    public String mo7890c() {
        return link;
    }

    @Override
    public String getDisplayResult() {
        return link;
    }
}
