/*
 * Process-wide holder of statistics context: the business region, the calling package name and the
 * serving app code, plus a map of extra fields read from the credit dispatcher manager.
 * getInstance creates the single instance lazily. The package-name and app-code getters fill a
 * missing value from the host app's package or manifest on first use. The setters overwrite stored
 * values, and an empty value makes those two getters look up again.
 */
package com.platform.usercenter.credits;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Map;

@Keep
public class ServiceManager {



    private String buzRegion;

    private static ServiceManager instance;

    private String servingAppCode;

    /**
     * A null or empty stored name is replaced with the host app's own package name and kept, so
     * later calls skip the lookup until setFromPkgName stores another value.
     */
    public String getFromPkgName() {

        if (TextUtils.isEmpty(fromPkgName)) {
            McLogUtil.d("statistics get fromPkgName -> null");
            fromPkgName = McApkInfoHelper.getPackageName(McBaseApp.getContext());
        }
        return fromPkgName;
    }

    private String fromPkgName;

    /**
     * A new map is built on each call. Without registered member-info or external-info dispatchers
     * the manager supplies an empty brand and "false". Example: a registered external dispatcher
     * reporting an external device gives isExternalDevice "true".
     */
    public Map<String, String> getExtMap(Context context) {
        Map<String, String> extMap = new ArrayMap<>();
        extMap.put("changeRegionFlag", "1");
        extMap.put("memberBrand", UcCreditDispatcherManager.getInstance().getMemberBrand(context));
        extMap.put("isExternalDevice", UcCreditDispatcherManager.getInstance().isExternalDevice(context) + "");
        return extMap;
    }

    /**
     * Created on first call without locking, then shared by all callers.
     */
    public static ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }

    private ServiceManager() {
    }

    /**
     * Reads the AppCode integer from manifest meta-data once and caches it as a string. If the key
     * is absent, Bundle.getInt yields 0, giving "0". A failed package lookup uses the fixed
     * fallback code, as does missing meta-data. Setting an empty string forces a new lookup.
     */
    public String getServingAppCode() {
        if (TextUtils.isEmpty(servingAppCode)) {
            try {

                ApplicationInfo appInfo = McBaseApp.getContext().getPackageManager()
                        .getApplicationInfo(McApkInfoHelper.getPackageName(McBaseApp.getContext()), PackageManager.GET_META_DATA);
                servingAppCode = appInfo.metaData != null ? String.valueOf(appInfo.metaData.getInt("AppCode")) : "3012";
            } catch (PackageManager.NameNotFoundException e) {
                McLogUtil.e(e);
                servingAppCode = "3012";
            }
        }
        return servingAppCode;
    }

    /**
     * Returns null until setBuzRegion is called; unlike the other getters there is no fallback
     * lookup.
     */
    public String getBuzRegion() {
        return buzRegion;
    }




    public void setBuzRegion(String buzRegion) {
        McLogUtil.d("statistics set buzRegion -> " + buzRegion);
        this.buzRegion = buzRegion;
    }

    public void setFromPkgName(String pkgName) {
        McLogUtil.d("statistics set fromPkgName -> " + pkgName);
        this.fromPkgName = pkgName;
    }

    public void setServingAppCode(String servingAppCode) {
        this.servingAppCode = servingAppCode;
    }


}
