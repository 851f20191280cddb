/*
 * Lays out the SKU attribute options of one bundle or trade-in item as chips in a FlexboxLayout.
 * Each bind clears the layout and adds one SkuItemView per entry in skuBean.list, passing the
 * entry's attribute and status. A tap does not change any status here. It reports the row
 * position, the attribute value and the requested selection state through checkListener, and the
 * caller updates the data and rebinds.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.google.android.flexbox.FlexboxLayout
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailItemPromoBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.SkuBean
import com.heytap.store.product.productdetail.widget.newsku.SkuItemView
import com.heytap.store.product.productdetail.widget.newsku.SkuStatus
import com.heytap.store.sdk.R

/**
 * 搭配购和换购SKU列表单独adapter逻辑
 */
class PromoItemViewHolder(
    var skuBean: SkuBean,

    ) : ViewHolderProxy {
    // position,value,status
    var checkListener:(position:Int, value:String, isSelected:Boolean)->Unit = { _, _, _ ->}

    override fun getLayoutId() = R.layout.pf_product_product_detail_item_promo


    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemPromoBinding> {
            // 设置最大宽度等于"颜色颜色"的width
            val maxWidth = tvTitle.paint.measureText("颜色颜色").toInt()
            // Caps the title at the width of a four-character sample in the title's current paint,
            // so the cap follows the text size.
            tvTitle.maxWidth = maxWidth
            // Clearing the chips first stops a rebind from adding a second set on top of the old
            // ones.
            flexboxLayout.removeAllViews()
            skuBean.list.forEach { skuAttribute ->
                flexboxLayout.addView(SkuItemView(flexboxLayout.context).apply {
                    layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        // Each chip gets 6 dp of start, end and bottom margin, so two neighbouring
                        // chips are 12 dp apart.
                        marginStart = SizeUtils.dp2px(6f)
                        marginEnd = SizeUtils.dp2px(6f)
                        bottomMargin = SizeUtils.dp2px(6f)

                    }
                    this.skuAttribute = skuAttribute
                    status = skuAttribute.status
                    setOnClickListener {
                        // Both Selected and SelectedOutOfStock count as selected, and the listener
                        // gets the inverse. A Selected chip reports false and an Unselected-type
                        // chip reports true.
                        var isSelected = skuAttribute.status == SkuStatus.Selected || skuAttribute.status == SkuStatus.SelectedOutOfStock
                        // A null value is sent as an empty string. The position is the one
                        // captured when this row was bound.
                        checkListener(position, skuAttribute.value ?: "", !isSelected)
                    }
                })
            }
        }
    }
}
