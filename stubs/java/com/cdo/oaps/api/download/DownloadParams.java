// Stand-in for the app market's download SDK (com.cdo.oaps): no app market runs on this host.
package com.cdo.oaps.api.download;

/**
 * One download request: the package and the ad it came from.
 */
public class DownloadParams {
    public final String pkgName;
    public final String adContent;
    public final int adId;
    public final String adPos;

    private DownloadParams(Builder builder) {
        pkgName = builder.pkgName;
        adContent = builder.adContent;
        adId = builder.adId;
        adPos = builder.adPos;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String pkgName;
        private String adContent;
        private int adId;
        private String adPos;

        public Builder setPkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public Builder setAdContent(String adContent) {
            this.adContent = adContent;
            return this;
        }

        public Builder setAdId(int adId) {
            this.adId = adId;
            return this;
        }

        public Builder setAdPos(String adPos) {
            this.adPos = adPos;
            return this;
        }

        public DownloadParams build() {
            return new DownloadParams(this);
        }
    }
}
