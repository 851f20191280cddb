/*
 * Builds one module's live cards in a vertical column that is rebuilt on every bind, and in one
 * model code adds a reservation button after qualifying cards. The reserved lives are kept in
 * reservedLives, a set in the companion that every holder shares while the process lives. A
 * successful subscribe adds the live to that set and posts an RxBus event.
 * updateReservationButtonStatus rebinds the module when the changed live is among its items, and
 * the rebind reads the set again.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.LiveInfoForm
import com.heytap.store.homemodule.model.LiveEntranceModel
import com.heytap.store.homemodule.widget.LiveCardView
import com.heytap.store.sdk.R

/**
 * 首页直播预约模块 (model codes 843 and 8444): one live card per item; in 8444 a live not started
 * whose reminders are open has a reservation button, which subscribes through LiveEntranceModel.
 */
class HomeLiveReservationViewHolder(private val container: LinearLayout) :
    BaseRViewHolder<HomeDataBean>(container) {

    /**
     * The last bound module, kept so that updateReservationButtonStatus can rebind it.
     */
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
            val live = detail.liveInfoForm
            // Only status exactly 0 together with isAdvance exactly 1 gets a button; a live with
            // status 1, for example, gets none.
            if (data.modelCode == 8444 && live != null && live.status == 0 && live.isAdvance == 1) {
                container.addView(reservationButton(live))
            }
        }
    }

    private fun reservationButton(live: LiveInfoForm) = Button(container.context).apply {
        val reserved = live.liveId in reservedLives
        setText(if (reserved) R.string.pf_home_live_reserved else R.string.pf_home_live_remind_me)
        // A reserved live shows a disabled button. A successful tap does not change the tapped
        // button itself; the button changes on the next bind.
        isEnabled = !reserved
        setOnClickListener {
            LiveEntranceModel().subscribe(live.streamId) { result ->
                val liveId = live.liveId
                // A failed subscribe, or a live without a liveId, leaves the set and the buttons
                // unchanged.
                if (result == LiveEntranceModel.RESULT_SUCCESS && liveId != null) {
                    reservedLives.add(liveId)
                    RxBus.get().post(RxBus.Event("live_appoint_status_for_home_live", liveId))
                }
            }
        }
    }

    /** Redraws the cards after the reservation of live [liveId] changed, if this module shows it. */
    fun updateReservationButtonStatus(liveId: Long) {
        val data = bean ?: return
        // Modules that do not show this live are left alone.
        if (data.details?.any { it.liveInfoForm?.liveId == liveId } == true) bindData(data)
    }

    companion object : HolderCreator {
        /** The lives reserved while the app runs. */
        private val reservedLives = mutableSetOf<Long>()

        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> {
            val container = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return HomeLiveReservationViewHolder(container)
        }
    }
}
