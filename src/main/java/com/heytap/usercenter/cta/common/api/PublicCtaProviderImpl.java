/*
 * Public CTA provider at /cta/provider, the route UcCta looks up to choose the revoke document
 * type. It reuses the lazy CtaManager initialisation from InnerCtaProviderImpl. It adds status
 * queries, a function-model refresh and dialog entry points, and each of them delegates to
 * CtaManager, CtaV1SyncManager or UcCta.
 */
package com.heytap.usercenter.cta.common.api;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.cta.CtaManager;
import com.heytap.usercenter.cta.CtaV1SyncManager;
import com.heytap.usercenter.cta.UcCta;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;

import events.CtaEventKeys;

/**
 * CTA对外接口
 */
@Route(path = "/cta/provider", name = "CTA封装实现类")
public class PublicCtaProviderImpl extends InnerCtaProviderImpl implements IPublicCtaProvider {
    private static final String TAG = "PublicCtaProviderImpl";

    @Override
    public int getCtaStatus() {
        // Makes sure CtaManager is initialised before asking it for the status.
        initCtaIfNeed(McBaseApp.getContext());
        return CtaManager.getInstance().getCtaStatus();
    }

    @Override
    public int getCtaStatusV1() {
        return new CtaV1SyncManager().getCtaStatusV1();
    }

    @Override
    public boolean isPassCta() {
        // Statuses 1 and 2 count as passed; each call to getCtaStatus queries CtaManager again.
        return getCtaStatus() == 1 || getCtaStatus()
                == 2;
    }

    @Override
    public void refreshFunctionModel(final int ctaFunctionModel) {
        //更新status值
        new UcCta().setCtaFunctionModel(ctaFunctionModel);
        // Posted after the status is persisted, so subscribers that read it see the new value. The
        // first event carries the fixed code 101, the second the new model.
        LiveEventBus.get(CtaEventKeys.REFRESH_FUNCTION_MODEL).post(101);
        LiveEventBus.get("cta_function_model_change_event").post(ctaFunctionModel);
    }

    @Override
    public LiveData<Integer> showCtaView(final AppCompatActivity appCompatActivity,
            boolean allowDisagreement) {
        // The two-argument form passes false for fullFunctionCta.
        return showCtaView(appCompatActivity, allowDisagreement, false);
    }

    /**
     * 展示cta弹框
     *  @return 数据
     */
    @Override
    public LiveData<Integer> showCtaView(final AppCompatActivity appCompatActivity, boolean allowDisagreement, boolean fullFunctionCta) {
        return CtaManager.getInstance().showCtaView(appCompatActivity, allowDisagreement, fullFunctionCta);
    }
    @Override
    public LiveData<Integer> showCtaFullGuideView(final FragmentManager fragmentManager) {
        return CtaManager.getInstance().showCtaFullGuideView(fragmentManager);
    }
}
