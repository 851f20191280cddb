/*
 * Opens the native search screen through the alias router, passing the search term and the sku as
 * extras.
 */
package com.heytap.store.product.productdetail.delegate.sdk

import android.content.Context
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

/**
 * 原生App SDK 实现
 */
class AppImpl : SdkFactory {
    override fun goSearch(ctx: Context, skuId: String, searchData: String) {
        // Each builder step is null-safe, so if the route cannot be built no navigation happens.
        HTAliasRouter.getInstance().build("/searchcomponent/SearchActivity")
            ?.withInt("index", 3)
            ?.withString("search_data", searchData)
            ?.withString("attach", skuId)
            ?.navigation(ctx)
    }

    override fun goSearchResult(ctx: Context, skuId: String, searchData: String) {
        val form = HTAliasRouter.getInstance().build("/searchcomponent/SearchActivity")
        form?.apply {
            if (searchData.isNotEmpty()) {
                // The index_source flag is added only for a non-empty term; an empty term opens
                // the same screen without it.
                withInt("index_source", 1)
            }
            withInt("index", 3)
            withString("search_data", searchData)
            withString("search_word", searchData)
            withString("attach", skuId)
            navigation(ctx)
        }
    }
}
