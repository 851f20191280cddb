/*
 * Shows the bottom "recommended for you" feed of a product detail page as a two-column staggered
 * list that pages in more cards as the user scrolls. Setup runs once, on the first bind. That bind
 * refreshes the report data with the current skuId, configures the RecyclerView, and creates a
 * RecommendLoadMoreHelper tied to the adapter. It then asks that helper for the first page.
 * Results flow from the helper into RecommendListAdapter. An empty first response swaps in a
 * dedicated empty layout. The list reference stored during setup lets the host scroll back to the
 * top or dismiss a card's dislike mask later.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.heytap.store.base.core.util.exposure.ExposureScrollListener
import com.heytap.store.base.core.view.LoadingView2
import com.heytap.store.base.widget.recycler.CrashCatchStaggeredGridLayoutManager
import com.heytap.store.base.widget.view.FooterLoadMoreView
import com.heytap.store.product.databinding.PfProductProductDetailItemBottomRecommendBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.widget.recyclerview.NestedScrollInnerRecyclerView
import com.heytap.store.product_support.adpter.RecommendListAdapter
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.util.RecommendLoadMoreHelper
import com.heytap.store.product_support.viewholder.RecommendCardBaseViewHolder
import com.heytap.store.product_support.widget.TwoCardFlowDecoration
import com.heytap.store.sdk.R

class BottomRecommendViewHolder:ViewHolderProxy {
    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_bottom_recommend
    /**
     * Stays null until the first bind, so hideMaskView and notifyScrollTop do nothing before then.
     */
    private var listView: NestedScrollInnerRecyclerView? = null
    var spuId = ""
    /**
     * Set skuId before the first bind; it is read once into the report data and the request, and
     * later changes are not picked up.
     */
    var skuId = ""
    /**
     * At construction skuId is still empty, so the report data is set again on first bind.
     */
    private var recommendListAdapter = RecommendListAdapter().apply {
        setReportData(RecommendReportData("商详-底部为你推荐", "rs_1727700", null, "商品", "底部", skuId))
    }
    private var loadMoreHelper: RecommendLoadMoreHelper? = null
    /**
     * Shows the empty layout only when the response has no items and the adapter holds nothing
     * yet, so an empty later page keeps the cards already loaded.
     */
    private val responseCallBack = { totalNum: Int, data: List<RecommendProductCardInfoBean>? ->
        if ((data == null || data.isEmpty()) && recommendListAdapter.data.size == 0) {
            showNoListEmptyView()
        }
    }

    /**
     * Guards the one-time setup, so rebinding the same instance never re-requests data or stacks
     * more scroll listeners.
     */
    private var hasInit = false

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
            holder.bind<PfProductProductDetailItemBottomRecommendBinding> {
                if (!hasInit) {
                    hasInit = true
                    recommendListAdapter.setReportData(RecommendReportData("商详-底部为你推荐", "rs_1727700", null, "商品", "底部", skuId))
                    initRv(this)
                    initLoadMoreHelper(root.context)
                    // Runs last because it calls through loadMoreHelper, which is created on the
                    // line above.
                    loadData()
                }
            }
    }

    /**
     * 初始化数据加载助手
     */
    private fun initLoadMoreHelper(context:Context) {
        loadMoreHelper = RecommendLoadMoreHelper(context, recommendListAdapter).also {
            // Lets the helper learn when the adapter removes an item.
            recommendListAdapter.onItemRemoveCallback = it.onItemRemoveCallback
            it.responseCallBack = responseCallBack
        }
    }

    /**
     * 初始化recyclerView配置
     */
    private fun initRv(binding: PfProductProductDetailItemBottomRecommendBinding) {
        val layoutManager =
            CrashCatchStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With no gap handling, items are not moved between the two columns to fill gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.pfProductProductDetailBottomRecommendList.layoutManager = layoutManager
        recommendListAdapter.apply {
            setLoadMoreView(FooterLoadMoreView())
            itemBgColor =
                ContextCompat.getColor(
                    binding.pfProductProductDetailBottomRecommendList.context,
                    R.color.pf_product_product_detail_empty_list_card_bg_color
                )
            // A transparent loading view is shown while the list has no data.
            emptyView = LoadingView2(binding.pfProductProductDetailBottomRecommendList.context).apply {
                setBackgroundColor(Color.TRANSPARENT)
            }
            setOnLoadMoreListener({
                // Paging starts only after more than four cards are loaded; with four or fewer,
                // load-more requests are ignored.
                if (data.size > 4) {
                    loadMoreHelper?.loadPageData()
                }
            }, binding.pfProductProductDetailBottomRecommendList)
        }
        binding.pfProductProductDetailBottomRecommendList.adapter = recommendListAdapter
        for (i in 0 until binding.pfProductProductDetailBottomRecommendList.getItemDecorationCount()) {
            binding.pfProductProductDetailBottomRecommendList.removeItemDecorationAt(i)
        }
        binding.pfProductProductDetailBottomRecommendList.addItemDecoration(TwoCardFlowDecoration())
        binding.pfProductProductDetailBottomRecommendList.addOnScrollListener(ExposureScrollListener(1))
        binding.pfProductProductDetailBottomRecommendList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any scroll closes an open dislike mask.
                hideMaskView()
            }
        })
        listView = binding.pfProductProductDetailBottomRecommendList
    }

    /**
     * 首次加载数据
     */
    private fun loadData() {
        // The first page is requested with the fixed goods-detail keyword and this page's skuId;
        // later pages go through loadPageData.
        loadMoreHelper?.requestData(
            RecommendTabEntity(
                categoryId = "",
                brandId = "",
                secondaryCategoryId = "",
                searchKeyWord = "goodsDetail",
                skunum = skuId,
                pageTitle = "商详-底部相关推荐",
                tabName = "shangxiang_dibu",
                pageIdNeedCount = true
            )
        )
    }

    /**
     * 关闭不喜欢遮罩
     */
    fun hideMaskView() {
        // The list's tag holds the card whose dislike mask is open; clearing it makes repeated
        // calls do nothing.
        if (listView?.tag is RecommendCardBaseViewHolder) {
            (listView?.tag as RecommendCardBaseViewHolder).hideMaskView()
            listView?.tag = null
        }
    }

    fun notifyScrollTop() {
        listView?.let {
            // Stops an ongoing fling first so it does not carry on after the jump to position 0.
            if (it.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                it.stopScroll()
            }
            it.layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * 没有更多数据
     */
    private fun showNoListEmptyView() {
        recommendListAdapter.setEmptyView(R.layout.pf_product_product_detail_bottom_recommend_empty_view)
    }
}
