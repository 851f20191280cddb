/*
 * Holds one DCS channel's settings in final fields that only the Builder fills. The Builder takes
 * the context and app id up front, and debug and enable are optional chained setters. build copies
 * the Builder's values into a config that cannot change afterwards.
 */
package statistics;

import android.content.Context;

/**
 * Settings of one DCS statistics channel: the application, the channel's app id, the debug
 * switch and whether it is enabled.
 */
public class UcDcsConfig {
    public final Context application;
    public final int appId;
    public final boolean debug;
    public final boolean enable;

    private UcDcsConfig(Builder builder) {
        // Keeps the application context when the given context has one, so the config does not
        // hold an activity. The given context must not be null.
        application = builder.context.getApplicationContext() != null
                ? builder.context.getApplicationContext() : builder.context;
        appId = builder.appId;
        debug = builder.debug;
        enable = builder.enable;
    }

    /** Builds a UcDcsConfig. */
    public static class Builder {
        private final Context context;
        private final int appId;
        private boolean debug;
        /**
         * A channel is enabled unless setEnable(false) is called; debug starts false.
         */
        private boolean enable = true;

        public Builder(Context context, int appId) {
            this.context = context;
            this.appId = appId;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public UcDcsConfig build() {
            return new UcDcsConfig(this);
        }
    }
}
