/*
 * Saves and reads upgrade-prompt state through BsSpHelper, in the store named by
 * SHARED_PREFERENCES_NAME_UPDATE. The state is the last UpgradeInfo as Gson JSON, the last upgrade
 * version, a remind counter, and the days on which the dialog was last shown and the last
 * automatic check ran. The two day values use keys prefixed with Util.getPackageName, so each
 * package keeps its own entry; the other keys are shared by every caller of the store. Getters
 * fall back to null, 0 or an empty string when nothing is saved, and the remove methods return the
 * version and the counter to 0.
 */
package com.platform.usercenter.upgrade.ui.util;

import static com.platform.usercenter.upgrade.ui.util.UpgradeConstant.P_LAST_AUTO_CHECK_DAY;
import static com.platform.usercenter.upgrade.ui.util.UpgradeConstant.P_LAST_SHOW_DIALOG_DAY;
import static com.platform.usercenter.upgrade.ui.util.UpgradeConstant.P_LAST_UPGRADE_INFO;
import static com.platform.usercenter.upgrade.ui.util.UpgradeConstant.P_LAST_UPGRADE_VERSION;
import static com.platform.usercenter.upgrade.ui.util.UpgradeConstant.P_REMIND_TIMES;
import static com.platform.usercenter.upgrade.ui.util.UpgradeConstant.SHARED_PREFERENCES_NAME_UPDATE;

import android.content.Context;

import com.google.gson.Gson;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.Util;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.datastructure.StringUtil;

/**
 * @描述: 提示时间，提示次数，升级信息， 缓存
 */

public class UIPrefUtil {


    /**
     * 记录升级信息
     *
     * @param context
     * @param upgradeInfo
     */
    public static void setLastUpgradeInfo(Context context, UpgradeInfo upgradeInfo) {
        // A null upgradeInfo is ignored, which leaves any earlier saved JSON in place.
        if (upgradeInfo != null) {
            Gson gson = new Gson();
            // getLastUpgradeInfo reads this string back into an UpgradeInfo with Gson.
            String upgradeInfoStr = gson.toJson(upgradeInfo);
            BsSpHelper.setSpValue(context, SHARED_PREFERENCES_NAME_UPDATE,
                    P_LAST_UPGRADE_INFO, upgradeInfoStr);
        }
    }

    /**
     * 获取升级信息
     *
     * @param context
     * @return
     */
    public static UpgradeInfo getLastUpgradeInfo(Context context) {
        UpgradeInfo upgradeInfo = null;
        String upgradeInfoStr = (String) BsSpHelper.
                getSpValue(context, SHARED_PREFERENCES_NAME_UPDATE,
                        P_LAST_UPGRADE_INFO, "", String.class);

        // An empty or missing value returns null, so callers must handle the case of no saved
        // info. A malformed string makes Gson throw, and nothing here catches it.
        if (!StringUtil.isEmptyOrNull(upgradeInfoStr)) {
            Gson gson = new Gson();
            upgradeInfo = gson.fromJson(upgradeInfoStr, UpgradeInfo.class);
        }

        return upgradeInfo;
    }

    /**
     * 记录升级版本信息
     *
     * @param context
     * @param upgradeVersion
     */
    public static void setLastUpgradeVersion(Context context, int upgradeVersion) {
        BsSpHelper.setSpValue(context, SHARED_PREFERENCES_NAME_UPDATE,
                P_LAST_UPGRADE_VERSION, upgradeVersion);
    }

    /**
     * 获取上次升级版本信息
     *
     * @param context
     * @return
     */
    public static int getLastUpgradeVersion(Context context) {

        // 0 is the default, so a result of 0 means no version was saved or
        // removeLastUpgradeVersion has been called.
        return (int) BsSpHelper.
                getSpValue(context, SHARED_PREFERENCES_NAME_UPDATE,
                        P_LAST_UPGRADE_VERSION, 0, int.class);
    }


    /**
     * 记录上次显示对话框当天
     *
     * @param context
     * @param date
     */
    public static void setLastShowDialogDay(Context context, String date) {
        // The package name is joined to the suffix with no separator; for package com.example.app
        // the key is "com.example.appp.last.show.day".
        String key = Util.getPackageName(context) + P_LAST_SHOW_DIALOG_DAY;
        BsSpHelper.setSpValue(context, SHARED_PREFERENCES_NAME_UPDATE, key, date);
    }

    /**
     * 获取上次显示对话框当天
     *
     * @param context
     * @return
     */
    public static String getLastShowDialogDay(Context context) {
        // Builds the same key as setLastShowDialogDay. An empty string means no day was saved for
        // this package.
        String key = Util.getPackageName(context) + P_LAST_SHOW_DIALOG_DAY;
        String lastShowDay = (String) BsSpHelper.
                getSpValue(context, SHARED_PREFERENCES_NAME_UPDATE, key, "", String.class);
        return lastShowDay;
    }


    /**
     * 记录提醒次数
     *
     * @param context
     * @param remindTimes
     */
    public static void setRemindTimes(Context context, int remindTimes) {
        // The value passed replaces the stored count; nothing here adds to it.
        BsSpHelper.setSpValue(context, SHARED_PREFERENCES_NAME_UPDATE, P_REMIND_TIMES, remindTimes);
    }


    /**
     * 获取提醒次数
     *
     * @param context
     * @return
     */
    public static int getRemindTimes(Context context) {
        return (int) BsSpHelper.
                getSpValue(context, SHARED_PREFERENCES_NAME_UPDATE, P_REMIND_TIMES, 0, int.class);
    }

    /**
     * 清空提醒次数
     *
     * @param context
     */
    public static void removeRemindTimes(Context context) {
        // After removal, getRemindTimes returns its default of 0.
        BsSpHelper.remove(context, SHARED_PREFERENCES_NAME_UPDATE, P_REMIND_TIMES);
    }

    /**
     * 清空上次升级版本
     *
     * @param context
     */
    public static void removeLastUpgradeVersion(Context context) {
        BsSpHelper.remove(context, SHARED_PREFERENCES_NAME_UPDATE, P_LAST_UPGRADE_VERSION);
    }


    /**
     * 记录上次自动检查升级日期
     * @param context
     * @param date
     */
    public static void setLastAutoCheckDay(Context context, String date) {
        // Uses the same prefix scheme as the show-day key, giving per-package entries such as
        // "com.example.appp.last.auto.ckeck.day".
        String key = Util.getPackageName(context) + P_LAST_AUTO_CHECK_DAY;
        BsSpHelper.setSpValue(context, SHARED_PREFERENCES_NAME_UPDATE, key, date);
    }


    /**
     * 获取上次检查升级当天
     *
     * @param context
     * @return
     */
    public static String getLastAutoCheckDay(Context context) {
        // Returns an empty string when no automatic check day has been saved for this package.
        String key = Util.getPackageName(context) + P_LAST_AUTO_CHECK_DAY;
        String lastShowDay = (String) BsSpHelper.
                getSpValue(context, SHARED_PREFERENCES_NAME_UPDATE, key, "", String.class);
        return lastShowDay;
    }
}
