/*
 * Builds CTA tracking events for screen views and button clicks and sends them out. Both public
 * methods return at once when McRuntimeEnvironment.sIsExp is set. Otherwise they build a map
 * through CtaCommonTrace that includes the current CtaManager status, then pass it to upload.
 * Button events first turn a screen category and an integer viewType into a TraceCtaViewBtn code.
 */
package com.heytap.usercenter.cta.common.trace;

import com.heytap.usercenter.cta.CtaManager;
import com.heytap.usercenter.cta.common.CtaCommonTrace;
import com.heytap.usercenter.cta.utils.BootRegUtils;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 上报cta事件
 */
public class TraceCtaUpload {

    /**
     * 上报工具类, 所有的上报都调这个方法
     */
    private void upload(Map<String, String> map) {
        // The provider is looked up through ARouter on every call, and when the route yields null
        // the event is dropped without error.
        ICommonExtProvider provider = (ICommonExtProvider) ARouter.getInstance()
                .build("/CommonBusiness/CommonExtProvider")
                .navigation();
        if (provider != null) {
            provider.upload(map);
        }
    }

    /**
     * 上报cta按钮
     */
    public void traceCtaBtn(TraceCtaCategory category, int viewType) {
        // 海外版不上报
        if (McRuntimeEnvironment.sIsExp) {
            return;
        }
        TraceCtaViewBtn traceCtaViewBtn = null;
        // Maps the screen and viewType to a button code; for example CTASTAYVIEW with viewType 2
        // gives USEBASEFUNCTION ("7"), and any value other than 1 or 2 gives DISAGREEANDEXIT
        // ("3").
        switch (category) {
            case CTAVIEW:
            case ALTERCTAVIEW: {
                traceCtaViewBtn = viewType == 1 ?
                        TraceCtaViewBtn.AGREEANDUSE : TraceCtaViewBtn.DISAGREE;
                break;
            }
            case CTASTAYVIEW: {
                traceCtaViewBtn = viewType == 1 ?
                        TraceCtaViewBtn.USEFULLFUNCTION :
                        viewType == 2 ?
                                TraceCtaViewBtn.USEBASEFUNCTION : TraceCtaViewBtn.DISAGREEANDEXIT;
                break;
            }
            case REVOKEVIEW: {
                traceCtaViewBtn = viewType == 1 ?
                        TraceCtaViewBtn.REVKEANDEXIT : TraceCtaViewBtn.DONOTREVOKE;
                break;
            }
            case FULLGUIDEVIEW: {
                traceCtaViewBtn = viewType == 1 ?
                        TraceCtaViewBtn.AGREEANDUSE : TraceCtaViewBtn.DISAGREE;
                break;
            }
            case FULLREVOKEVIEW: {
                // For a value other than 1, the code depends on CtaManager's function model at
                // click time: model 2 reports USEBASEFUNCTION, and any other model reports
                // DONOTREVOKE.
                traceCtaViewBtn =
                        viewType == 1 ?
                                TraceCtaViewBtn.REVKEANDEXIT :
                                (CtaManager.getInstance().getCtaFunctionModel() == 2) ?
                                        TraceCtaViewBtn.USEBASEFUNCTION :
                                        TraceCtaViewBtn.DONOTREVOKE;
                break;
            }
            default:
                break;
        }
        // The click event carries the screen code, the button code and the current CTA status,
        // each as a string.
        Map<String, String> map = CtaCommonTrace.ctaViewClick(category.category, traceCtaViewBtn.type, String.valueOf(CtaManager.getInstance().getCtaStatus()));
        upload(map);
    }

    /**
     * 上报cta页面
     */
    public void traceCtaPage(TraceCtaCategory category) {
        // 海外版不上报
        if (McRuntimeEnvironment.sIsExp) {
            return;
        }
        // Page events also carry the boot CTA status, read through BootRegUtils with the
        // application context.
        int ctaBootStatus = BootRegUtils.getBootCtaStatus(McBaseApp.getContext());
        String bootStatus = String.valueOf(ctaBootStatus);
        Map<String, String> map = CtaCommonTrace.ctaView(category.category,
                String.valueOf(CtaManager.getInstance().getCtaStatus()), bootStatus);
        upload(map);
    }

}
