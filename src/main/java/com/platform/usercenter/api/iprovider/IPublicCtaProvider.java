/*
 * Declares the consent queries (two status getters and a pass flag) and the consent dialogs, whose
 * outcome arrives later through the returned LiveData rather than as a return value.
 */
package com.platform.usercenter.api.iprovider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The privacy consent (CTA) state and dialogs, served by the route /cta/provider.
 */
public interface IPublicCtaProvider extends IProvider {
    int getCtaStatus();

    int getCtaStatusV1();

    boolean isPassCta();

    void refreshFunctionModel(int ctaFunctionModel);

    LiveData<Integer> showCtaView(AppCompatActivity appCompatActivity, boolean allowDisagreement);

    /**
     * Same dialog as the two-argument form, with an added fullFunctionCta flag.
     */
    LiveData<Integer> showCtaView(AppCompatActivity appCompatActivity, boolean allowDisagreement,
            boolean fullFunctionCta);

    LiveData<Integer> showCtaFullGuideView(FragmentManager fragmentManager);
}
