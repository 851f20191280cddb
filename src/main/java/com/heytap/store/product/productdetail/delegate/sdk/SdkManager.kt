package com.heytap.store.product.productdetail.delegate.sdk

import com.heytap.store.base.core.util.app.AppConfig

/**
 * SDK 管理类
 */
fun getSdkManager(): SdkFactory {
    // Comparing with true makes a null flag count as the native app.
    return if (AppConfig.getInstance().getSdkEnv() == true) {    //是否是SDK
        SdkImpl()
    } else {    //原生App
        AppImpl()
    }

}

/**
 * Opens the search pages the way the current build does (store SDK or native app), see
 * getSdkManager.
 */
object sdkManager {
    fun goSearch(context: android.content.Context, skuId: String, searchData: String) =
        getSdkManager().goSearch(context, skuId, searchData)

    fun goSearchResult(context: android.content.Context, skuId: String, searchData: String) =
        getSdkManager().goSearchResult(context, skuId, searchData)
}
