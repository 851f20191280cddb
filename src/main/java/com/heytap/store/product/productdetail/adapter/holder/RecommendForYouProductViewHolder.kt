/*
 * Lays out one page of recommended product cards as a grid that does not scroll. Each bind wraps
 * every card bean in a new RecommendForYouProductItemViewHolder, passes on the host ids and this
 * holder's bind position, and gives the list to a CommonAdapter. The adapter and the grid layout
 * manager are created once, on the first bind, and reused after that. Later binds only replace the
 * data.
 */
package com.heytap.store.product.productdetail.adapter.holder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.heytap.store.product.databinding.PfProductProductDetailItemRecommendForYouProductBinding
import com.heytap.store.product.productdetail.adapter.CommonAdapter
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ScreenUtil
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.sdk.R

@Suppress("UNCHECKED_CAST")
class RecommendForYouProductViewHolder : ViewHolderProxy {
    /**
     * Cards for this page; an empty list gives an empty grid.
     */
    var list: List<RecommendProductCardInfoBean> = emptyList()
    var mHostGoodsSkuId = ""
    var mHostGoodsSpuId = ""

    var adapter: CommonAdapter? = null
    override fun getLayoutId(): Int =
        R.layout.pf_product_product_detail_item_recommend_for_you_product

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        // Pads show six columns, phones three
        val span = if (ScreenUtil.isPad()) 6 else 3
        holder.bind<PfProductProductDetailItemRecommendForYouProductBinding> {
            if (adapter == null) {
                adapter = CommonAdapter()
                // Scrolling is disabled in both directions, so the grid shows every card at once
                // and does not take scroll gestures from the enclosing banner list.
                val layoutManager = object : GridLayoutManager(
                    recyclerView.context,
                    span
                ) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }

                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
            }
            // New item holders are built on each bind, so each holder's entity always matches the
            // current list.
            adapter?.setNewData(list.map { cardInfo ->
                RecommendForYouProductItemViewHolder().apply {
                    this.entity = cardInfo
                    this.page = position
                    this.mHostGoodsSkuId = this@RecommendForYouProductViewHolder.mHostGoodsSkuId
                    this.mHostGoodsSpuId = this@RecommendForYouProductViewHolder.mHostGoodsSpuId
                }
            })
        }
    }
}
