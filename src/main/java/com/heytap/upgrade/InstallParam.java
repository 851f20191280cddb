/*
 * Built only through create, which stores the package name, the upgrade info and an optional APK
 * file; there are no setters. UpgradeSDK.install uses apkFile when it is present, and otherwise
 * looks in the download folder for the file named by upgradeInfo's MD5.
 */
package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * What to install: the package downloaded for upgradeInfo, or apkFile when one is given.
 */
public class InstallParam {
    private String packageName;
    private UpgradeInfo upgradeInfo;
    private File apkFile;

    private InstallParam() {
    }

    public static InstallParam create(String packageName, UpgradeInfo upgradeInfo, File apkFile) {
        InstallParam param = new InstallParam();
        param.packageName = packageName;
        param.upgradeInfo = upgradeInfo;
        param.apkFile = apkFile;
        return param;
    }

    public String getPackageName() {
        return packageName;
    }

    public UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public File getApkFile() {
        return apkFile;
    }
}
