/*
 * Handles "MESSAGE_WITHDRAW" pushes, but only when the CTA provider reports status 1. If
 * pushContent has no revokeType, the launcher badge is lowered by one for a logged-in user and the
 * outcome is uploaded as a trace event. Otherwise the push goes to
 * AccountPushExecutor.notifyAccount.
 */
package com.platform.usercenter.executor;

import android.content.Context;
import android.text.TextUtils;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.push.IPushExecutor;
import com.platform.usercenter.push.PushEntity;
import com.platform.usercenter.push.annotation.PushApi;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.trace.rumtime.AutoTrace;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.utils.RedDotUtil;

import java.util.Map;

import router.RouterCenter;

/**
 * 撤回消息类型的推送
 */
@PushApi(type = "MESSAGE_WITHDRAW")
public class MessageRevokeExecutor implements IPushExecutor {
    private static String TAG = "MessageRevokeExecutor";

    private static final String KEY_STAT_PUSH_OPERATE_RESULT = "STAT_PUSH_OPERATE_RESULT";
    private static final String KEY_STAT_ERROR = "STAT_ERROR_KEY";


    /**
     * Builds the same base trace map as MsgCenterPushExecutor. It reads the current badge count
     * and shows one less, for example 4 becomes 3. Badges are changed only for logged-in users.
     */
    private static void reduceRedDot(Context context) {
        Map<String, String> map = MsgCenterPushExecutor.getTraceMap();
        if (CommonAccountHelper.syncIsLogin(context)) {
            // 小红点减一
            int count = RedDotUtil.getCount(context);
            RedDotManager.getInstance().showLauncherRedDot(context, count - 1);
            map.put(KEY_STAT_PUSH_OPERATE_RESULT, "reduceRedDot -- " + (count - 1));
        } else {
            map.put(KEY_STAT_ERROR, "reduceRedDot,but unlogin");
        }
        // The upload runs on both branches, so each badge-path revoke reports either a result or
        // an error key.
        AutoTrace.Companion.get().upload(map);
    }

    @Override
    public void execute(PushEntity info) {
        McLogUtil.d(TAG, "execute");
        IPublicCtaProvider fetchCtaService = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if (fetchCtaService != null && fetchCtaService.getCtaStatus() == 1) {
            // optString returns an empty string for a missing key, so an absent revokeType and an
            // empty one both take the badge path.
            if (TextUtils.isEmpty(info.mCustomMsg.pushContent.optString("revokeType"))) {
                reduceRedDot(McBaseApp.getContext());
            } else {
                AccountPushExecutor.notifyAccount(info);
            }
        }
    }
}
