/*
 * Bundles the package name, upgrade info, listener and update size for one download. The private
 * constructor makes create the only way to build one; it chains the setters and leaves the update
 * size at 0 until setUpdateSize is called. Setting the callback also hands it to
 * UpgradeSDK.instance, so each call of setCallback, including the one inside create, registers the
 * listener globally.
 */
package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

/**
 * 功能描述:描述下载参数
 */

public class DownloadParam {
    /**
     * 需要跟踪升级状态传入
     */
    private IUpgradeDownloadListener callback;

    private String packageName;
    private long updateSize;
    private UpgradeInfo upgradeInfo;

    private DownloadParam() {
    }

    /**
     * The callback is set last, after the package name and upgrade info.
     */
    public static DownloadParam create(String packageName, UpgradeInfo upgradeInfo, IUpgradeDownloadListener cb) {
        return new DownloadParam()
                .setPackageName(packageName)
                .setUpgradeInfo(upgradeInfo)
                .setCallback(cb)
                ;
    }

    public IUpgradeDownloadListener getCallback() {
        return callback;
    }

    public DownloadParam setCallback(IUpgradeDownloadListener callback) {
        this.callback = callback;
        // 同时注册到全局下载监听
        UpgradeSDK.instance.addDownloadListener(callback);
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public DownloadParam setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public long getUpdateSize() {
        return updateSize;
    }

    public DownloadParam setUpdateSize(long updateSize) {
        this.updateSize = updateSize;
        return this;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public DownloadParam setUpgradeInfo(UpgradeInfo upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
        return this;
    }
}
