package com.heytap.store.homemodule.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.widget.LiveCardView
import com.heytap.store.sdk.R

/**
 * 首页直播预约模块 (model codes 843 and 8444): one live card per item.
 */
class HomeLiveReservationViewHolder(private val container: LinearLayout) :
    BaseRViewHolder<HomeDataBean>(container) {

    private var bean: HomeDataBean? = null

    override fun bindData(data: HomeDataBean) {
        super.bindData(data)
        bean = data
        container.removeAllViews()
        data.details?.forEach { detail ->
            val card = LayoutInflater.from(container.context)
                .inflate(R.layout.pf_home_item_card_live_layout, container, false) as LiveCardView
            card.setContent(detail)
            container.addView(card, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /** Redraws the cards after the reservation of live [liveId] changed, if this module shows it. */
    fun updateReservationButtonStatus(liveId: Long) {
        val data = bean ?: return
        if (data.details?.any { it.id == liveId } == true) bindData(data)
    }

    companion object : HolderCreator {
        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> {
            val container = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return HomeLiveReservationViewHolder(container)
        }
    }
}
