/*
 * Copies CTA consent flags from the V1 preference keys into UcCta once, guarded by a stored sync
 * flag. It also computes a V1-based status without writing anything. When a V1 key is absent, the
 * function model defaults to 1, first consent to false and altered consent to true.
 */
package com.heytap.usercenter.cta;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.util.McSpHelper;

public class CtaV1SyncManager {
    private static final String TAG = "CtaV1SyncManager";
    public static final String CTA_FUNCTION_MODEL_KEY_V1 = "status_cta";// 登录后用户cta功能模式
    public static final String CTA_STATUS_KEY_V1 = "privacy_startup_tip_nomore2";// 是否同意过Cta
    public static final String CTA_STATUS_SYNC = "privacy_startup_has_sync";// 是否已同步到V2
    public static final String ALTER_CTA_KEY_V1 = "alter_cta";// 是否同意过修改后的Cta
    /**
     * The sync flag is written last, so an interrupted run repeats on the next init. The function
     * model is copied only when first consent was given, and the second prompt is either marked
     * passed or reopened. Example: first consent true, altered false → passCta, model copied,
     * openAlterCta.
     */
    public void syncV1ToV2() {
        if (getCtaStatusSync()) {
            return;
        }
        boolean isFirstCta = isFirstCta();
        boolean isPassAlterCta = isPassAlterCta();
        int ctaFunctionModel = getCtaFunctionModel();
        UcCta ucCta = new UcCta();
        if(isFirstCta){
            ucCta.passCta();
            ucCta.setCtaFunctionModel(ctaFunctionModel);
        }
        if(isPassAlterCta) {
            ucCta.passAlterCta();
        } else{
            ucCta.openAlterCta();
        }
        setCtaStatusSync();
    }

    private boolean getCtaStatusSync() {
        return McSpHelper.getStore(McBaseApp.getContext()).getBoolean(CTA_STATUS_SYNC, false);
    }

    private void setCtaStatusSync() {
        McSpHelper.getStore(McBaseApp.getContext()).putBoolean(CTA_STATUS_SYNC, Boolean.TRUE);
    }

    public int getCtaFunctionModel() {
        return McSpHelper.getStore(McBaseApp.getContext()).getInt(CTA_FUNCTION_MODEL_KEY_V1, 1);
    }

    public boolean isFirstCta() {
        return McSpHelper.getStore(McBaseApp.getContext()).getBoolean(CTA_STATUS_KEY_V1, false);
    }

    public boolean isPassAlterCta() {
        return McSpHelper.getStore(McBaseApp.getContext()).getBoolean(ALTER_CTA_KEY_V1, true);
    }

    public int getCtaStatusV1() {
        return parse2AccountCtaStatus(syncGetCtaStatusV1());
    }

    public int syncGetCtaStatusV1() {
        boolean isFirstCta = isFirstCta();
        boolean isPassAlterCta = isPassAlterCta();
        int cfm = getCtaFunctionModel();
        // Applies the same pass rules as CtaManager.init, but to the V1 values. It returns the
        // function model when both prompts count as passed, and 0 otherwise.
        isPassAlterCta = McRuntimeEnvironment.sIsExp || isPassAlterCta;
        if (isFirstCta && !isPassAlterCta) {
            boolean compatNotPassAlterCta = CtaManager.compatNotPassAlterCta();
            isPassAlterCta = compatNotPassAlterCta;
        }
        if (!isFirstCta || !isPassAlterCta) {
            return 0;
        }
        return cfm;
    }

    // 最终兼容模式未同意账户维度Cta修改对标自动判未签约
    private int parse2AccountCtaStatus(int ctaStatus) {
        // Only status 2 is changed, to 0; every other value is returned unchanged.
        if (ctaStatus == 2) {
            ctaStatus = 0;
            McLogUtil.i(TAG, "ctaStatus:" + ctaStatus);
        }
        return ctaStatus;
    }
}
