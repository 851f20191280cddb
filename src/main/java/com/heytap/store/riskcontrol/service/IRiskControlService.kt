/*
 * Declares a router provider for risk control, covering setup with a config, token requests
 * through a nullable callback, and building a header map from request details.
 */
package com.heytap.store.riskcontrol.service

import android.content.Context
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IRiskControlService :IProvider{
    fun initSdk(context: Context,config: StoreRiskConfig):Boolean
    fun getTokenAsync(callback: StoreRiskTokenCallBack?)
    fun getTokeSync(callback: StoreRiskTokenCallBack?)
    fun getCommonSignHeaders(
        context: Context,httpMethod:
        String, body: String,
        url: String,
        headers: Map<String, String>,
        isRelease:Boolean): Map<String?, String?>
}
