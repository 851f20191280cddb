/*
 * Declares five methods returning credit UI types: a market fragment, three activities and an
 * agent wrapper. Subcomponent interfaces named after these methods provide their injectors.
 */
package com.platform.usercenter.credits.core.di.module;

import com.platform.usercenter.credits.ui.CreditMarketNewActivity;
import com.platform.usercenter.credits.ui.CreditSignMainActivity;
import com.platform.usercenter.credits.ui.SignRuleActivity;
import com.platform.usercenter.credits.sdk.CreditAgentWrapper;
import com.veldatia.credits.CreditMarketFragment;

/**
 * credit UI 模块
 *
 */
public interface CreditUIModule {

    CreditMarketFragment creditMarketFragmentInject();

    CreditSignMainActivity creditSignMainActivityInject();

    SignRuleActivity signRuleActivityInject();

    CreditMarketNewActivity creditMarketNewActivityInject();

    /**
     * Its injector subcomponent is named CreditNetWrapperSubcomponent rather than after
     * CreditAgentWrapper.
     */
    CreditAgentWrapper creditAgentWrapperInject();

}
