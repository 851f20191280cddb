/*
 * Renders a price breakdown as a wrapping row of chips. Setting data clears the view and rebuilds
 * it: one chip for the source price, then one chip per deduction with a "- " prefix. A coupon chip
 * can add a tap target that passes its coupon to clickCoupon, which does nothing until a caller
 * assigns it.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.CouponVo
import com.heytap.store.product.businessbase.data.newdata.ExpressionItem
import com.heytap.store.product.businessbase.data.newdata.PriceTagFormLocal
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.darkColor

/**
 * The price sum under the final price: the source price, then each deduction ("- text amount").
 * A coupon deduction (type 3) not yet received carries a "领券" button that reports its coupon
 * through clickCoupon.
 */
class PriceExpressionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    var clickCoupon: (coupon: CouponVo) -> Unit = {}

    var data: PriceTagFormLocal? = null
        set(value) {
            field = value
            // Clearing first makes each assignment replace the previous breakdown, and null data
            // or a null expression leaves the view empty.
            removeAllViews()
            val expression = value?.priceExpression ?: return
            // Text and amount are joined with no space: a source with text "Price" and amount
            // "999" shows "Price999", and a deduction with text "Coupon" and amount "100" shows "-
            // Coupon100".
            expression.source?.let { addView(itemView(it, "")) }
            expression.item?.forEach { addView(itemView(it, "- ")) }
        }

    /**
     * The colour is resolved once, at construction, so it follows the night mode in effect when
     * the view is created.
     */
    private val textColor = context.darkColor(Color.WHITE.changeAlpha(0.55f), Color.BLACK.changeAlpha(0.55f))

    init {
        flexWrap = FlexWrap.WRAP
        alignItems = AlignItems.CENTER
    }

    private fun itemView(item: ExpressionItem, sign: String) = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The 8dp end margin keeps the chips apart when the flexbox wraps them onto several
            // lines.
            marginEnd = SizeUtils.dp2px(8f)
        }
        addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(textColor)
            text = sign + (item.text ?: "") + (item.amount ?: "")
        })
        val coupon = item.coupon
        // The button appears only for type 3 with a coupon present and couponStatus not true, so a
        // null couponStatus counts as not yet received.
        if (item.type == 3 && coupon != null && item.couponStatus != true) {
            addView(TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(Color.parseColor("#EC3E50"))
                text = "领券"
                setPadding(SizeUtils.dp2px(4f), 0, 0, 0)
                setOnClickListener { clickCoupon(coupon) }
            })
        }
    }
}
