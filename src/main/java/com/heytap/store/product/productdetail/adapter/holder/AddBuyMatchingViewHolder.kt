/*
 * Binds one matching add-on item with a toggleable check state, and supplies the binding adapter
 * that paints its container for that state. onBindViewHolder sets listeners and colours through
 * initView, then writes the current price, a struck-through original price and a savings line; the
 * last two show only when the original price is higher. Tapping checkView flips isCheck and then
 * runs checkAction. The addBuyMatchingBackground adapter draws a filled or outlined rounded shape
 * from the Boolean passed as addBuyMatchingIsCheck.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.graphics.Color
import androidx.core.text.buildSpannedString
import androidx.core.text.strikeThrough
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.heytap.store.product.businessbase.data.newdata.AdditionGoodsInfo
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.common.utils.DecimalFormatUtils
import com.heytap.store.product.databinding.PfProductProductDetailItemAddBuyMatchingBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.setDarkColor
import com.heytap.store.sdk.R
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.Shape
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.setAllowedDark
import com.heytap.store.product.productdetail.utils.setShapeEnum
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.product.productdetail.utils.shapeStroke

class AddBuyMatchingViewHolder(
    var bean: AdditionGoodsInfo
) : ViewHolderProxy {

    /**
     * Starts unchecked; the only change made in this class is the toggle in the checkView
     * listener.
     */
    val isCheck = MutableLiveData(false)
    /**
     * Defaults to a no-op. It runs after isCheck has been updated, so an action supplied by the
     * owner sees the new value.
     */
    var checkAction:()->Unit = {}

    /**
     * Runs on every bind. Navigation and its click report both happen only when link is non-empty,
     * so with a blank link a tap on the container does nothing.
     */
    private fun initView(binding: PfProductProductDetailItemAddBuyMatchingBinding) {
        val context = binding.root.context
        binding.container.noFastClickListener {
            bean.link?.takeIf { it.isNotEmpty() }?.let {
                it.navigation(context)
                ProductDetailDataReport.elementClick(
                    "300",
                    "商品详情页",
                    "33",
                    "",
                    "02",
                    "3003302",
                    "超值搭配商品点击"
                )
            }
        }
        // The title and current price use 85% alpha and the original price uses 30%, each passing
        // a white value and a black value to setDarkColor.
        binding.tvTitle.setDarkColor(
            Color.WHITE.changeAlpha(0.85f),
            Color.BLACK.changeAlpha(0.85f)
        )
        binding.tvPrice.setDarkColor(
            Color.WHITE.changeAlpha(0.85f),
            Color.BLACK.changeAlpha(0.85f)
        )
        binding.tvPrice2.setDarkColor(
            Color.WHITE.changeAlpha(0.3f),
            Color.BLACK.changeAlpha(0.3f)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemAddBuyMatchingBinding> {
            initView(this)
            checkView.setOnClickListener {
                // A false value becomes true, while true or null become false.
                isCheck.value = isCheck.value == false
                checkAction()
                ProductDetailDataReport.elementClick(
                    "300",
                    "商品详情页",
                    "33",
                    "",
                    "01",
                    "3003301",
                    "超值搭配点击"
                )
            }

            tvPrice.text = "￥" + DecimalFormatUtils.priceFormat(bean.price, false)
            // Only the digits carry the strike; the currency sign stays plain.
            tvPrice2.text = buildSpannedString {
                append("￥")
                strikeThrough {
                    append(DecimalFormatUtils.priceFormat(bean.originalPrice, false))
                }
            }
            // A null price or original price counts as 0.0. For example, original 129.0 and price
            // 99.0 give a gap of 30.0, so both extra views show and the savings line uses the
            // formatted 30.0. A gap of zero or less, such as original 99.0 with price 129.0, hides
            // them.
            val priceGap = (bean.originalPrice ?: 0.0) - (bean.price ?: 0.0)
            if (priceGap <= 0) {
                tvPrice2.isVisible = false
                tvPrice3.isVisible = false
            } else {
                tvPrice2.isVisible = true
                tvPrice3.isVisible = true
                tvPrice3.text = "搭配省${DecimalFormatUtils.priceFormat(priceGap, false)}元"
            }


        }
    }

    override fun getLayoutId(): Int = R.layout.pf_product_product_detail_item_add_buy_matching
}

/**
 * Null is treated like false, because only a true value takes the checked path. The fill is white
 * at 8% or black at 4% alpha depending on r2.a_2.a. Corners are 16 times the system display
 * density, for example 48px at density 3.
 */
@BindingAdapter(requireAll = false, value = ["addBuyMatchingIsCheck"])
fun addBuyMatchingBackground(view: ConstraintLayout, addBuyMatchingIsCheck: Boolean?) {
    view.setAllowedDark(false)
    val isDarkMode = r2.a_2.a(view.context)
    val color = changeAlpha(if (isDarkMode) Color.WHITE else Color.BLACK, if (isDarkMode) 0.08F else 0.04F)
    // When checked and r2.a_2.a is false, the shape is an unfilled outline with a 1dp stroke of 4%
    // black. Every other case, including checked with the flag true, gets the solid fill.
    if(addBuyMatchingIsCheck == true){
        if(isDarkMode){
            view.background = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                setShapeEnum(Shape.RECTANGLE)
                setShapeSolidColor(color)
                cornerRadius = 16 * Resources.getSystem().displayMetrics.density
            }
        }else{
            view.background = GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shapeStroke {
                    width = SizeUtils.dp2px(1)
                    this.color = changeAlpha(Color.BLACK, 0.04F) }
                cornerRadii = Corners().apply { radius = 16 * Resources.getSystem().displayMetrics.density }.render()
            }

        }
    }else{
        view.background = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setShapeEnum(Shape.RECTANGLE)
            setShapeSolidColor(color)
            cornerRadius = 16 * Resources.getSystem().displayMetrics.density
        }
    }

}
