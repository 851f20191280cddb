// Stand-in for the app market's download SDK (com.cdo.oaps): no app market runs on this host.
package com.cdo.oaps.api.download;

/**
 * How the app market should download for this app.
 */
public class DownloadConfig {
    private String key;
    private String secret;
    private int maxCount;
    private boolean autoDelApk;
    private boolean isolatedDownload;

    public DownloadConfig setKey(String key) {
        this.key = key;
        return this;
    }

    public DownloadConfig setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public DownloadConfig setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public DownloadConfig setAutoDelApk(boolean autoDelApk) {
        this.autoDelApk = autoDelApk;
        return this;
    }

    public DownloadConfig setIsolatedDownload(boolean isolatedDownload) {
        this.isolatedDownload = isolatedDownload;
        return this;
    }
}
