package com.google.zxing.client.result;

/**
 * A scanned WhatsApp link (whatsapp://send?phone=...).
 */
public final class WhatsAppParsedResult extends ParsedResult {

    public final String link;

    public WhatsAppParsedResult(String link) {
        super(ParsedResultType.WHATSAPP);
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
