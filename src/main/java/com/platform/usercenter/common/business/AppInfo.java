/*
 * Holds one caller's app code, secret key, package name and version, and converts it to and from a
 * JSON string using the key names in AppInfoConstant. The static fromJson and toJson return null
 * instead of throwing on empty, null or malformed input, so callers must check the result. Fields
 * are public as well as reachable through getters and setters, and instances stay mutable after
 * creation.
 */
package com.platform.usercenter.common.business;

import android.text.TextUtils;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包名、appCode、secretKey与版本号的信息
 */

@Keep
public class AppInfo {

    /**
     * JSON key names shared by fromJson and toJson; the secret key is stored under "secreKey", the
     * same spelling as the field, so both directions must read it from here.
     */
    public static class AppInfoConstant {
        public static String TAG = "AppInfo";
        public static String APP_CODE = "appCode";
        public static String SECRET_KEY = "secreKey";
        public static String APP_VERSION = "appVersion";
        public static String PKG_NAME = "packageName";
    }

    /**
     * Defaults kept when a JSON key is absent: empty strings for code and key, 0 for version and
     * null for package name.
     */
    public String appCode = "";
    public int appVersion;
    public String secreKey = "";
    public String packageName;

    public static AppInfo fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        AppInfo appInfo = new AppInfo();

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Keys that are missing or JSON null leave the field at its default; getString turns
            // any present value into text, but a non-numeric appVersion makes getInt throw.
            if (!jsonObject.isNull(AppInfoConstant.APP_CODE)
                    && jsonObject.get(AppInfoConstant.APP_CODE) != JSONObject.NULL) {
                appInfo.setAppCode(jsonObject.getString(AppInfoConstant.APP_CODE));
            }

            if (!jsonObject.isNull(AppInfoConstant.SECRET_KEY)
                    && jsonObject.get(AppInfoConstant.SECRET_KEY) != JSONObject.NULL) {
                appInfo.setSecreKey(jsonObject.getString(AppInfoConstant.SECRET_KEY));
            }

            if (!jsonObject.isNull(AppInfoConstant.PKG_NAME)
                    && jsonObject.get(AppInfoConstant.PKG_NAME) != JSONObject.NULL) {
                appInfo.setPackageName(jsonObject.getString(AppInfoConstant.PKG_NAME));
            }

            if (!jsonObject.isNull(AppInfoConstant.APP_VERSION)
                    && jsonObject.get(AppInfoConstant.APP_VERSION) != JSONObject.NULL) {
                appInfo.setAppVersion(jsonObject.getInt(AppInfoConstant.APP_VERSION));
            }
        } catch (JSONException e) {
            // Any parse failure discards the partly filled object, e.g.
            // {"appCode":"a","appVersion":"x"} returns null even though appCode was already read.
            McLogUtil.e(AppInfoConstant.TAG, e);
            return null;
        }

        return appInfo;
    }

    public static String toJson(AppInfo param) {
        if (param == null) {
            return null;
        }

        String jsonStr = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null getter result produces no key, since JSONObject.put with a null value stores
            // no mapping; fromJson then restores that field's default.
            jsonObject.put(AppInfoConstant.APP_CODE, param.getAppCode());
            jsonObject.put(AppInfoConstant.SECRET_KEY, param.getSecreKey());
            jsonObject.put(AppInfoConstant.PKG_NAME, param.getPackageName());
            jsonObject.put(AppInfoConstant.APP_VERSION, param.getAppVersion());
            jsonStr = jsonObject.toString();
        } catch (JSONException e) {
            McLogUtil.e(AppInfoConstant.TAG, e);
            return null;
        }

        return jsonStr;
    }

    public AppInfo() {
    }

    public AppInfo(String appCode, String secretKey, String packageName, int appVersion) {
        this.appCode = appCode;
        secreKey = secretKey;
        this.packageName = packageName;
        this.appVersion = appVersion;
    }

    public String getAppCode() {
        return appCode;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSecreKey() {
        return secreKey;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSecreKey(String secretKey) {
        secreKey = secretKey;
    }
}
