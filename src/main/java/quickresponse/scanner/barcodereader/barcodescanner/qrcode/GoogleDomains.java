/*
 * Picks a Google domain suffix for the device's country by looking up the default locale's country
 * code in one of two static tables, which the static initializer fills once. The three getters
 * differ only in the table they pass to lookupDomain. That method returns the mapped suffix, or
 * "com" for any unmapped country. The context arguments play no part in the result; only the JVM
 * default locale does.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode;

import android.content.Context;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps country codes to Google domain suffixes.
 */
public final class GoogleDomains {

  public static final Map<String,String> defaultDomains = new HashMap<>();
  public static final Map<String,String> limitedDomains = new HashMap<>();
  /**
   * fullDomains is the same map object as defaultDomains, so the puts below fill both names, and
   * getFullDomain and getDefaultDomain always give equal results.
   */
  public static final Map<String,String> fullDomains = defaultDomains;
  public static final Collection<String> supportedLanguages = Arrays.asList("de", "en", "es", "fa", "fr", "it",
      "ja", "ko", "nl", "pt", "ru", "uk", "zh-rCN", "zh");

  static {

    fullDomains.put("AR", "com.ar");
    fullDomains.put("AU", "com.au");
    fullDomains.put("BR", "com.br");
    fullDomains.put("BG", "bg");
    fullDomains.put(Locale.CANADA.getCountry(), "ca");
    fullDomains.put(Locale.CHINA.getCountry(), "cn");
    fullDomains.put("CZ", "cz");
    fullDomains.put("DK", "dk");
    fullDomains.put("FI", "fi");
    fullDomains.put(Locale.FRANCE.getCountry(), "fr");
    fullDomains.put(Locale.GERMANY.getCountry(), "de");
    fullDomains.put("GR", "gr");
    fullDomains.put("HU", "hu");
    fullDomains.put("ID", "co.id");
    fullDomains.put("IL", "co.il");
    fullDomains.put(Locale.ITALY.getCountry(), "it");
    fullDomains.put(Locale.JAPAN.getCountry(), "co.jp");
    fullDomains.put(Locale.KOREA.getCountry(), "co.kr");
    fullDomains.put("NL", "nl");
    fullDomains.put("PL", "pl");
    fullDomains.put("PT", "pt");
    fullDomains.put("RO", "ro");
    fullDomains.put("RU", "ru");
    fullDomains.put("SK", "sk");
    fullDomains.put("SI", "si");
    fullDomains.put("ES", "es");
    fullDomains.put("SE", "se");
    fullDomains.put("CH", "ch");
    fullDomains.put(Locale.TAIWAN.getCountry(), "tw");
    fullDomains.put("TR", "com.tr");
    fullDomains.put("UA", "com.ua");
    fullDomains.put(Locale.UK.getCountry(), "co.uk");
    fullDomains.put(Locale.US.getCountry(), "com");

    // Every entry in this smaller table also appears in the full table with the same suffix, so a
    // limited lookup gives either the full-table answer or the "com" fallback. For example, Brazil
    // gives com.br from the full table but com from this one.
    limitedDomains.put("AU", "com.au");
    limitedDomains.put(Locale.FRANCE.getCountry(), "fr");
    limitedDomains.put(Locale.GERMANY.getCountry(), "de");
    limitedDomains.put(Locale.ITALY.getCountry(), "it");
    limitedDomains.put(Locale.JAPAN.getCountry(), "co.jp");
    limitedDomains.put("NL", "nl");
    limitedDomains.put("ES", "es");
    limitedDomains.put("CH", "ch");
    limitedDomains.put(Locale.UK.getCountry(), "co.uk");
    limitedDomains.put(Locale.US.getCountry(), "com");
  }

  /**
   * Returns the user's country code.
   *
   * @param context application's {@code Context}
   * @return user's country code
   */
  public static String getLocaleCountry(Context context) {
    return getCountryCode();
  }

  public static String getCountryCode() {
    Locale locale = Locale.getDefault();
    return locale == null ? "US" : locale.getCountry();
  }

  public static String getFullDomain(Context context) {
    return lookupDomain(fullDomains, context);
  }

  public static String lookupDomain(Map<String, String> domains, Context context) {
    // Default to "com" when there are no results
    String domain = domains.get(getCountryCode());
    // With the default locale Locale.JAPAN, the code "JP" yields co.jp; a country missing from the
    // chosen map yields com.
    return domain == null ? "com" : domain;
  }

  public static String getDefaultDomain(Context context) {
    return lookupDomain(defaultDomains, context);
  }

  public static String getLimitedDomain(Context context) {
    return lookupDomain(limitedDomains, context);
  }
}
