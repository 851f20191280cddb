/*
 * Reports a red-dot click trace event for a non-empty redDotKey. It looks up the node's current
 * state in RedDotManager and sends the built arguments from VipMainPageTrace to TraceReporter.
 */
package com.platform.usercenter.vip.utils.satistics;

import trace.TraceReporter;

import android.text.TextUtils;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.RedDotState;
import com.platform.usercenter.vip.VipMainPageTrace;

import java.util.Map;

public class RedDotStatisticUtil {

    /**
     * 红点点击
     *
     * @param currentPageName
     * @param customPageName
     */
    public static void redDotStatistics(String currentPageName, String customPageName, String redDotKey, String redDotType) {
        //RedDotKey 携带的参数
        if (!TextUtils.isEmpty(redDotKey)) {
            RedDotNode redDotNode = RedDotManager.getInstance().getRedDotNode(redDotKey);
            // This compares enum ordinals: a node in SHOWED reports "1", while a missing node or
            // any other state reports "0".
            boolean isPoint = redDotNode != null
                    && redDotNode.redDotState.ordinal() == RedDotState.SHOWED.ordinal();

            try {
                // With no node the id argument is "", yet the event is still reported; any
                // exception from building or reporting is only logged.
                Map<String, String> arguments = VipMainPageTrace.redPoint(redDotNode == null ? "" : redDotNode.redDotId, currentPageName,
                        isPoint ? "1" : "0", redDotType, customPageName, redDotKey);
                TraceReporter.report(arguments);
            } catch (Exception e) {
                McLogUtil.e(e.getMessage());
            }
        }
    }
}
