package com.google.zxing.client.result;

/**
 * Kinds of parsed barcode content: ZXing's own types followed by the social links the app
 * recognises (see qrcode/social/SocialLinkParser).
 */
public enum ParsedResultType {
    ADDRESSBOOK,
    EMAIL_ADDRESS,
    PRODUCT,
    URI,
    TEXT,
    GEO,
    TEL,
    SMS,
    CALENDAR,
    WIFI,
    ISBN,
    VIN,
    FACEBOOK,
    INSTAGRAM,
    WHATSAPP,
    PAYPAL,
    YOUTUBE,
    TWITTER,
    SPOTIFY,
    VIBER
}
