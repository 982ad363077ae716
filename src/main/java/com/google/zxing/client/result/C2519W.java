package com.google.zxing.client.result;

/**
 * A scanned WhatsApp link (whatsapp://send?phone=...).
 */
public final class C2519W extends ParsedResult {

    public final String link;

    public C2519W(String link) {
        super(ParsedResultType.WHATSAPP);
        this.link = link;
    }

    public String mo7896c() {
        return link;
    }

    @Override
    public String getDisplayResult() {
        return link;
    }
}
