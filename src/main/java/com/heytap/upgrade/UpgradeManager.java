/*
 * A lazily created single instance keeps the current download listener. getInstance uses
 * double-checked locking on the volatile sInstance, so concurrent first calls build one object.
 * The setter is package-private, so code outside the package reaches it through
 * UpgradeSDK.addDownloadListener.
 */
package com.heytap.upgrade;

import android.content.Context;

/**
 * Holds the download listener that the SDK reports to; the last one added wins.
 */
public class UpgradeManager {
    private static volatile UpgradeManager sInstance;
    private volatile IUpgradeDownloadListener downloadListener;

    private UpgradeManager() {
    }

    public static UpgradeManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UpgradeManager.class) {
                if (sInstance == null) {
                    sInstance = new UpgradeManager();
                }
            }
        }
        return sInstance;
    }

    public IUpgradeDownloadListener getDownloadListener() {
        return downloadListener;
    }

    void setDownloadListener(IUpgradeDownloadListener listener) {
        downloadListener = listener;
    }
}
