/*
 * Holds one accessory row: it caches the image and price views at construction and sets the price
 * text to fake bold, while bindData stores the item through the base holder.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.sdk.R

internal class HomeRecyclerAccessoriesItemHolder(view: View) : BaseRViewHolder<HomeRecycleAccessoriesData>(view) {
    private val image = getView(R.id.home_store_recycler_item_accessories_item_image) as ImageView
    private val price = getView(R.id.home_store_recycler_item_accessories_item_price) as TextView

    init {
        // Fake bold is applied through the paint, so it works with whatever typeface the layout
        // sets.
        price.paint.isFakeBoldText = true
    }

    override fun bindData(data: HomeRecycleAccessoriesData) {
        super.bindData(data)
    }
}
