/*
 * Supplies the values that UCHeaderHelperV1 and V2 put into request headers. The defaults here
 * send empty ids, a zero SDK version and no extra app map, and a subclass overrides the methods
 * whose values it has. getOsHeader creates one IOsHeader on its first call and keeps it for later
 * calls.
 */
package com.platform.usercenter.mcnetwork.header;

import android.content.Context;

import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The business values of the request headers; an app overrides the ones it knows.
 */
public class UCDefaultBizHeader {
    private IOsHeader mOsHeader;

    /** "/versionCode/packageName" of the app. */
    public String extApp() {
        // Uses the stored application context, not a passed one: before McBaseApp.init it is null,
        // so the result is "/0/"; with version code 120 and package a.b it is "/120/a.b".
        Context context = McBaseApp.getContext();
        return "/" + McApkInfoHelper.getVersionCode(context) + "/" + McApkInfoHelper.getPackageName(context);
    }

    public String userDeviceID() {
        return "";
    }

    public String instantVerson() {
        return "0";
    }

    public String pushId() {
        return "";
    }

    public String getWifiSsid() {
        return "";
    }

    public int getUcSdkVersion() {
        return 0;
    }

    /**
     * Returns the package of the given context; a null context throws here.
     */
    public String fromPkg(Context context) {
        return context.getPackageName();
    }

    public int fromPkgVersion(Context context, String pkg) {
        return McApkInfoHelper.getVersionCode(context, pkg);
    }

    /** Extra app values sent as one header. */
    public Map<String, String> getAppMap() {
        return new HashMap<>();
    }

    public IOsHeader getOsHeader() {
        // Not synchronized: if two threads make the first call at once, each may create an
        // instance and the last one written is kept; both give the same values.
        if (mOsHeader == null) {
            mOsHeader = new IOsHeader() {
                @Override
                public String getBusinessSystem(Context context) {
                    return McRuntimeEnvironment.getXBusinessSystem();
                }

                @Override
                public String getDeviceType(Context context) {
                    return McDeviceTypeFactory.getDeviceType(context);
                }

                @Override
                public String getHostRegion(Context context) {
                    // Host region and setting region both read the current region, so by default
                    // the two headers always match.
                    return McDeviceInfoUtil.getCurRegion();
                }

                @Override
                public String getSettingRegion(Context context) {
                    return McDeviceInfoUtil.getCurRegion();
                }

                @Override
                public boolean isExp(Context context) {
                    return McRuntimeEnvironment.sIsExp;
                }

                @Override
                public boolean isExternalDevice(Context context) {
                    return false;
                }
            };
        }
        return mOsHeader;
    }
}
