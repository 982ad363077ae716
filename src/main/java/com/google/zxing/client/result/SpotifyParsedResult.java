package com.google.zxing.client.result;

/**
 * A scanned Spotify search link (spotify:search:...).
 */
public final class SpotifyParsedResult extends ParsedResult {

    public final String link;

    public SpotifyParsedResult(String link) {
        super(ParsedResultType.SPOTIFY);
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
