package com.google.zxing.client.result;

/**
 * A scanned Viber link (viber://add?number=...).
 */
public final class C2517U extends ParsedResult {

    public final String link;

    public C2517U(String link) {
        super(ParsedResultType.VIBER);
        this.link = link;
    }

    public String mo7895c() {
        return link;
    }

    @Override
    public String getDisplayResult() {
        return link;
    }
}
