/*
 * Builds the last gallery item. It inflates the layout, sets the height to the full screen height
 * and the width to three tenths of the screen width, chooses a background color and places the
 * text view. A later check can then replace both colors with a dark look.
 */
package com.heytap.store.product.productlite.adapter.gallery

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DeviceUtils
import com.heytap.store.product.productdetail.utils.setAllowedDark
import com.heytap.store.sdk.R

import r2.a_2

class ProductGalleryLastViewHolder(parent: ViewGroup, disableDarkMode: Boolean = false) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.pf_product_product_gallery_last_item_view_holder,
            parent,
            false
        )
    ) {
    init {
        itemView.findViewById<TextView>(R.id.last_text).apply {
            // These are the text view's own params, not itemView's. The start margin below is set
            // only when they are RelativeLayout params.
            val layoutParams = this.layoutParams
            itemView.setAllowedDark(false)
            setAllowedDark(false)
            itemView.layoutParams.height = DeviceUtils.getScreenHeight()
            // On a 1080-pixel-wide screen, itemWidth is 108, so the item is 324 wide.
            val itemWidth = DeviceUtils.getScreenWidth() / 10
            itemView.layoutParams.width = itemWidth * 3
            if (disableDarkMode) {
                itemView.setBackgroundColor(ContextGetterUtils.getApp().applicationContext.resources.getColor(
                        R.color.pf_product_product_lite_gallery_last_item_bg_color
                    )
                )
            } else {
                itemView.setBackgroundColor(ContextGetterUtils.getApp().applicationContext.resources.getColor(
                        R.color.pf_product_product_gallery_last_item_bg
                    )
                )
            }
            when (layoutParams) {
                is RelativeLayout.LayoutParams -> {
                    // Offsets the text by one tenth of the screen width, minus half of the text
                    // view's width at this moment.
                    layoutParams.marginStart = itemWidth - width / 2
                }
            }
            // Runs after the background choice above so that it can replace it. It is skipped
            // whenever disableDarkMode is true.
            if (a_2.a(ContextGetterUtils.getApp().applicationContext) && !disableDarkMode) {
                setTextColor(Color.parseColor("#ffffff"))
                itemView.setBackgroundColor(Color.parseColor("#1a1A1A"))
            }
        }
    }
}
