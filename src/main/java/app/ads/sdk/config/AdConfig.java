package app.ads.sdk.config;

/**
 * Holder for an adapter's network config (ConfiguredAdapter.config); nothing fills it yet.
 */
public class AdConfig {
}
