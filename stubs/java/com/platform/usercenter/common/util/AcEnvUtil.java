// Stand-in for the account SDK (sign-in service, not rebuilt): the caller's package information and the environment
// info that goes with an account request.
package com.platform.usercenter.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.accountservice.DeviceHelper;
import com.platform.usercenter.account.ams.apis.beans.AcEnvInfoPkg;
import com.platform.usercenter.account.ams.ipc.BasicInfoBean;

public final class AcEnvUtil {
    private AcEnvUtil() {
    }

    public static BasicInfoBean getBasicInfo(Context context) {
        long versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException ignored) {
            // an app always finds itself
        }
        return new BasicInfoBean(context.getPackageName(), versionCode);
    }

    public static String getEnvInfo(Context context, String appId, String appKey, String signature, String envTag) {
        return AcJsonUtils.toJson(new AcEnvInfoPkg(appId, DeviceHelper.getInstance(context).getDeviceId(),
                context.getPackageName(), signature, envTag == null ? "" : envTag));
    }
}
