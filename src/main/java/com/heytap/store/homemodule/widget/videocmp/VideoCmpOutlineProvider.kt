package com.heytap.store.homemodule.widget.videocmp

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.heytap.store.sdk.R

/**
 * Clips the video card's media to a rounded rectangle with the home cards' corner radius.
 */
class VideoCmpOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = view.resources.getDimension(R.dimen.pf_home_base_item_radius)
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
