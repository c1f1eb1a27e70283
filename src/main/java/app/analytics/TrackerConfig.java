/*
 * Holds the tracker settings: token, secret, an enabled flag, base URL and an AttributionListener.
 * Builder gathers them through chained setters, and build copies them into a new TrackerConfig,
 * throwing IllegalArgumentException for a null or empty token or secret; baseUrl and listener may
 * stay null and enabled defaults to false. EventDispatcher reads isEnabled to decide on logging
 * and getBaseUrl for the upload address and encryption key.
 */
package app.analytics;

import android.text.TextUtils;

public class TrackerConfig {

    public static class Builder {
        public String appToken;
        public String appSecret;
        public boolean enabled;
        public String baseUrl;
        public AttributionListener listener;

        /**
         * Each call returns a separate config, so later builder changes do not affect configs
         * already built.
         */
        public TrackerConfig build() {
            // The token is checked before the secret, so when both are missing the token error is
            // the one thrown.
            if (TextUtils.isEmpty(appToken)) {
                throw new IllegalArgumentException(Strings.decrypt("", ""));
            }
            if (TextUtils.isEmpty(appSecret)) {
                throw new IllegalArgumentException(Strings.decrypt("", ""));
            }
            TrackerConfig config = new TrackerConfig();
            config.appToken = appToken;
            config.appSecret = appSecret;
            config.enabled = enabled;
            config.baseUrl = baseUrl;
            config.listener = listener;
            return config;
        }

        public Builder setListener(AttributionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setAppToken(String appToken) {
            this.appToken = appToken;
            return this;
        }
    }

    public AttributionListener getListener() {
        return listener;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAppToken() {
        return appToken;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * These fields are public and not final, so code can change them after build without the
     * builder's checks.
     */
    public String appToken;
    public String appSecret;
    public boolean enabled;
    public String baseUrl;
    public AttributionListener listener;
}
