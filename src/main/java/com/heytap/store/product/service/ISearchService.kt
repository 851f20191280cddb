/*
 * Router provider contract for reading, saving and clearing a search id, and for saving a sku id.
 */
package com.heytap.store.product.service

import com.heytap.store.platform.htrouter.facade.template.IProvider

interface ISearchService : IProvider {
    fun getSearchId(): String

    fun clearSearchId()

    fun saveSkuBrowserProviderSkuId(skuId: String);

    fun saveSearchId(searchId: String);
}
