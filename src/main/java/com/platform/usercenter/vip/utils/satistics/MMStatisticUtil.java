package com.platform.usercenter.vip.utils.satistics;

import android.text.TextUtils;

import com.platform.usercenter.vip.VipMineMessageManagementTrace;
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity;

import java.util.ArrayList;
import java.util.List;

import trace.TraceReporter;

/**
 * Statistics of the message management page: the entry click, the system settings prompt and
 * button, single switch changes and the switch states of the listed categories.
 */
public final class MMStatisticUtil {

    private MMStatisticUtil() {
    }

    public static void massageManagementClick() {
        TraceReporter.report(VipMineMessageManagementTrace.massageManagementClick());
    }

    public static void clickSystemSetting() {
        TraceReporter.report(VipMineMessageManagementTrace.clickSystemSetting());
    }

    public static void promptSystemSetting() {
        TraceReporter.report(VipMineMessageManagementTrace.promptSystemSetting());
    }

    /**
     * One switch changed; action is "1" for on and "0" for off.
     */
    public static void uploadSinglePushswitchStatus(String category, String action) {
        TraceReporter.report(VipMineMessageManagementTrace.uploadsinglePushswitchStatus(
                category == null ? "" : category, action));
    }

    /**
     * The categories shown, split into switched-on and switched-off ids (comma separated);
     * fromServer tells whether the list came from the server ("1") or is the local default ("0").
     */
    public static void addPushCategoryData(List<MineNotificationEntity> list, boolean fromServer) {
        List<String> on = new ArrayList<>();
        List<String> off = new ArrayList<>();
        if (list != null) {
            for (MineNotificationEntity entity : list) {
                if (entity == null || TextUtils.isEmpty(entity.getCategory())) {
                    continue;
                }
                if (Boolean.TRUE.equals(entity.getSwitchStatus())) {
                    on.add(entity.getCategory());
                } else {
                    off.add(entity.getCategory());
                }
            }
        }
        TraceReporter.report(VipMineMessageManagementTrace.uploadlistPushswitchStatus(
                fromServer ? "1" : "0", TextUtils.join(",", on), TextUtils.join(",", off)));
    }
}
