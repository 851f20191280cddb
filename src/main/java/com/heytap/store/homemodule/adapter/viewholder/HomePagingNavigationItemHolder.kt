/*
 * Binds one navigation cell: an image, a title and an optional label bubble. Tapping a visible
 * bubble hides it and records its label id with the tap time in the clickedIcon map. bindData
 * checks that map, so the label stays hidden on later binds. The map is also merged on an IO
 * thread into a JSON map kept in preferences.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.sdk.R
import io.reactivex.Observable

class HomePagingNavigationItemHolder(view: View) :
    BaseRViewHolder<HomeItemDetail>(view) {

    private val bubble = getView<TextView>(R.id.home_store_navigation_item_bubble)
    private val image = getView<LoadImageView>(R.id.home_store_navigation_item_image)
    private val title = getView<TextView>(R.id.home_store_navigation_item_title)

    var headerInfo: HomeItemHeaderInfo? = null

    private fun recordClickedBubble(data: HomeItemDetail?) {
        val id = data?.labelDetailsInfo?.id ?: return
        clickedIcon[id] = System.currentTimeMillis()
        // Merge the clicked ids into the stored ones off the main thread
        Observable.just(clickedIcon.toMap()).map {
            try {
                val map = mutableMapOf<Int, Long>()
                val clickedIconJson = SpUtil.getString("key_paging_navigation_clicked_icon", "")
                val gson = Gson()
                if (!clickedIconJson.isNullOrEmpty()) {
                    val typeToken: TypeToken<Map<Int, Long>> =
                        object : TypeToken<Map<Int, Long>>() {}
                    val clickedIcons: Map<Int, Long> = gson.fromJson(
                        clickedIconJson,
                        typeToken.type
                    )
                    // Stored entries go in first and the current ones after, so a repeated id
                    // keeps the newer time.
                    map.putAll(clickedIcons)
                }
                map.putAll(it)
                SpUtil.putStringOnBackground("key_paging_navigation_clicked_icon", gson.toJson(map))
            } catch (e: Exception) {
            }
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
    }

    fun hideBubbleIfNeeded() {
        // Only the first tap while the bubble is showing records anything; later taps return here.
        if (bubble.visibility != View.VISIBLE) {
            return
        }
        bubble.visibility = View.GONE
        recordClickedBubble(data)
    }

    override fun bindData(data: HomeItemDetail) {
        super.bindData(data)
        // picJson is used when it is not empty, and pic otherwise.
        image.loadUrl(data.picJson.ifEmpty { data.pic })
            .autoPlay()
            .intoTarget()

        val name = data.labelDetailsInfo?.name.orEmpty()
        val id = data.labelDetailsInfo?.id ?: -1

        // With no label the name is blank, so the -1 fallback id never decides visibility.
        if (name.isBlank() || clickedIcon.contains(id)) {
            bubble.visibility = View.GONE
        } else {
            bubble.visibility = View.VISIBLE
            bubble.text = data.labelDetailsInfo?.name
        }
        title.text = data.title
        // The default title color is white when this check returns true and black otherwise.
        var color = if (r2.a_2.a(itemView.context)) {
            Color.WHITE
        } else {
            Color.BLACK
        }

        // A non-blank colorTitle from the header overrides the default, and the default is also
        // passed to parseColorSafely as its second argument.
        if (!headerInfo?.colorTitle.isNullOrBlank()) {
            color = ThemeUtils.parseColorSafely(headerInfo!!.colorTitle, color)
        }
        title.setTextColor(color)
    }

}
