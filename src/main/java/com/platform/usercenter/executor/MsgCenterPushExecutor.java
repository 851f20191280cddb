/*
 * Handles "MESSAGE_CENTER" pushes, and only when the CTA provider reports status 1. Each push
 * builds a trace map, refreshes the remote red-dot data and uploads the map. When the app is in
 * the background, it also updates the launcher badge from the refreshed "Launcher" node. That
 * badge update shows the node count only if the push's messageCount is positive and a login token
 * is returned.
 */
package com.platform.usercenter.executor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.push.IPushExecutor;
import com.platform.usercenter.push.PushEntity;
import com.platform.usercenter.push.annotation.PushApi;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.util.ActivityManager;
import com.platform.usercenter.util.CommonAccountHelper;

import java.util.HashMap;
import java.util.Map;

import router.RouterCenter;

import org.json.JSONObject;

/**
 * 消息中心推送业务实现
 * 1. 更新小红点
 */

@PushApi(type = "MESSAGE_CENTER")
public class MsgCenterPushExecutor implements IPushExecutor {
    private static String TAG = "MsgCenterPushExecutor";

    private static final String KEY_STAT_PUSH_OPERATE_RESULT = "STAT_PUSH_OPERATE_RESULT";
    private static final String KEY_STAT_ERROR = "STAT_ERROR_KEY";

    /***
     * 打点数据初始化
     */
    public static Map<String, String> getTraceMap() {
        Map<String, String> map = new HashMap<>();
        map.put("log_tag", "106");
        map.put("event_id", "10607100001");
        map.put("busniss", "OPushProcessor");
        return map;
    }

    /**
     * 推送消息到来时更新桌面图标上的小红点
     */
    private static void updateLauncherRedDot(PushEntity info, Map<String, String> map, int count) {
        try {
            JSONObject jsonObject = info.mCustomMsg.pushContent;
            if (jsonObject.optString("content") == null) {
                map.put(KEY_STAT_ERROR, "content is null");
                return;
            }
            int data = jsonObject.optInt("messageCount");
            if (data > 0) {
                showRedDotCount(count, map);
            } else {
                map.put(KEY_STAT_ERROR, "count exception" + data);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            map.put(KEY_STAT_ERROR, "object parse exception pushContent = " + info.mCustomMsg.pushContent);
        }
    }

    private static void updateRedDot(PushEntity info) {
        Map<String, String> map = getTraceMap();
        // In the foreground only the remote red dot data is refreshed. In the background, after
        // 500 ms on the UI thread, a "Launcher" observer is registered before the refresh, so it
        // sees the refreshed node. It skips the node held before the refresh and removes itself
        // once it has seen the refreshed one, so each push updates the badge once.
        if (ActivityManager.isForgroundApp()) {
            RedDotManager.getInstance().updateRemoteData();
            map.put(KEY_STAT_PUSH_OPERATE_RESULT, "updateRemoteData");
        } else {
            BackgroundExecutor.runOnUiThread(() -> {
                LiveData<RedDotNode> launcherNode = RedDotManager.getInstance().register("Launcher");
                // A one-element array gives the anonymous observer a flag it can read while the
                // enclosing code changes it, because captured locals must be effectively final.
                boolean[] refreshing = new boolean[1];
                launcherNode.observeForever(new Observer<RedDotNode>() {
                    @Override
                    public void onChanged(RedDotNode redDotNode) {
                        if (!refreshing[0]) {
                            return;
                        }
                        // observeForever has no lifecycle owner, so without this removal the
                        // observer would stay registered and react to every later red-dot change.
                        launcherNode.removeObserver(this);
                        if (redDotNode != null && redDotNode.redDotInfo != null) {
                            updateLauncherRedDot(info, map, redDotNode.redDotInfo.count);
                        }
                    }
                });
                refreshing[0] = true;
                RedDotManager.getInstance().updateRemoteData();
            }, 500L);
            map.put(KEY_STAT_PUSH_OPERATE_RESULT, "updateRemoteData and launcher");
        }
        AutoTrace.Companion.get().upload(map);
    }

    @Override
    public void execute(PushEntity info) {
        IPublicCtaProvider fetchCtaService = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        // Pushes are ignored unless the CTA status is exactly 1.
        if (fetchCtaService != null && fetchCtaService.getCtaStatus() == 1) {
            updateRedDot(info);
        }
    }

    /**
     * The token lookup answers through a callback. A non-empty token counts as logged in and sets
     * the badge to count; otherwise the error key records that the user is not logged in.
     */
    private static void showRedDotCount(int count, Map<String, String> map) {
        CommonAccountHelper.getToken(McBaseApp.getContext(), resultCode -> {
            if (!StringUtil.isEmpty(resultCode)) {
                RedDotManager.getInstance().showLauncherRedDot(McBaseApp.getContext(), count);
                map.put(KEY_STAT_PUSH_OPERATE_RESULT, "RedDot ++ " + count);
            } else {
                map.put(KEY_STAT_ERROR, "showRedDot,but unlogin");
            }
        });
    }
}
