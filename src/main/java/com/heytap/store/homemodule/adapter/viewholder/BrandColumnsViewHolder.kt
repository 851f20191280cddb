/*
 * Lays out one module's pictures in a single horizontal row that is rebuilt on every bind. There
 * is one Glide-loaded ImageView per item; the pictures share the width equally, and each opens its
 * item's link on tap. The companion creates the full-width row that the holder fills.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.utils.scanForActivity

/**
 * 首页品牌栏模块 (model code 832): the brand pictures side by side, each opening its link.
 */
class BrandColumnsViewHolder(private val container: LinearLayout) : BaseRViewHolder<HomeDataBean>(container) {

    override fun bindData(data: HomeDataBean) {
        super.bindData(data)
        // Holders are reused, so the previous module's pictures are removed first; without this
        // they would pile up.
        container.removeAllViews()
        data.details?.forEach { detail ->
            val image = ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // With wrap-content height, this lets each picture's height follow its aspect
                // ratio.
                adjustViewBounds = true
                setOnClickListener { v ->
                    val activity: Activity = scanForActivity(v.context) ?: return@setOnClickListener
                    jumpDeepLink(activity, detail.link)
                }
            }
            Glide.with(container.context).load(detail.pic).into(image)
            // Zero width with weight 1 splits the row evenly, so three items get a third each.
            container.addView(image, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    companion object : HolderCreator {
        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> {
            val container = LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return BrandColumnsViewHolder(container)
        }
    }
}
