/*
 * Declares a router provider contract for a category fragment: scrolling and refreshing it,
 * supplying its class, reading or clearing cache interceptor data per URL, and a stored tab index.
 */
package com.heytap.store.product.service

import androidx.fragment.app.Fragment

import com.heytap.store.platform.htrouter.facade.template.IProvider

import java.net.URL

interface ICategoryService : IProvider {

    fun scrollCategoryFragmentToPosition(
        categoryFragment: Fragment,
        position: Int
    )

    fun categoryFragmentRefresh(
        categoryFragment: Fragment
    )

    fun getCategoryFragment(): Class<*>

    fun getCategoryCacheInterceptorSetData(uri: URL): Pair<Int, Boolean>

    fun clearCategoryCacheInterceptorSetData(uri: URL): Boolean

    fun getCategoryTabIndex(): Int

    fun setCategoryTabIndex(index: Int)
}
