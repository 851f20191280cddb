/*
 * Binds one add-on purchase card inside a dialog. It rounds the card by 8dp, applies dark-aware
 * colours, puts the selected SKU (or the first one) into currentSku, and builds an option row from
 * each SKU's kind. Picking an option rewrites isSelected across addPriceGoods and updates
 * currentSku. Tapping add-to-cart shows a toast when the current SKU is already in the cart.
 * Otherwise it posts this holder to clickHolder for the owner to handle.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.res.Resources
import android.graphics.Color

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData

import com.heytap.store.product.common.utils.toast
import com.heytap.store.product.databinding.PfProductProductDetailItemDialogAddBuyBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.AddBuyRecommendSkuItem
import com.heytap.store.product.productdetail.data.AddBuyRecommendSpuItem
import com.heytap.store.product.productdetail.data.SkuAttribute
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.setDarkBackgroundColor
import com.heytap.store.product.productdetail.utils.setDarkColor
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.sdk.R

class DialogAddBuyViewHolder(var entity: AddBuyRecommendSpuItem) : ViewHolderProxy {
    val currentSku = MutableLiveData<AddBuyRecommendSkuItem>()
    /**
     * Observers receive the holder itself, so they can read its entity and currentSku when adding
     * to the cart.
     */
    var clickHolder = MutableLiveData<DialogAddBuyViewHolder>()

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_dialog_add_buy
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemDialogAddBuyBinding> {
            holder.itemView.setRectRadius(8 * Resources.getSystem().displayMetrics.density)
            holder.itemView.setDarkBackgroundColor(Color.parseColor("#2e2e2e"), Color.WHITE)
            // With no selected SKU the index falls back to 0. addPriceGoods must be non-empty, or
            // the lookup below throws.
            var selectPos = entity.addPriceGoods.indexOfFirst { it.isSelected }
            if (selectPos == -1) selectPos = 0
            originPrice.setDarkColor(
                0x4DFFFFFF,
                0x4D000000
            )
            // Each bind resets currentSku from the flags, e.g. isSelected on the third SKU gives
            // selectPos 2.
            currentSku.value = entity.addPriceGoods[selectPos]
            addToCart.noFastClickListener {
                if (currentSku.value?.hasAdd2Cart == true) {
                    toast("该商品已加入购物车")
                } else {
                    clickHolder.value = this@DialogAddBuyViewHolder
                }
            }
            // Labels follow list order, and a null kind becomes an empty label. This keeps option
            // index aligned with the addPriceGoods index.
            skuLayout.buildItemLayout(
                0, "", entity.addPriceGoods.map {
                    it.kind ?: ""
                }
            )
            // Acts only when end is true. Matching is by kind, so if several SKUs share a kind,
            // all of them are marked selected and the last one ends up in currentSku.
            skuLayout.listener = { _: Int, end: Boolean, attribute: SkuAttribute ->
                if (end) {
                    entity.addPriceGoods.forEachIndexed { index, item ->
                        if (item.kind == attribute.value) {
                            item.isSelected = true
                            currentSku.value = item
                            skuLayout.optionItemViewSelectStatus(index)
                        } else
                            item.isSelected = false
                    }
                }
            }
            // Highlights the initial choice once the options exist.
            skuLayout.optionItemViewSelectStatus(
                selectPos
            )
        }
    }
}
