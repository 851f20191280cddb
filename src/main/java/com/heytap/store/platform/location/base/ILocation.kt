/*
 * Location service contract extending the router's IProvider: init receives a possibly null
 * Context and must run first, then startLocation reports results through a LocationListener typed
 * to LocationInfo.
 */
package com.heytap.store.platform.location.base

import android.content.Context
import com.heytap.store.platform.htrouter.facade.template.IProvider
import com.heytap.store.platform.location.base.entity.LocationInfo
import com.heytap.store.platform.location.base.listener.LocationListener

/**
 * 定位能力：经路由取得（实现为 LocationServiceImpl）。
 */
interface ILocation : IProvider {
    override fun init(context: Context?)
    fun startLocation(listener: LocationListener<LocationInfo>)
}
