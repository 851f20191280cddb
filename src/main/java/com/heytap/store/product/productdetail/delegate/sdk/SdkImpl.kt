/*
 * Opens the web search pages for SDK builds, choosing a release or test host from the environment.
 */
package com.heytap.store.product.productdetail.delegate.sdk

import android.content.Context
import android.net.Uri
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.product.businessbase.util.navigation

/**
 * SDK 实现
 */
class SdkImpl : SdkFactory {

    /**
     * Ignores skuId and searchData and always opens the plain search page.
     */
    override fun goSearch(ctx: Context, skuId: String, searchData: String) {
        navigation(getHostUrl() + "/cn/app/search?search_place=shangxiangye", ctx)
    }

    override fun goSearchResult(ctx: Context, skuId: String, searchData: String) {
        // A non-empty term is URL-encoded into both searchKey and sersorstype; an empty one falls
        // back to the plain search page.
        if (searchData.isNotEmpty()) {
            navigation(
                    getHostUrl() + "/cn/app/searchResult?searchKey=${Uri.encode(searchData)}&sersorstype=${Uri.encode(searchData)}" +
                            "&search_place=shangxiangye",
                    ctx
            )
        }else{
            navigation(getHostUrl() + "/cn/app/search?search_place=shangxiangye", ctx)
        }
    }

    /**
     * 获取环境
     */
    private fun getHostUrl():String{
        return if (UrlConfig.ENV.isRelease()) "https://shop.example" else "https://shop-test.example"
    }
}
