/*
 * Binds the final-price row of the coupon dialog list. It hands the price tag entity and the
 * coupon click callback to the row's price view, shows the price in the price font, and gives the
 * outline view a rounded, red-bordered background.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.CouponVo
import com.heytap.store.product.businessbase.data.newdata.PriceTagFormLocal
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.setPriceFont
import com.heytap.store.product.productdetail.utils.shapeStroke
import com.heytap.store.sdk.R
import androidx.databinding.ViewDataBinding

class PreferentialFinalPriceViewHolder(var entity: PriceTagFormLocal) : ViewHolderProxy {

    /**
     * This callback is passed to the price view on each bind, and the default does nothing, so
     * assign it before binding for coupon taps to have an effect.
     */
    var clickCoupon: (coupon: CouponVo) -> Unit = {}

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_dialog_coupon_price_item

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<com.heytap.store.product.databinding.PfProductProductDetailDialogCouponPriceItemBinding> {
            priceView.data = this@PreferentialFinalPriceViewHolder.entity
            priceView.clickCoupon = clickCoupon

            price.setPriceFont()
            tvCurrencyTag.setPriceFont()
            // The text is a non-empty buyPrice, else price, else an empty string; for example,
            // buyPrice "" with price "2999" shows "2999".
            price.text = entity.buyPrice?.takeIf { it.isNotEmpty() }
                    ?: this@PreferentialFinalPriceViewHolder.entity.price ?: ""
            // A new drawable is built on every bind, taking a 10dp radius from Corners and a 1dp
            // stroke in a fixed color.
            stoke.background = GradientDrawable().apply {
                gradientType = GradientDrawable.RECTANGLE
                cornerRadii = Corners().apply {
                    radius = SizeUtils.dp2px(10f).toFloat()
                }.render()


                shapeStroke {
                    width = SizeUtils.dp2px(1f)
                    color = Color.parseColor("#EC3E50")
                }
            }
        }
    }
}
