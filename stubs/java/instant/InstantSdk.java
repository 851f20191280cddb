/*
 * Stand-in for the quick-app ("instant") platform SDK, which no registry serves and whose engine
 * is a host program not rebuilt here: the device reports no quick-app support, so callers take
 * their unsupported path; the builder keeps what it is given.
 */
package instant;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class InstantSdk {

    public interface StatisticsCallback {
        void onStatistics(Map<String, String> params);
    }

    public static class InstantInfo {
        private final String token;

        InstantInfo(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    public static class Builder {
        private final String origin;
        private final String secret;
        private String token;
        private String packageName;
        private String source;

        Builder(String origin, String secret) {
            this.origin = origin;
            this.secret = secret;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Instant build() {
            return new Instant(this);
        }
    }

    public static class Instant {
        private final Builder builder;

        Instant(Builder builder) {
            this.builder = builder;
        }

        /**
         * Returns false: there is no quick-app engine to start.
         */
        public boolean start(Context context) {
            return isSupported(context);
        }
    }

    private static final InstantSdk INSTANCE = new InstantSdk();
    private static volatile StatisticsCallback sStatisticsCallback;
    private final Map<String, InstantInfo> mInfos = new HashMap<>();

    public static InstantSdk getInstance() {
        return INSTANCE;
    }

    public static void setStatisticsCallback(StatisticsCallback callback) {
        sStatisticsCallback = callback;
    }

    public static boolean isSupported(Context context) {
        return false;
    }

    public static String getVersion(Context context) {
        return "";
    }

    public static Builder builder(String origin, String secret) {
        return new Builder(origin, secret);
    }

    public synchronized InstantInfo getInfo(String quickAppId) {
        InstantInfo info = mInfos.get(quickAppId);
        if (info == null) {
            info = new InstantInfo(quickAppId);
            mInfos.put(quickAppId, info);
        }
        return info;
    }
}
