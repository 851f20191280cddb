/*
 * Implementations are looked up as an IProvider, and the switch comes back as an Int flag rather
 * than a Boolean.
 */
package com.heytap.store.business.personal.service

import com.heytap.store.platform.htrouter.facade.template.IProvider

/**
 * 个人中心模块对外的能力：个性化推荐开关（1 开，0 关）。由个人中心模块经路由提供。
 */
interface IPersonalService : IProvider {
    fun isRecommendSwitchOpen(): Int
}
