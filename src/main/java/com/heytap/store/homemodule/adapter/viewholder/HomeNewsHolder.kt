/*
 * Shows a news block row. The holder gives its HomeNewsLayout the tab name and lifecycle once, at
 * construction. Each bind then passes the item to that layout and loads the block background
 * through Glide. The companion object inflates the news layout and builds the holder from the
 * shared HomeEnvironment.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.view.HomeNewsLayout
import com.heytap.store.sdk.R

class HomeNewsHolder(
    itemView: View,
    lifecycle: Lifecycle,
    tabName: String,
    private val omsId: String
) : BaseRViewHolder<HomeDataBean>(itemView) {

    private var newsLayout: HomeNewsLayout = getView(R.id.home_news_layout)
    private var bg: ImageView = getView(R.id.home_news_bg)

    init {
        newsLayout.setTabName(tabName)
        newsLayout.setLifecycle(lifecycle)
        ThemeUtils.setForceDarkAllowed(false, bg)
    }

    override fun bindData(itemValue: HomeDataBean) {
        // Binding the same instance that is already held returns early, so the layout is not
        // refilled and the background is not reloaded.
        if (data === itemValue) return
        super.bindData(itemValue)
        newsLayout.setContent(itemValue, data?.title ?: "")
        // Background priority is picture, then color, then none. A null styleInfo or a null or
        // blank value counts as absent, so styleInfo is non-null whenever the !! below is reached.
        val hasBgImg = !itemValue.styleInfo?.backgroundPic.isNullOrBlank()
        val hasBgColor = !itemValue.styleInfo?.backgroundColor.isNullOrBlank()
        if (hasBgImg) {
            Glide.with(itemView.context)
                .load(itemValue.styleInfo!!.backgroundPic)
                .into(bg)
        } else if (hasBgColor) {
            // The color string is parsed with transparent as the fallback and wrapped in a
            // ColorDrawable, so it goes into the same Glide target as a picture and replaces any
            // earlier request on bg.
            Glide.with(itemView.context)
                .load(
                    ColorDrawable(
                        ThemeUtils.parseColorSafely(itemValue.styleInfo!!.backgroundColor, Color.TRANSPARENT)
                    )
                )
                .into(bg)
        } else {
             // With neither picture nor color, clearing bg drops any image left from an item
             // previously bound to this recycled holder.
             Glide.with(itemView.context)
                .clear(bg)
        }
    }

    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            val view = inflateItemView(R.layout.pf_home_store_item_news_layout, parent)
            return HomeNewsHolder(
                view,
                homeEnvironment.lifecycle,
                homeEnvironment.tabName,
                homeEnvironment.omsId
            )
        }
    }

}
