/*
 * Binds a specification row by setting the bottom margin of its content view from marginBottom,
 * which is given in dp and converted to pixels.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.widget.LinearLayout

import androidx.databinding.ViewDataBinding

import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailItemProductDetailsSpecificationsBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.Specification
import com.heytap.store.sdk.R

class ProductDetailsSpecificationViewHolder : ViewHolderProxy {

    /**
     * Defaults to 0, which clears the bottom margin on bind.
     */
    var marginBottom: Float = 0.0f
    var entity: Specification? = null
    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_product_details_specifications
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemProductDetailsSpecificationsBinding> {
            val layoutParams = content.layoutParams
            // The margin is changed only when content sits in a LinearLayout; with any other
            // layout params the row keeps the margin from its layout.
            if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.bottomMargin = SizeUtils.dp2px(marginBottom)
                content.layoutParams = layoutParams
            }
        }
    }
}
