/*
 * Shows the recommendation section as a banner of pages, where each page is a grid of cards, with
 * a page indicator. list holds one inner list per page. isGone tells observers whether there are
 * no pages, so the host can hide the section. Each bind maps every page to a
 * RecommendForYouProductViewHolder that carries the host ids, then binds the indicator to the page
 * count.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.product.databinding.PfProductProductDetailItemRecommendForYouBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.sdk.R

/**
 * @Description 物料为你推荐
 */
class RecommendForYouViewHolder : ViewHolderProxy {
    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_recommend_for_you
    /**
     * Written on every bind with setValue, which LiveData requires on the main thread.
     */
    private val isGone = MutableLiveData<Boolean>()
    var list: List<List<RecommendProductCardInfoBean>> = emptyList()
    var adapter: CommonAdapter? = null
    var mHostGoodsSkuId = ""
    var mHostGoodsSpuId = ""

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        // The value is set before the early return, so observers learn about an empty list even
        // though nothing gets bound.
        isGone.value = list.isEmpty()
        if (list.isEmpty()) {
            return
        }
        holder.bind<PfProductProductDetailItemRecommendForYouBinding> {
            // One-time setup of the adapter, the BannerLayoutManager and the indicator color;
            // later binds reuse them and only swap the data.
            if (adapter == null) {
                adapter = CommonAdapter()
                recycleView.onFlingListener = null
                recycleView.layoutManager =
                    BannerLayoutManager(recycleView.context, recycleView)
                recycleView.adapter = adapter
                indicator.setDarkColor(indicator.context)
            }
            adapter?.setNewData(list.map { cardInfoList ->
                RecommendForYouProductViewHolder().apply {
                    this.list = cardInfoList
                    this.mHostGoodsSkuId = this@RecommendForYouViewHolder.mHostGoodsSkuId
                    this.mHostGoodsSpuId = this@RecommendForYouViewHolder.mHostGoodsSpuId
                }
            })
            // The indicator receives the page count; for example, a list of 3 pages passes 3.
            indicator.bindRecyclerView(
                recycleView,
                list.size
            )
        }
    }

    /**
     * Returns the LiveData itself, so callers can observe changes and not just read one value.
     */
    fun isGone() = isGone
}
