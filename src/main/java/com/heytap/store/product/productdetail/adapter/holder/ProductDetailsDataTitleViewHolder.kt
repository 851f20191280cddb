/*
 * Section title row whose text, divider visibility and top margin are set on its public fields
 * before binding and applied on every bind.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailItemProductDetailsItemTitleBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.sdk.R

class ProductDetailsDataTitleViewHolder : ViewHolderProxy {

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_product_details_item_title
    }

    var title = ""

    /**
     * Holds a View visibility constant, GONE by default, copied straight to the divider.
     */
    var showDiv = View.GONE

    /**
     * In dp; dp2px converts it at bind time.
     */
    var marginTop: Float = 0f

    var isFirstTitle: Boolean = false

    override fun onBindViewHolder(
        holder: ItemViewHolder<ViewDataBinding>,
        position: Int
    ) {
        holder.bind<PfProductProductDetailItemProductDetailsItemTitleBinding> {
            titleTv.text = title
            div.visibility = showDiv
            // The margin is applied only when the root's params are RecyclerView.LayoutParams;
            // otherwise the row keeps its existing margin.
            val mRecyclerLayoutParams = constraintLayout.layoutParams as? RecyclerView.LayoutParams
            mRecyclerLayoutParams?.apply {
                topMargin = SizeUtils.dp2px(marginTop)
                constraintLayout.layoutParams = this
            }
        }
    }
}
