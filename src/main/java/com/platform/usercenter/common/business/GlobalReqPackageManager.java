/*
 * Tracks which caller's AppInfo applies to requests, keyed by the Android task id of the activity
 * it arrived through. setReqAppInfo parses and normalises the caller's JSON and binds it to the
 * last created activity's task; the getters look up the task of the resumed or last created
 * activity and fall back to the default AppInfo. The map is static and the instance a lazily built
 * singleton, so all callers share one state, and every getter also overwrites mReqAppInfo, which
 * isOwnOpen reads.
 */
package com.platform.usercenter.common.business;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.ActivityManager;

/** 全局的packagename、appcode、secretkey管理类 */
public class GlobalReqPackageManager {
    private static final String PACKAGE_SYMBOL = ".";

    private static class LazyHolder {
        static final GlobalReqPackageManager INSTANCE = new GlobalReqPackageManager();
    }

    /**
     * Last resolved or set AppInfo; isOwnOpen reads it without refreshing, so its answer depends
     * on the most recent getter or setter call.
     */
    private AppInfo mReqAppInfo = CommonBusinessConstants.USER_CENTER_APPINFO;

    /** taskid与appinfo的关系 */
    private static final SparseArray<AppInfo> mAppInfoMap = new SparseArray<>();

    /**
     * Prefers the resumed activity, else the last created one; if neither exists or that task has
     * no entry, the default AppInfo is used and cached.
     */
    private AppInfo getAppInfoInner() {
        Activity resumeAc = ActivityManager.getResumeActivity();
        if (resumeAc == null) {
            resumeAc = ActivityManager.getLastCreateActivity();
        }
        if (resumeAc == null) {
            mReqAppInfo = CommonBusinessConstants.USER_CENTER_APPINFO;
            return mReqAppInfo;
        }
        AppInfo appInfo = mAppInfoMap.get(resumeAc.getTaskId());
        if (appInfo == null) {
            appInfo = CommonBusinessConstants.USER_CENTER_APPINFO;
        }
        mReqAppInfo = appInfo;
        return mReqAppInfo;
    }

    /**
     * 清空packhage
     */
    public void clearReqPackage() {
        mReqAppInfo = CommonBusinessConstants.USER_CENTER_APPINFO;
        mAppInfoMap.clear();
    }

    /**
     * 设置当前activity包名信息(系统包名进行转化)
     *
     * @param appInfoStr
     */
    public void setReqAppInfo(String appInfoStr) {
        // Empty input skips parsing and mapping but still applies the rename and version fill
        // below to whatever AppInfo is current.
        if (!TextUtils.isEmpty(appInfoStr)) {
            AppInfo appInfoParam = AppInfo.fromJson(appInfoStr);
            if (null != appInfoParam) {
                // 如果当前是空包的先考虑是否是实体包名
                int appVersion = appInfoParam.getAppVersion();
                String secretKey = appInfoParam.getSecreKey();
                String packageName = appInfoParam.packageName;
                // A payload with only a bare name is rejected: e.g. {"packageName":"abc"} has an
                // empty key, version 0 and no dot, so the default AppInfo is used instead.
                if (TextUtils.equals(secretKey, "") && appVersion == 0 && packageName != null
                        && !packageName.contains(PACKAGE_SYMBOL)) {
                    McLogUtil.e("GlobalReqPackageManager is appCode = 0 and key empty");
                    mReqAppInfo = CommonBusinessConstants.USER_CENTER_APPINFO;
                } else {
                    // 如果是内部包名的话进行填充
                    mReqAppInfo = appInfoParam;
                }
            }
            // Runs even when parsing returned null, binding the previous mReqAppInfo to this task.
            if (ActivityManager.getLastCreateActivity() != null) {
                mAppInfoMap.put(ActivityManager.getLastCreateActivity().getTaskId(), mReqAppInfo);
            }
        }

        // 无效的传入
        if (null == mReqAppInfo) {
            mReqAppInfo = CommonBusinessConstants.USER_CENTER_APPINFO;
        }

        // 开始对系统的特殊的进行包名转化
        String reqPackage = mReqAppInfo.getPackageName();
        if ("com.oppo.settings".equals(reqPackage)) {
            mReqAppInfo.setPackageName(CommonBusinessConstants.HT_SYSTEM_SETTINGS);
        }

        // 补充下非法版本号
        if (mReqAppInfo.getAppVersion() <= 0) {
            mReqAppInfo.setAppVersion(McApkInfoHelper.getVersionCode(McBaseApp.getContext(), reqPackage));
        }
    }

    /**
     * 将appinfo映射到最近创建的activity所在的task
     */
    public void setReqAppinfo(AppInfo appInfo) {
        // Only binds the task; mReqAppInfo is left alone until a getter resolves it.
        if (appInfo != null && ActivityManager.getLastCreateActivity() != null) {
            mAppInfoMap.put(ActivityManager.getLastCreateActivity().getTaskId(), appInfo);
        }
    }

    public static GlobalReqPackageManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 获得所有的appinfo
     * @return
     */
    public SparseArray<AppInfo> getAllAppInfo() {
        // Returns the live static map, so changes by the caller affect every later lookup.
        return mAppInfoMap;
    }

    /**
     * 获取APPCode
     *
     * @return
     */
    public String getAppCode() {
        return getAppInfoInner().getAppCode();
    }

    public int getAppVersion() {
        return getAppInfoInner().getAppVersion();
    }

    /**
     * 获取pkgName
     *
     * @return
     */
    public String getPackageName() {
        return getAppInfoInner().getPackageName();
    }

    /**
     * 外部直接获取ReqInfo
     *
     * @return
     */
    public AppInfo getReqAppInfo() {
        return getAppInfoInner();
    }

    /**
     * 获取秘钥
     *
     * @return
     */
    public String getSecreKey() {
        return getAppInfoInner().getSecreKey();
    }

    /**
     * 是否是自有包名打开? userCenter包名？
     *
     * @return
     */
    public boolean isOwnOpen() {
        // A null AppInfo counts as own; otherwise the cached package is compared with this app's
        // package ignoring case.
        return mReqAppInfo == null
                || CommonBusinessConstants.USERCENTRT_PKG_NAGE.equalsIgnoreCase(mReqAppInfo.packageName);
    }

    /**
     * 清除使用完的appinfo管理
     *
     * @param taskId
     */
    public void removeAppInfoByTaskId(int taskId) {
        mAppInfoMap.remove(taskId);
    }

}
