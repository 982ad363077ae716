package com.google.zxing.client.result;

/**
 * A scanned YouTube link (youtube.com or youtu.be); YouTubeAction reads it through getLink().
 */
public final class YouTubeParsedResult extends ParsedResult {

    public final String link;

    public YouTubeParsedResult(String link) {
        super(ParsedResultType.YOUTUBE);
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
