/*
 * Binds a home-page banner section made of a header, a horizontally scrolling list of banner
 * items, an optional background and a page indicator. The companion's create builds each holder in
 * one of two setups: on pad, a plain horizontal linear layout manager with fixed-width items and
 * spacing decoration; otherwise, a BannerLayoutManager with snapping and lifecycle observation.
 * bindData then passes the item list to the adapter and starts the list at a large multiple of the
 * item count. startPlay and stopPlay forward play state to the adapter, and destroy releases its
 * video manager. The lm and adapter fields are lateinit and only set in create, so create must run
 * before any other call.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.widget.recycler.BannerIndicatorView
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recycler.SnapOnScrollListener
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeBannerAdapter
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.decoration.LinearHorizontalItemDecoration
import com.heytap.store.homemodule.adapter.delegate.VideoProvider
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.sdk.R

class HomeBannerViewHolder(itemView: View, private val tabName: String, private val omsId: String) :
        BaseRViewHolder<HomeDataBean>(itemView), VideoProvider, OnThemeChangedListener {
    /**
     * Either a CrashCatchLinearLayoutManager (pad) or a BannerLayoutManager, which create also
     * stores here, so both branches share the same scroll calls.
     */
    private lateinit var lm: CrashCatchLinearLayoutManager
    /**
     * Number of detail items in the last bound bean, or 0 when the bean or its details are null.
     */
    private var realCount: Int = 0
    private val rv = itemView.findViewById<RecyclerView>(R.id.store_banner_rv)
    private val bg = itemView.findViewById<ImageView>(R.id.store_banner_background)
    private val headView = itemView.findViewById<HomeProductHeaderLayout>(R.id.head_layout)
    private val indicator = itemView.findViewById<BannerIndicatorView>(R.id.store_banner_indicator)
    private lateinit var adapter: HomeBannerAdapter
    private var isPad = false

    init {
        indicator.setLightColor(itemView.context)
    }

    /**
     * Any exception from the header is swallowed, so a failed theme color change leaves the header
     * as it was instead of crashing.
     */
    override fun onTextColorChanged(color: String?) {
        try {
            headView.setTitleColor(color)  //小标题颜色
            headView.setMoreColor(color)
        } catch (ex: Exception) {
        }
    }

    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        if (itemView.layoutParams is RecyclerView.LayoutParams) {
            (itemView.layoutParams as RecyclerView.LayoutParams).topMargin = if (layoutPosition == 0) 0 else DisplayUtil.dip2px(10f)
        }
        realCount = bean?.details?.size ?: 0
        // With no items, the method returns before touching the header, adapter, background or
        // indicator, so whatever a previous bind showed stays visible.
        if (realCount == 0) {
            return
        }
        if (bean?.headerInfo == null) {
            headView.visibility = View.GONE
        } else {
            headView.visibility = View.VISIBLE
            headView.updateHeaderInfo(bean, tabName)
        }

        // Only the banner layout manager needs the real item count, so it can relate its scroll
        // positions back to the actual items.
        if (rv.layoutManager is BannerLayoutManager) {
            (rv.layoutManager as BannerLayoutManager).setRealCount(realCount)
        }

        adapter.setContent(bean?.details ?: emptyList(), bean?.title
                ?: "", bean?.id.toString())

        // Example: with 4 items, firstPosition is 40000. The scroll to it is skipped when the
        // adapter reports 40000 items or fewer.
        val firstPosition = FIRST_POSITION_FACTOR * realCount
        if (lm is BannerLayoutManager) {
            (lm as BannerLayoutManager).setFirstPosition(firstPosition)
        }

        if (adapter.itemCount > firstPosition) {
            lm.scrollToPosition(firstPosition)
        }
        // A background picture takes priority over a background color. The color path clears any
        // image left from an earlier bind with setImageResource(0), and an unparsable color falls
        // back to transparent.
        if (!bean?.styleInfo?.backgroundPic.isNullOrBlank()) {
            bg.visibility = View.VISIBLE
            Glide.with(bg.context)
                    .load(bean?.styleInfo?.backgroundPic)
                    .into(bg)
        } else if (!bean?.styleInfo?.backgroundColor.isNullOrBlank()) {
            bg.visibility = View.VISIBLE
            bg.setImageResource(0)
            bg.setBackgroundColor(ThemeUtils.parseColorSafely(bean?.styleInfo?.backgroundColor, Color.TRANSPARENT))
        } else {
            bg.visibility = View.GONE
        }

        // The indicator is hidden for a single item and always on pad. It is bound to the list
        // only when it is shown.
        if (realCount < 2 || isPad) {
            indicator.visibility = View.GONE
        } else {
            indicator.visibility = View.VISIBLE
            indicator.bindRecyclerView(rv)
        }
    }

    /**
     * Releases only the adapter's video manager, if it has one; the lists and views are left as
     * they are.
     */
    override fun destroy() {
        adapter.videoManager?.destroy()
    }

    override fun getControlDelegate() {

    }

    override fun startPlay() {
        adapter.updateBannerStatus(true)
    }

    override fun stopPlay() {
        adapter.updateBannerStatus(false)
    }

    companion object : HolderCreator {
        private const val FIRST_POSITION_FACTOR = 10000
        private const val TAG = "HomeBannerViewHolder"
        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> {
            val holder = HomeBannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pf_home_store_banner_layout, parent, false), homeEnvironment.tabName, homeEnvironment.omsId)
            holder.isPad = homeEnvironment.isPad
            // Pad: items keep a fixed pixel width from resources and wrap their height, are not
            // stretched to the maximum size, and are spaced by an item decoration instead of a
            // snap helper.
            if (homeEnvironment.isPad) {
                holder.lm = CrashCatchLinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                holder.adapter = HomeBannerAdapter(homeEnvironment.tabName, homeEnvironment.omsId, holder.lm, true)
                holder.adapter.isItemMax = false
                holder.adapter.itemLayoutWidth = parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_banner_item_pad_width)
                holder.adapter.itemLayoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT
                val marginH = parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding)
                val paddingH = parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_banner_item__padding)
                holder.rv.addItemDecoration(LinearHorizontalItemDecoration(paddingH, marginH, marginH))
            } else {
                // Phone: a smooth-scroll time of 150 is set and 3 items are prefetched. The
                // manager observes the activity lifecycle only when the parent's context is an
                // AppCompatActivity.
                val manager = BannerLayoutManager(parent.context, holder.rv, RecyclerView.HORIZONTAL)
                holder.lm = manager
                manager.setTimeSmooth(150f)
                manager.setItemPrefetchEnabled(true)
                manager.setInitialPrefetchItemCount(3)
                if (parent.context is AppCompatActivity) {
                    (parent.context as AppCompatActivity).lifecycle.addObserver(manager)
                }
                holder.adapter = HomeBannerAdapter(homeEnvironment.tabName, homeEnvironment.omsId, manager)
                holder.adapter.itemInterval = parent.context.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding)
                holder.adapter.isItemMax = true
                // The listener reports snap changes to the adapter only once scrolling becomes
                // idle, not during each scroll frame.
                holder.rv.addOnScrollListener(
                        SnapOnScrollListener(
                                manager.snapHelper,
                                SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                                holder.adapter.getOnScrollListener()
                        )
                )
            }
            // The layout manager and adapter are attached only after both branches have finished
            // configuring them.
            holder.rv.layoutManager = holder.lm
            holder.rv.adapter = holder.adapter
            return holder
        }
    }
}
