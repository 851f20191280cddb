/*
 * Collects one track app's settings through the Builder and fixes them in final fields. The
 * context and app id are set in the Builder's constructor, and each other setting has its own
 * chained setter. build copies the Builder's current values, so the same Builder can build again
 * after further calls.
 */
package statistics;

import android.content.Context;

/**
 * Settings of one track (OBUS) statistics app: the application, the app id with its key and
 * secret, the region and version sent with events, and the consent and network switches.
 */
public class UcTrackConfig {
    public final Context application;
    public final long ucAppId;
    public final String ucApKey;
    public final String ucApSecret;
    public final String region;
    public final String appVersion;
    public final String buildNumber;
    public final boolean ctaEnabled;
    public final boolean netRequestEnabled;

    private UcTrackConfig(Builder builder) {
        // Falls back to the given context when it has no application context; a null context
        // throws NullPointerException here.
        application = builder.context.getApplicationContext() != null
                ? builder.context.getApplicationContext() : builder.context;
        ucAppId = builder.ucAppId;
        ucApKey = builder.ucApKey;
        ucApSecret = builder.ucApSecret;
        region = builder.region;
        appVersion = builder.appVersion;
        buildNumber = builder.buildNumber;
        ctaEnabled = builder.ctaEnabled;
        netRequestEnabled = builder.netRequestEnabled;
    }

    /** Builds a UcTrackConfig. */
    public static class Builder {
        private final Context context;
        private final long ucAppId;
        /**
         * The key, secret, region and version fields start as empty strings, so a config built
         * without their setters carries "" rather than null. A setter given null stores null.
         */
        private String ucApKey = "";
        private String ucApSecret = "";
        private String region = "";
        private String appVersion = "";
        private String buildNumber = "";
        /**
         * The consent and network switches start false and stay off until their setters turn them
         * on.
         */
        private boolean ctaEnabled;
        private boolean netRequestEnabled;

        public Builder(Context context, long ucAppId) {
            this.context = context;
            this.ucAppId = ucAppId;
        }

        /**
         * Key and secret are always set together, as are appVersion and buildNumber in version.
         */
        public Builder apKey(String ucApKey, String ucApSecret) {
            this.ucApKey = ucApKey;
            this.ucApSecret = ucApSecret;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        public Builder version(String appVersion, String buildNumber) {
            this.appVersion = appVersion;
            this.buildNumber = buildNumber;
            return this;
        }

        public Builder ctaEnabled(boolean ctaEnabled) {
            this.ctaEnabled = ctaEnabled;
            return this;
        }

        public Builder netRequestEnabled(boolean netRequestEnabled) {
            this.netRequestEnabled = netRequestEnabled;
            return this;
        }

        public UcTrackConfig build() {
            return new UcTrackConfig(this);
        }
    }
}
