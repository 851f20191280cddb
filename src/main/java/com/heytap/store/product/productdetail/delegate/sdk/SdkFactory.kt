package com.heytap.store.product.productdetail.delegate.sdk

import android.content.Context

/**
 * Search entry points that differ between the native app and the SDK build. getSdkManager picks
 * the implementation.
 */
interface SdkFactory {

    /**
     * 搜索
     * @param ctx 上下文
     * @param skuId sku
     * @param searchData 搜索词
     */
    fun goSearch(ctx: Context, skuId: String, searchData: String)

    /**
     * 结果页
     */
    fun goSearchResult(ctx: Context, skuId: String, searchData: String)


}
