/*
 * Executor for account-type pushes. execute resolves the CTA provider through the router path
 * "/cta/provider" and queries its status when a provider is returned. notifyAccount is the static
 * entry that MessageRevokeExecutor calls for revoke pushes that carry a revokeType.
 */
package com.platform.usercenter.executor;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.push.IPushExecutor;
import com.platform.usercenter.push.PushEntity;

import router.RouterCenter;

/**
 * 收回账号类型的推送
 */
@Deprecated
public class AccountPushExecutor implements IPushExecutor {
    private static String TAG = "AccountPushExecutor";

    private static final String KEY_STAT_PUSH_OPERATE_RESULT = "STAT_PUSH_OPERATE_RESULT";
    private static final String KEY_STAT_ERROR = "STAT_ERROR_KEY";
    public static void notifyAccount(PushEntity info) {
      }

    @Override
    public void execute(PushEntity info) {
        McLogUtil.d(TAG, "execute");
        IPublicCtaProvider fetchCtaService = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        // The router lookup result is checked for null before use, so a missing provider simply
        // ends execute.
        if (fetchCtaService != null) {
            fetchCtaService.getCtaStatus();
        }
    }
}
