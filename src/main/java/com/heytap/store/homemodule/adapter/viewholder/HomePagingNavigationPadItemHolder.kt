/*
 * Binds one navigation card: an image, a title and an optional label bubble. The bubble appears
 * only while its label id is missing from the shared `clickedIcon` map. On click,
 * `hideBubbleIfNeeded` hides the bubble and records the label id with a timestamp, both in that
 * map and in shared preferences as merged JSON. `headerInfo` must be assigned before `bindData`,
 * because it decides the title color.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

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

class HomePagingNavigationPadItemHolder(view: View) : BaseRViewHolder<HomeItemDetail>(view) {
    private val bubble = getView(R.id.home_store_navigation_item_bubble) as TextView
    private val image = getView(R.id.home_store_navigation_item_image) as LoadImageView
    private val title = getView(R.id.home_store_navigation_item_title) as TextView

    var headerInfo: HomeItemHeaderInfo? = null


    /**
     * 统计点击的角标，存本地SharedPreference
     */
    private fun recordClickedBubble(detail: HomeItemDetail?) {
        // Details without a label id are not recorded.
        val labelId = detail?.labelDetailsInfo?.id ?: return

        // The in-memory map is updated at once, so any card bound after this keeps the bubble
        // hidden without waiting for the disk write.
        clickedIcon[labelId] = System.currentTimeMillis()

        // A snapshot of the map is taken on the caller's thread, while the read-merge-write
        // against preferences runs on the IO scheduler. Any parse or storage error is swallowed,
        // and that click is simply not persisted.
        Observable.just(clickedIcon.toMap())
            .map {
                try {
                    val localMap = mutableMapOf<Int, Long>()
                    val clickedInfo = SpUtil.getString("key_paging_navigation_clicked_icon", "")
                    val gson = Gson()

                    if (!clickedInfo.isNullOrEmpty()) {
                        val localHashMap = gson.fromJson<Map<Int, Long>>(
                            clickedInfo,
                            object : TypeToken<Map<Int, Long>>() {}.type
                        )
                        localMap.putAll(localHashMap.toMap())
                    }
                    // In-memory entries overwrite stored ones with the same id. For example,
                    // stored {3:100} merged with memory {5:200} is saved as {3:100, 5:200}.
                    localMap.putAll(it)

                    SpUtil.putStringOnBackground(
                        "key_paging_navigation_clicked_icon",
                        gson.toJson(localMap)
                    )
                } catch (e: Exception) {

                }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }


    // item点击事件的时候，需要通知标记该item的角标是否隐藏
    fun hideBubbleIfNeeded() {
        // Only a visible bubble triggers a record, so clicking the same card again does not
        // rewrite preferences.
        if (bubble.visibility != View.VISIBLE) {
            return
        }

        bubble.visibility = View.GONE

        recordClickedBubble(data)
    }

    override fun bindData(data: HomeItemDetail) {
        super.bindData(data)

        // 优先加载picJson，为空时使用pic
        image.loadUrl(if (data.picJson.isEmpty()) data.pic else data.picJson)
            .autoPlay()
            .intoTarget()

        val labelTitle = data.labelDetailsInfo?.name ?: ""
        // A missing label id becomes -1. With a non-blank name, that bubble shows unless -1 is
        // already a key in `clickedIcon`.
        val labelId = data.labelDetailsInfo?.id ?: -1
        if (labelTitle.isNotBlank() && !clickedIcon.containsKey(labelId)) {
            bubble.isVisible = true
            bubble.text = data.labelDetailsInfo?.name
        } else {
            bubble.isVisible = false
        }

        title.text = data.title

        // 跟随深浅模式
        val curMode = if (r2.a_2.a(itemView.context)) { // dark
            -0x1
        } else { // light
            -0x1000000
        }
        // 如果外面传递了主题色，则优先使用外面传递的主题色
        val titleColor = headerInfo?.colorTitle
        // A non-blank header color wins. If it fails to parse, the mode color is used instead.
        title.setTextColor(
            if (titleColor.isNullOrBlank()) {
                curMode
            } else {
                ThemeUtils.parseColorSafely(titleColor, curMode)
            }
        )
    }
}
