/*
 * Two-part member price text: a member label painted with a fixed gold span, then the discount
 * text in the view's own colour. Each setter, and assigning data, stores its part and calls
 * render. render rebuilds the whole text and hides the view when both parts are empty.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 会员价：[会员标签][会员价]，标签金色、价格深色；两段都为空时不显示。
 */
class VipDiscountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var vipTip: String = ""
    private var discountTip: String = ""

    init {
        maxLines = 1
    }

    /** 文字颜色（会员标签一段仍是金色） */
    var color: Int
        get() = currentTextColor
        set(value) = setTextColor(value)

    /** 会员会籍：当前等级说明作标签，权益标签作后一段 */
    var data: com.heytap.store.product.businessbase.data.newdata.MemberPromotion? = null
        set(value) {
            field = value
            vipTip = value?.curMemberDesc.orEmpty()
            // Null data or null fields give empty parts, and tags are joined with single spaces.
            discountTip = value?.promotionTags?.joinToString(" ").orEmpty()
            render()
        }

    fun setVipTip(tip: String) {
        vipTip = tip
        render()
    }

    fun setDiscountTip(tip: String) {
        discountTip = tip
        render()
    }

    private fun render() {
        val builder = SpannableStringBuilder()
        if (vipTip.isNotEmpty()) {
            builder.append(vipTip)
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#B4864C")), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The separating space is added only when both parts are present.
            if (discountTip.isNotEmpty()) builder.append(" ")
        }
        builder.append(discountTip)
        text = builder
        visibility = if (builder.isEmpty()) GONE else VISIBLE
    }
}
