/*
 * Shows a titled list of recommended product cards in a staggered grid inside a vertical
 * LinearLayout, with the list set up by initRv and its data fetched through
 * RecommendLoadMoreHelper. The helper is created in init with the same adapter it fills, so it
 * must exist before setData or setResponseCallback run. Every setData call reapplies the column
 * count, but a new request is sent only when the tab's skuId, linkCode or showArea differs from
 * the last one. Scrolling hides a card mask whose view holder is kept as the list's tag, and
 * passes the scroll offsets to an optional nested scroll listener.
 */
package com.heytap.store.product_support.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.exposure.ExposureScrollListener
import com.heytap.store.base.core.view.LoadingView2
import com.heytap.store.base.widget.recycler.CrashCatchStaggeredGridLayoutManager
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.base.widget.view.FooterLoadMoreView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.product_support.adpter.RecommendListAdapter
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.SingleRecommendEntity
import com.heytap.store.product_support.databinding.PfProductRecommendSingleFlowLayoutBinding
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.product_support.interfaces.IRecommendView
import com.heytap.store.product_support.util.RecommendLoadMoreHelper
import com.heytap.store.product_support.viewholder.RecommendCardBaseViewHolder
import com.heytap.store.sdk.R

class RecommendSingleFlowView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attr, def), IRecommendView {

    /**
     * Inflated in init with this view as parent and attachToRoot true, so the layout's views
     * become this LinearLayout's children.
     */
    private val binding: PfProductRecommendSingleFlowLayoutBinding

    /**
     * First created inside initLoadMoreHelper during init, and shared with the load-more helper
     * from then on.
     */
    private val recommendListAdapter : RecommendListAdapter by lazy {
        RecommendListAdapter()
    }

    private var loadMoreHelper : RecommendLoadMoreHelper? = null

    /**
     * Together with linkCode and showArea, holds the last requested tab, which setData compares
     * against to skip repeat requests.
     */
    private var skuId = ""

    private var linkCode = ""

    private var showArea = ""

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pf_product_recommend_single_flow_layout, this, true)
        // Has to run in init, because setData and setResponseCallback reach the helper through a
        // safe call and would do nothing without it.
        initLoadMoreHelper()
        orientation = VERTICAL
    }

    /**
     * A card view holder may be stored as the list's tag while its mask shows; this hides that
     * mask and clears the tag so later calls do nothing.
     */
    private fun hideMaskView() {
        val rv = binding.pfProductRecommendSingleFlowList
        (rv.getTag() as? RecommendCardBaseViewHolder)?.also {
            it.hideMaskView()
            rv.setTag(null)
        }
    }

    private fun initLoadMoreHelper() {
        loadMoreHelper = RecommendLoadMoreHelper(context, recommendListAdapter)
        loadMoreHelper?.also {
            // The adapter reports removed items to the helper through this callback.
            recommendListAdapter.onItemRemoveCallback = it.onItemRemoveCallback
        }
    }

    /**
     * A single lazily created instance, so initRv can remove it before adding it and the list
     * never ends up with two copies.
     */
    private val decoration by lazy {
        TwoCardFlowDecoration().apply {
            setFirstRowPadding(0)
        }
    }

    private fun initRv() {
        // Holds the screen orientation and falls back to portrait when the configuration can't be
        // read.
        val nightMode: Int = context?.getResources()?.getConfiguration()?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        val rv = binding.pfProductRecommendSingleFlowList
        // Column count depends on device type, window state and screen aspect ratio
        val spanCount = if (DisplayUtil.isFoldDevice()) {
            // Width over height, for example 1800 / 2000 = 0.9; a fold window above 0.75 gets 3
            // columns, and every other fold case gets 2.
            val displaySize =
                DisplayUtil.getScreenWidth(rv.context ?: ContextGetterUtils.app) * 1.0 / DisplayUtil.getScreenHeight(rv.context ?: ContextGetterUtils.app)
            if (DisplayUtil.isFoldWindow() && displaySize > 0.75f) {
                3
            } else {
                2
            }
        } else {
            if (DisplayUtil.isPad()) {
                if (nightMode == Configuration.ORIENTATION_LANDSCAPE) {
                    // A landscape pad at 2560 / 1600 = 1.6 gets 5 columns, at 0.75 or below it
                    // gets 3; a portrait pad gets 3 and a phone 2.
                    val displaySize =
                        DisplayUtil.getScreenWidth(rv.context ?: ContextGetterUtils.app) * 1.0 / DisplayUtil.getScreenHeight(
                            rv.context ?: ContextGetterUtils.app
                        )
                    if (displaySize <= 0.75f) {
                        3
                    } else {
                        5
                    }
                } else {
                    3
                }
            } else {
                2
            }
        }

        // Only the first call builds the manager, adapter and listeners; later calls change the
        // span count and redraw, so no listener is added twice.
        if (rv.layoutManager == null) {
            val layoutManager = CrashCatchStaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL)
            // With this setting the staggered manager doesn't move items around to fill gaps
            // between columns.
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            rv.layoutManager = layoutManager
            recommendListAdapter.apply {
                setLoadMoreView(FooterLoadMoreView())
                emptyView = LoadingView2(rv.context).apply {
                    setBackgroundColor(Color.TRANSPARENT)
                }
                setOnLoadMoreListener({
                    // A page is requested only when more than 4 items are already loaded; with
                    // exactly 4, loading more does nothing.
                    if (data.size > 4) {
                        loadMoreHelper?.loadPageData()
                    }
                }, rv)
            }
            rv.adapter = recommendListAdapter
            rv.removeItemDecoration(decoration)
            rv.addItemDecoration(decoration)
            rv.addOnScrollListener(ExposureScrollListener(1))
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    hideMaskView()
                    // The offsets are sent only when setNestedScrollListener has been called.
                    nestedScrollListener?.nestedScroll(recyclerView.computeVerticalScrollOffset(), recyclerView.computeHorizontalScrollOffset())

                }
            })
        } else {
            if (rv.layoutManager is CrashCatchStaggeredGridLayoutManager) {
                (rv.layoutManager as? CrashCatchStaggeredGridLayoutManager)?.spanCount = spanCount
            }
            // Rebinds all items so they lay out again under the new span count.
            recommendListAdapter.notifyDataSetChanged()
        }
    }

    override fun notifyBackTop() {
        binding.pfProductRecommendSingleFlowList.also {
            // Any running fling is stopped first, so it can't carry the list away again after the
            // jump to the top.
            if (it.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                it.stopScroll()
            }
            it.scrollToPosition(0)
        }
    }

    override fun notifyScroll() {
        hideMaskView()
    }

    fun setData(data: SingleRecommendEntity) {
        // Runs on every call so the column count follows the current orientation and window size.
        initRv()
        if (data.tabData.skuId != skuId ||
            data.tabData.linkCode != linkCode ||
            data.tabData.showArea != showArea
            ) {
            data.tabData.also {
                // A null skuId is stored as an empty string.
                skuId = (it.skuId ?: "")
                linkCode = (it.linkCode)
                showArea = (it.showArea)
                recommendListAdapter.isShowNoInterestedButton = it.showInterested
                recommendListAdapter.setReportData(data.reportData, it.title)
            }
            // Sent after the interested flag and report data are set on the adapter, so the cards
            // from this request use them.
            loadMoreHelper?.requestData(data.tabData)
        }
    }

    fun setRecommendTitle(title: View) {
        // Clears any earlier title view, so only one is ever shown.
        binding.pfProductRecommendSingleFlowTitleLayout.removeAllViews()
        binding.pfProductRecommendSingleFlowTitleLayout.addView(title)
    }

    fun setRecommendTitleText(text: String?) {
        binding.pfProductRecommendSingleFlowTitle.also {
            it.text = text
            it.visibility = View.VISIBLE
        }
    }

    fun setRecommendTitleVisible(visible: Boolean) {
        binding.pfProductRecommendSingleFlowTitleLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setNoMoreTextColor(color: Int) {
        recommendListAdapter.noMoreColor = color
    }

    fun setProductCardBgColor(color: Int) {
        recommendListAdapter.itemBgColor = color
    }

    /**
     * The callback gets an Int and a nullable list of product cards from the helper.
     */
    fun setResponseCallback(callback : (Int, List<RecommendProductCardInfoBean>?)->Unit) {
        loadMoreHelper?.responseCallBack = callback
    }

    override fun getCurrentChildRv(): ChildRecyclerView? {
        return binding.pfProductRecommendSingleFlowList
    }

    override fun notifyTabFold(isFold: Boolean) {
        super.notifyTabFold(isFold)
    }

    override fun exposureCurrentPage() {
        super.exposureCurrentPage()
    }

    /**
     * Set through setNestedScrollListener and read by the list's scroll listener.
     */
    private var nestedScrollListener : INestedScrollListener? = null

    override fun setNestedScrollListener(listener: INestedScrollListener) {
        nestedScrollListener = listener
    }
}
