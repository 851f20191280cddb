/*
 * Shows one page of a paging navigation grid inside a RecyclerView item, using a GridLayoutManager
 * whose span count is the column count. bindData drives everything: it sets maxCount to col * row,
 * swaps the spacing decoration, pushes header info and item size into the inner adapter, and then
 * replaces the adapter's data. The adapter reads those fields when it creates and binds cells, and
 * it caps its count at maxCount. Clicks come back through onItemClick, which hides the cell's
 * bubble, opens the item's deep link and reports the click with a position offset by the current
 * page.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.widget.recyclerview.BaseRVAdapter
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.decoration.GridSpaceItemDecoration
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.statistics.getStatisticsPosition
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.sdk.R
import kotlin.math.min

class HomePagingNavigationInnerHolder(view: RecyclerView, private val tabName: String) :
    BaseRViewHolder<HomePagingNavigationData>(view), BaseQuickAdapter.OnItemClickListener {

    /**
     * Cells per page, col * row; it stays 0 until a bind with positive col and row, so nothing is
     * shown before that.
     */
    var maxCount = 0
    var moduleCode = ""
    private val recyclerView = itemView as RecyclerView
    private val layoutManager by lazy { GridLayoutManager(context, 1) }
    /**
     * Kept so the next bind can remove the decoration it added before adding a new one; without
     * this, spacing would stack on each rebind.
     */
    private var lastItemDecoration: RecyclerView.ItemDecoration? = null

    private val adapter by lazy {
        object : BaseRVAdapter<HomeItemDetail, HomePagingNavigationItemHolder>(
            R.layout.pf_home_store_paging_navigation_item,
            data?.details
        ) {
            var headerInfo: HomeItemHeaderInfo? = null
            var itemSize: Point? = null
            var moduleCode = ""
            var statisticTitle = ""

            override fun convert(holder: HomePagingNavigationItemHolder, data: HomeItemDetail) {
                holder.headerInfo = headerInfo
                holder.bindData(data)
                // Size is set here as well as at creation because a recycled view may still carry
                // an earlier bind's itemSize; a null itemSize gives 0 by 0.
                holder.itemView.layoutParams.width = itemSize?.x ?: 0
                holder.itemView.layoutParams.height = itemSize?.y ?: 0
            }

            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): HomePagingNavigationItemHolder {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_store_paging_navigation_item,
                    parent,
                    false
                )
                view.layoutParams.width = itemSize?.x ?: 0
                view.layoutParams.height = itemSize?.y ?: 0

                return HomePagingNavigationItemHolder(view)
            }

            // Only one page of items (col * row) is shown at a time
            override fun getItemCount(): Int {
                // With col 5 and row 2, maxCount is 10, so a list of 14 details shows only its
                // first 10.
                return min(maxCount, data.size)
            }
        }
    }

    private val paddingHorizontal by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_padding_horizontal)
    }

    private val paddingBottom by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_padding_bottom)
    }

    private val spacingVertical by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_spacing_vertical)
    }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    private fun generateItemDecoration(data: HomePagingNavigationData): RecyclerView.ItemDecoration? {
        // Spacing is only computed for 3 to 5 columns; other counts get no decoration, which also
        // keeps col - 1 from being 0.
        if (data.col < 3 || data.col > 5) {
            return null
        }
        // The width left after both side paddings and all item widths is split evenly among the
        // col - 1 gaps: width 1080, padding 40, item width 200 and 4 columns give (1080 - 80 -
        // 800) / 3 = 66.
        val hSPace =
            (DisplayUtil.getScreenWidth(context) - paddingHorizontal * 2 - (data.itemSize?.x ?: 0) * data.col) / (data.col - 1)
        return GridSpaceItemDecoration(
            paddingHorizontal,
            paddingHorizontal,
            0,
            paddingBottom,
            hSPace,
            spacingVertical
        )
    }

    private fun jump(detail: HomeItemDetail) {
        // Deep links open only when the holder's context is an Activity; otherwise nothing is
        // opened.
        val activity = context as? Activity ?: return
        activity.jumpDeepLink(detail.link)
    }

    private fun statisticOnClicked(detail: HomeItemDetail, index: Int, statisticTitle: String) {
        // Turns the index within the page into an overall position: col 5, row 2, page 1 and index
        // 3 give 5 * 2 * 1 + 3 = 13.
        val position = this.data.col * this.data.row * this.data.currPage + index
        val moduleName = StoreExposureUtils.getModuleName(context, tabName, statisticTitle)
        val moduleCode = this.data?.moduleCode ?: ""
        val positionName = getStatisticsPosition(position)

        statisticAdClick(
            module = moduleName,
            moduleCode = moduleCode,
            adPosition = positionName,
            adId = detail.goodsForm?.skuId.toString(),
            adName = detail.title,
            attach2 = detail.link
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        adapter ?: return
        val data = adapter.getItem(position) as? HomeItemDetail ?: return
        // The clicked view is mapped back to its cell holder so its bubble can be hidden before
        // the link opens; if that fails, the click is dropped.
        val holder =
            recyclerView.getChildViewHolder(view) as? HomePagingNavigationItemHolder ?: return
        holder.hideBubbleIfNeeded()
        jump(data)

        statisticOnClicked(data, position, this.data.statisticTitle)
    }

    override fun bindData(data: HomePagingNavigationData) {
        // Non-positive sizes leave the holder as it was, with its previous data, count and
        // decoration.
        if (data.col <= 0 || data.row <= 0) {
            return
        }
        super.bindData(data)
        maxCount = data.col * data.row
        layoutManager.spanCount = data.col
        lastItemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        lastItemDecoration = generateItemDecoration(data)
        lastItemDecoration?.let {
            recyclerView.addItemDecoration(it)
        }
        // These fields are set before replaceData so the cells it binds use this data's header
        // info and size.
        adapter.headerInfo = data.headerInfo
        adapter.itemSize = data.itemSize
        adapter.moduleCode = data.moduleCode
        adapter.statisticTitle = data.statisticTitle
        adapter.replaceData(data.details)
    }
}
