// Stand-in for the DCS statistics SDK (an analytics service with no served package): the facts
// about the app that it sends with events.
package dcs;

public class DcsInfo {
    public final int debugFlag;
    public final String versionName;
    public final String appName;
    public final String packageName;

    private DcsInfo(DcsInfoBuilder builder) {
        debugFlag = builder.debugFlag;
        versionName = builder.versionName;
        appName = builder.appName;
        packageName = builder.packageName;
    }

    /** Builds a DcsInfo. */
    public static class DcsInfoBuilder {
        private int debugFlag;
        private String versionName;
        private String appName;
        private String packageName;

        public DcsInfoBuilder setDebugFlag(int debugFlag) {
            this.debugFlag = debugFlag;
            return this;
        }

        public DcsInfoBuilder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public DcsInfoBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public DcsInfoBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public DcsInfo build() {
            return new DcsInfo(this);
        }
    }
}
