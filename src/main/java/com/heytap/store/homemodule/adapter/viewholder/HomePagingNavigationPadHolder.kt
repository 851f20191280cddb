/*
 * Renders one home-page module as an optional header above a horizontally scrolling row of
 * navigation cards, with an optional background color or image behind it. The companion
 * `HolderCreator` builds the holder from the tab name in `HomeEnvironment`. `bindData` drives the
 * work in a fixed order: it registers exposure, shows or hides the header, computes the card size,
 * sizes the `RecyclerView` from that, applies the background, and then pushes the header, size and
 * details into the `HomePagingNavigationPadAdapter`. Clicks come back through `onItemClick`, which
 * hides the card's bubble, opens the card's deep link and reports an ad-click statistic.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.data.HomeItemStyleInfo
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.sdk.R

class HomePagingNavigationPadHolder(
    view: View,
    private val tabName: String,
    private val omsId: String,
) : BaseRViewHolder<HomeDataBean>(view), OnThemeChangedListener,
    BaseQuickAdapter.OnItemClickListener {
    private val recyclerView = getView(R.id.home_store_paging_cy) as RecyclerView
    private val background = getView(R.id.home_store_navigation_bg) as ImageView

    private val headerLayout = getView(R.id.home_store_navigation_header) as HomeProductHeaderLayout

    /**
     * Computed by `calculateItemSize` on each bind, then read by `configHeight` and by the
     * adapter. It stays null until the first non-empty bind.
     */
    private var itemSize: Point? = null

    private val paddingBottom by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_padding_bottom)
    }

    private val layoutManager by lazy {
        CrashCatchLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * The adapter is created lazily, on first access in `init`, with whatever `data?.details`
     * holds at that moment. The real list arrives later through `replaceData` in `bindData`.
     */
    private val adapter by lazy {
        HomePagingNavigationPadAdapter(
            R.layout.pf_home_store_paging_navigation_item,
            data?.details
        )
    }

    /**
     * The layout manager, adapter and click listener are wired once per holder, so recycled binds
     * only swap the data.
     */
    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    /**
     * Every card gets the same fixed width and height from dimension resources, so all cards in
     * the row are the same size.
     */
    private fun calculateItemSize() {
        val width =
            context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_item_pad_width)
        val height =
            context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_item_height)

        itemSize = Point(width, height)
    }

    /**
     * 增加padding bottom
     */
    private fun configHeight() {
        recyclerView.apply {
            (layoutParams as ViewGroup.LayoutParams).apply {
                // The row height is the card height plus the bottom padding. For example, a 120px
                // card with 24px padding gives a 144px `RecyclerView`. This relies on
                // `calculateItemSize` having run first; otherwise only the padding is used.
                height = this@HomePagingNavigationPadHolder.paddingBottom + (itemSize?.y ?: 0)
                recyclerView.layoutParams = this
            }

        }
    }

    /**
     * The picture takes priority over the plain color. When both are set, the parsed color serves
     * as the placeholder while the picture loads. A color string that fails to parse falls back to
     * 0, which is transparent.
     */
    private fun configThemeStyle(
        homeItemStyleInfo: HomeItemStyleInfo?,
        homeItemHeaderInfo: HomeItemHeaderInfo?,
    ) {
        val needBackgroundColor =
            homeItemStyleInfo?.backgroundColor?.isNotBlank() ?: false
        val needBackgroundPic = homeItemStyleInfo?.backgroundPic?.isNotBlank() ?: false

        // A pending load is cleared first, so a recycled holder does not briefly show the previous
        // module's background.
        Glide.with(context).clear(background)
        background.isVisible = (needBackgroundColor || needBackgroundPic)

        if (needBackgroundPic) {
            Glide.with(context).load(homeItemStyleInfo!!.backgroundPic)
                .placeholder(
                    ColorDrawable(
                        ThemeUtils.parseColorSafely(homeItemStyleInfo.backgroundColor, 0)
                    )
                ).into(background)
        } else if (needBackgroundColor) {
            Glide.with(context).load(
                ColorDrawable(
                    ThemeUtils.parseColorSafely(homeItemStyleInfo!!.backgroundColor, 0)
                )
            ).into(background)
        }
    }

    // 点击跳转逻辑
    private fun jump(detail: HomeItemDetail) {
        // The jump is skipped when the holder's context is not an `Activity`, but the statistic
        // below is still reported.
        val activity = context as? Activity ?: return
        jumpDeepLink(activity, detail.link)
    }

    private fun statisticOnClicked(detail: HomeItemDetail, position: Int, title: String) {
        statisticAdClick(
            module = StoreExposureUtils.getModuleName(context, tabName, title),
            moduleCode = data?.moduleCode ?: "",
            adPosition = position.toString(),
            adId = detail.goodsForm?.skuId.toString(),
            adName = detail.title,
            attach2 = detail.link,
        )
    }

    /**
     * The click is ignored completely, with no jump and no statistic, when the item is not a
     * `HomeItemDetail` or the clicked view does not belong to a
     * `HomePagingNavigationPadItemHolder`.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val detail = adapter?.getItem(position) as? HomeItemDetail ?: return

        val viewHolder = recyclerView.getChildViewHolder(view)
        if (viewHolder is HomePagingNavigationPadItemHolder) {
            // The bubble is hidden before the jump, so the clicked label is recorded as seen even
            // if navigation does not happen.
            viewHolder.hideBubbleIfNeeded()
        } else {
            return
        }

        jump(detail)
        statisticOnClicked(detail, position, data?.title ?: "")
    }

    /**
     * Applies the theme text color to both the header title and the "more" text. Any exception
     * thrown by the header layout is caught and dropped.
     */
    override fun onTextColorChanged(color: String?) {
        try {
            headerLayout.setTitleColor(color)
            headerLayout.setMoreColor(color)
        } catch (e: Exception) {
        }
    }

    override fun bindData(data: HomeDataBean?) {
        // When the data is null or has no details, nothing is changed, and the views keep whatever
        // the previous bind left.
        if (data == null || data.details.isNullOrEmpty()) {
            return
        }

        bindExposure(
            recyclerView,
            "100",
            StoreExposureUtils.getModuleName(context, tabName, data.title),
            data.moduleCode,
        )

        // The header is shown only when the module has header info. Otherwise it is hidden, and
        // the row moves up.
        if (data.headerInfo == null) {
            headerLayout.isVisible = false
        } else {
            headerLayout.isVisible = true
            headerLayout.updateHeaderInfo(data, tabName)
        }

        // Size must be computed before `configHeight` and before it is copied into the adapter,
        // because both read `itemSize`.
        calculateItemSize()

        configHeight()

        configThemeStyle(data.styleInfo, data.headerInfo)

        data.details?.let { adapter.replaceData(it) }

        // The adapter's header and size are updated before the final `replaceData`, so the
        // rebinding that `replaceData` triggers uses the current values.
        adapter.headerInfo = data.headerInfo
        adapter.itemSize = itemSize
        val details = data.details
        if (details != null) {
            adapter.replaceData(details)
        }
    }

    /**
     * The factory used by the home list to inflate this module's layout and pass in the tab values
     * from `HomeEnvironment`.
     */
    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int,
        ): BaseRViewHolder<HomeDataBean> {
            return HomePagingNavigationPadHolder(
                view = inflateItemView(R.layout.pf_home_store_item_paging_pad_navigation, parent),
                tabName = homeEnvironment.tabName,
                omsId = homeEnvironment.omsId,
            )
        }
    }
}
