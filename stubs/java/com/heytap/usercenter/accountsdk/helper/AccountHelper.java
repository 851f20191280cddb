// Stand-in for the account SDK (sign-in service, not rebuilt): the calling app's info and the
// stored account.
package com.heytap.usercenter.accountsdk.helper;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AppInfo;
import com.heytap.usercenter.accountsdk.model.AccountEntity;

public class AccountHelper {

    public static AppInfo getAppInfo(Context context, String appCode) {
        AppInfo info = new AppInfo();
        info.appCode = appCode;
        info.packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(info.packageName, 0);
            info.versionCode = packageInfo.versionCode;
        } catch (Exception ignored) {
            // version stays 0
        }
        return info;
    }

    public static AccountEntity getAccountEntity(Context context) {
        return AccountAgent.getAccountEntity(context, "");
    }
}
