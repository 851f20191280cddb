/*
 * Contract behind UCCreditAgent. init takes a Context and a region and returns an agent, so later
 * calls can chain on it. The other methods open credit screens from a Context and an extras
 * Bundle, return the market fragment or the sign info, or refresh and toggle preload.
 */
package com.platform.usercenter.credits.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * What UCCreditAgent forwards to its agent.
 */
public interface CreditAgentInterface {

    CreditAgentInterface init(Context context, String region);

    Fragment getCreditMarketFragment(Context context, Bundle extras);

    LiveData<Resource<CreditSignInBean>> getSignInfo(Context context);

    void refreshPreload();

    void setPreloadEnable(boolean isEnable);

    void startCreditHistoryActivity(Context context, Bundle extras);

    void startCreditInstructionsActivity(Context context, Bundle extras);

    void startCreditMarketActivity(Context context, Bundle extras);

    void startCreditSignActivity(Context context, Bundle extras);

    void startMemberActivity(Context context, Bundle extras);

    void startTranslucentWebActivity(Context context, Bundle extras);
}
