package com.heytap.upgrade.model;

import java.io.Serializable;

/**
 * Answer of the upgrade server. upgradeFlag: 0 an optional upgrade, 1 no upgrade, 2 a forced
 * upgrade. The package at downloadUrl must have the MD5 md5 and the size apkFileSize.
 */
public class UpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int upgradeFlag = 1;
    public int versionCode;
    public String versionName;
    public String upgradeComment;
    public String downloadUrl;
    public String md5;
    public long apkFileSize;

    public String getVersionName() {
        return versionName;
    }

    public long getDownloadFileSize() {
        return apkFileSize;
    }

    public boolean isUpgradeAvailable() {
        return upgradeFlag == 0 || upgradeFlag == 2;
    }

    @Override
    public String toString() {
        return "UpgradeInfo{upgradeFlag=" + upgradeFlag + ", versionCode=" + versionCode
                + ", versionName=" + versionName + ", downloadUrl=" + downloadUrl + ", md5=" + md5
                + ", apkFileSize=" + apkFileSize + "}";
    }
}
