/*
 * Holds the upgrade feature's string constants. SHARED_PREFERENCES_NAME_UPDATE names the store
 * that UIPrefUtil writes to, and the P_ values are its entry keys; the show-day and auto-check
 * keys are used after a package-name prefix. Editing a P_ value leaves entries saved under the old
 * key unread, because reads then fall back to their defaults.
 */
package com.platform.usercenter.upgrade.ui.util;

public class UpgradeConstant {

    public static final String SHARED_PREFERENCES_NAME_UPDATE = "upgrade_info";
    public static final String P_LAST_UPGRADE_INFO = "p.last.upgrade.info";
    public static final String P_LAST_UPGRADE_VERSION = "p.last.upgrade.version";
    public static final String P_REMIND_TIMES = "p.remind.times";
    public static final String P_LAST_SHOW_DIALOG_DAY = "p.last.show.day";
    public static final String P_LAST_AUTO_CHECK_DAY = "p.last.auto.ckeck.day";

    public static final String STATISTICS_LOG_TAG = "self_upgrade";
    public static final String UPGRADE_AUTO_DIALOG_SHOWED = "upgrade_dialog_showed";
    public static final String UPGRADE_AUTO_DIALOG_SHOWING = "upgrade_dialog_showing";

    public static final String APP_UPGRADE_KEY = "app_upgrade_v2";
    public static final String UPGRADE_KEY_CHINA = "china";
    public static final String UPGRADE_KEY_EXP = "exp";
    public static final String UPGRADE_TYPE_MARKET = "market";//通过市场来更新

    public static final String UPGRADE_NO_TIP_DIALOG = "upgrade_no_tip_dialog";
    public static final String UPGRADE_DOWNLOAD_COMPLETE = "upgrade_download_complete";
}
