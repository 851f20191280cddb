package com.heytap.store.base.core.util

import android.content.Context
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.riskcontrol.service.IRiskControlService
import com.heytap.store.riskcontrol.service.StoreRiskTokenCallBack

/**
 * 风控：通过路由取 IRiskControlService 拿设备风控 token 与签名请求头。没有风控服务时按失败处理。
 */
object RiskControlUtil {

    interface IRiskResultCallback {
        fun onSuccess(token: String)
        fun onFail(errorCode: Int, message: String)
    }

    private const val ERROR_NO_SERVICE = -1

    private val service: IRiskControlService?
        get() = HTAliasRouter.getInstance().getService(IRiskControlService::class.java)

    @JvmStatic
    fun getToken(context: Context, callback: IRiskResultCallback) {
        val riskService = service
        if (riskService == null) {
            callback.onFail(ERROR_NO_SERVICE, "risk control service not found")
            return
        }
        riskService.getTokenAsync(object : StoreRiskTokenCallBack {
            override fun onResultSuccess(status: Int, isCache: Boolean, token: String?) {
                if (token.isNullOrEmpty()) callback.onFail(status, "empty token") else callback.onSuccess(token)
            }

            override fun onResultFail(status: Int) {
                callback.onFail(status, "get token failed")
            }
        })
    }

    /** 风控签名请求头；没有风控服务时为 null */
    @JvmStatic
    fun getCommonSignHeaders(
        context: Context,
        method: String,
        body: String,
        url: String,
        headers: Map<String, String>
    ): Map<String?, String?>? =
        service?.getCommonSignHeaders(context, method, body, url, headers, UrlConfig.ENV.isRelease)
}
