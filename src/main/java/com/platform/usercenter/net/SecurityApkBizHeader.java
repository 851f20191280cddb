/*
 * Supplies the business header values that the network module attaches to requests, by overriding
 * UCDefaultBizHeader. Most values come from providers resolved through RouterCenter on every call,
 * falling back to "", "0" or the superclass value when a provider is missing. App identity comes
 * from AppInfoUtil and McApkInfoHelper. getAppMap builds its map once per instance and keeps it,
 * refreshing only the CTA status on later calls.
 */
package com.platform.usercenter.net;

import android.content.Context;

import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcnetwork.header.UCDefaultBizHeader;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.notification.api.INoticeProvider;
import com.platform.usercenter.util.AppInfoUtil;
import com.platform.usercenter.util.McSpHelper;

import java.util.HashMap;
import java.util.Map;

import router.RouterCenter;

public class SecurityApkBizHeader extends UCDefaultBizHeader {

    private static final String TAG = "SecurityApkBizHeader";
    private static final String USERCENTER_SCRECTKEY = "YOUR_USERCENTER_SECRET_KEY";

    private static final String KEY_DYNAMIC_UI_VERSION = "dynamicUIVersion2";
    private static final String KEY_CTA_STATUS = "ctaCtatus";
    private int version = -1;

    /**
     * Joins the key, the version code and the package name with "/", giving for example
     * KEY/1234/pkg.
     */
    @Override
    public String extApp() {
        StringBuilder sb = new StringBuilder();
        sb.append(SecurityApkBizHeader.USERCENTER_SCRECTKEY);
        sb.append("/");
        sb.append("" + McApkInfoHelper.getVersionCode(McBaseApp.getContext()));
        sb.append("/");
        sb.append(AppInfoUtil.getPackageName());
        return sb.toString();
    }

    @Override
    public String userDeviceID() {
        return ((INoticeProvider) RouterCenter.getInstance().build("/ucBusiness/notice").navigation()).deviceId();
    }

    @Override
    public String instantVerson() {
        ICommonExtProvider provider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        return provider != null ? provider.instantVerson() : "0";
    }

    @Override
    public String pushId() {
        ICommonExtProvider provider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        return provider != null ? provider.getRegisterID() : "";
    }


    @Override
    public String getWifiSsid() {
        ICommonExtProvider provider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        if (provider != null) {
            return provider.getWifiSsid();
        }
        return "";
    }

    @Override
    public int getUcSdkVersion() {
        // The instanceof check covers both a null result and a provider of another type; either
        // falls back to the superclass value.
        Object provider = RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        if (provider instanceof ICommonExtProvider) {
            return ((ICommonExtProvider) provider).getAppVersion();
        }
        return super.getUcSdkVersion();
    }

    /**
     * Ignores the context and always reports this app's own package.
     */
    @Override
    public String fromPkg(Context context) {
        return AppInfoUtil.getPackageName();
    }

    /**
     * Ignores both arguments and always reports this app's own version code.
     */
    @Override
    public int fromPkgVersion(Context c, String pkg) {
        return McApkInfoHelper.getVersionCode(McBaseApp.getContext());
    }

    /**
     * Cached header map, created lazily by getAppMap and updated on later calls; every caller
     * receives this same instance.
     */
    Map<String, String> appMap;

    @Override
    public Map<String, String> getAppMap() {
        if (appMap == null) {
            appMap = new HashMap<>();
            // The stored int is read only once per instance, under the literal key
            // "KEY_DYNAMIC_UI_VERSION" with default 0. It is then written to the map under
            // "dynamicUIVersion2".
            if (version == -1) {
                version = McSpHelper.getStore(McBaseApp.getContext()).getInt("KEY_DYNAMIC_UI_VERSION", 0);
            }
            appMap.put(KEY_DYNAMIC_UI_VERSION, String.valueOf(version));
        }

        // The CTA entry is rewritten on every call. If the provider is missing, any earlier value
        // stays in the map.
        IPublicCtaProvider provider =  (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if(provider!=null){
            appMap.put(KEY_CTA_STATUS, String.valueOf(provider.getCtaStatus()));
        }

        return appMap;
    }



}
