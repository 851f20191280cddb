/*
 * Handles the result of an automatic upgrade check and decides whether to open the upgrade view,
 * post a notification or reset stored upgrade state. The decision rests on values kept through
 * UIPrefUtil: the last offered version code, how often the dialog was shown for it, and on which
 * day. The day of this check is recorded after every result, including null. Listeners on
 * "upgrade_no_tip_dialog" learn when no dialog will be opened.
 */
package com.platform.usercenter.upgrade.ui;

import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.interfaces.ICheckUpgradeCallback;
import com.heytap.upgrade.model.UpgradeInfo;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.upgrade.ui.util.UIPrefUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class AutoCheckListener implements ICheckUpgradeCallback {
    private static final String TAG = "AutoCheckListener";

    /**
     * Most dialogs shown per offered version code before only notifications are used.
     */
    private static final int REMIND_TIMES = 3;

    @Override
    public void onStartCheck() {
        McLogUtil.d(TAG, "onStartCheck----------->");
    }

    @Override
    public void onCheckError(UpgradeException e) {
        McLogUtil.w(TAG, "error code is " + e.getErrorCode() + "msg is " + e.getMessage());
    }

    @Override
    public void onResult(UpgradeInfo upgradeInfo) {
        McLogUtil.d(TAG, "upgradeInfo:" + (upgradeInfo == null ? "null" : upgradeInfo.toString()));
        // Read once so that the day compared below and the day stored at the end are the same
        // yyyyMMdd string.
        String currDay = getCurrDate();
        if (upgradeInfo != null) {
            switch (upgradeInfo.upgradeFlag) {
                case 0:
                    int lastUpgradeVersion = UIPrefUtil.getLastUpgradeVersion(McBaseApp.getContext());
                    if (lastUpgradeVersion != upgradeInfo.versionCode) {
                        // 如果新的升级 重新 计算弹窗和弹窗次数
                        UIPrefUtil.setLastUpgradeVersion(McBaseApp.getContext(), upgradeInfo.versionCode);
                        UIPrefUtil.removeRemindTimes(McBaseApp.getContext());
                    }
                    int remindTimes = UIPrefUtil.getRemindTimes(McBaseApp.getContext());
                    String lastShowDialogDay = UIPrefUtil.getLastShowDialogDay(McBaseApp.getContext());
                    // The dialog shows at most once per calendar day and REMIND_TIMES times per
                    // version. With a count of 2 and a different last day, it shows and the count
                    // becomes 3; on any later day 3 < 3 fails and a notification is posted
                    // instead.
                    if (remindTimes < REMIND_TIMES && !currDay.equals(lastShowDialogDay)) {
                        UIPrefUtil.setLastShowDialogDay(McBaseApp.getContext(), currDay);
                        UIPrefUtil.setRemindTimes(McBaseApp.getContext(), remindTimes + 1);
                        UpgradeMonitorService.startUpgradeView(McBaseApp.getContext());
                    } else {
                        UpgradeMonitorService.showUpgradeNotification(McBaseApp.getContext());
                        LiveEventBus.get("upgrade_no_tip_dialog").post(true);
                    }
                    break;
                case 1: //不升级
                    withoutUpdate();
                    break;
                case 2: //强制升级
                    UpgradeMonitorService.startUpgradeView(McBaseApp.getContext());
                    break;
                // Any other flag changes no stored state except the check day written below.
                default:
            }
        } else {
            withoutUpdate();
        }
        UIPrefUtil.setLastAutoCheckDay(McBaseApp.getContext(), currDay);
    }

    private void withoutUpdate() {
        // Zero differs from any real version code, so the next offer also takes the reset branch
        // in case 0.
        UIPrefUtil.setLastUpgradeVersion(McBaseApp.getContext(), 0);
        UIPrefUtil.setRemindTimes(McBaseApp.getContext(), 0);
        LiveEventBus.get("upgrade_no_tip_dialog").post(true);
    }

    private String getCurrDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return dateFormat.format(Calendar.getInstance().getTime());
    }

}
