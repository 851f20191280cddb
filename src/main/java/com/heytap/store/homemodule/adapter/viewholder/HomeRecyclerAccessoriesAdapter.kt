/*
 * Adapter for the horizontal accessories list. Each row inflates the accessories item layout and
 * passes its HomeRecycleAccessoriesData to the row holder's bindData; init registers the adapter
 * as its own item click listener.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.heytap.store.base.widget.recyclerview.BaseRVAdapter
import com.heytap.store.sdk.R

internal class HomeRecyclerAccessoriesAdapter : BaseRVAdapter<HomeRecycleAccessoriesData, HomeRecyclerAccessoriesItemHolder>(
    R.layout.pf_home_store_recycler_item_accessories_item
), BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    init {
        setOnItemClickListener(this)
    }

    override fun convert(helper: HomeRecyclerAccessoriesItemHolder, item: HomeRecycleAccessoriesData) {
        helper?.bindData(item)
    }
}
