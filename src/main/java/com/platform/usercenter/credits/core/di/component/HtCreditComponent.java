package com.platform.usercenter.credits.core.di.component;

import com.veldatia.credits.CreditInjectTarget;

/**
 * credit 组件化依赖注入装置
 *
 */
public interface HtCreditComponent {
    /**
     * 注入根 target
     *
     * @param target 注入目标
     */
    void injectComponent(final CreditInjectTarget target);
}
