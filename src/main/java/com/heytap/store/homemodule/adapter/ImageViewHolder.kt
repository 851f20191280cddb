/*
 * Shows a picture from a HomeItemDetail in whatever ImageView the item view contains. The view is
 * found once when the holder is built, and Glide loads the detail's pic into it on each bind.
 */
package com.heytap.store.homemodule.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.data.HomeItemDetail

/**
 * A picture item of a scrolling home module.
 */
class ImageViewHolder(itemView: View) : BaseRViewHolder<HomeItemDetail>(itemView) {

    /**
     * Searched once per holder, because holders are reused across binds.
     */
    private val image: ImageView? = findImage(itemView)

    override fun bindData(data: HomeItemDetail) {
        super.bindData(data)
        // With no ImageView found, the bind stops after the base class's work.
        val target = image ?: return
        Glide.with(target).load(data.pic).into(target)
    }

    /**
     * A depth-first, pre-order search that checks the view itself first. For example, in a
     * FrameLayout with a TextView and then an ImageView, it returns that ImageView.
     */
    private fun findImage(view: View): ImageView? {
        if (view is ImageView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findImage(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
