/*
 * Binds the price bar item. On each bind it picks an integral or a normal price bar from the
 * entity's flag and swaps a freshly built view of that kind into the root frame. Both kinds get
 * the entity and the refresh callback, which lets the bar ask for the product detail to reload.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.heytap.store.product.databinding.PfProductProductDetailItemPriceBarBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.PriceBarEntity
import com.heytap.store.product.productdetail.widget.IntegralPriceBarView
import com.heytap.store.product.productdetail.widget.PriceBarView
import com.heytap.store.sdk.R

class PriceBarViewHolder : ViewHolderProxy {

    /**
     * This must be assigned before binding, because reading it while uninitialised throws.
     */
    lateinit var entity: PriceBarEntity

    var refreshProductDetail: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_price_bar
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemPriceBarBinding> {
            if (entity.isIntegral) {
                bindIntegralPriceBarView(root as FrameLayout)
            } else {
                bindPriceBarView(root as FrameLayout)
            }
        }
    }


    private fun bindPriceBarView(layout: FrameLayout) {
        // The root is cleared so that a rebind, or a switch between the two kinds, leaves only one
        // bar.
        layout.removeAllViews()
        layout.addView(PriceBarView(layout.context).apply {
            defaultBg = R.color.pf_product_price_bar_bg_color_normal
            setData(this@PriceBarViewHolder.entity)
            setProductRefresh(this@PriceBarViewHolder.refreshProductDetail)
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    private fun bindIntegralPriceBarView(layout: FrameLayout) {
        layout.removeAllViews()
        layout.addView(IntegralPriceBarView(layout.context).apply {
            setData(this@PriceBarViewHolder.entity)
            // Here the callback is assigned as a property, while the normal bar takes it through
            // setProductRefresh.
            refreshProductDetail = this@PriceBarViewHolder.refreshProductDetail
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }
}
