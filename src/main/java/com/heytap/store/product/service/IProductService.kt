/*
 * Router provider contract that pairs the category and product id getters with set/get pairs for
 * an experiment id and the action bar and bottom tab heights, plus browse history saving and a
 * clearable search id.
 */
package com.heytap.store.product.service

import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IProductService: IProvider {
    fun getSecondCategory(): String

    fun getFirstCategory(): String

    fun getProductId(): String

    fun getProductIdSpu(): String

    fun saveProductBrowseHistory(spu: String)

    fun setExperimentId(id: String)

    fun getExperimentId(): String

    fun setActionBarHeight(height: Int)

    fun getActionBarHeight(): Int

    fun setBottomTabHeight(height: Int)

    fun getBottomTabHeight(): Int

    fun getSearchId(): String

    fun clearSearchId()
}
