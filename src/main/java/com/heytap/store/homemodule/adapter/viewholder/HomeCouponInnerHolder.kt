/*
 * Binds one coupon entry to its card views, which are looked up once in the constructor. Each
 * bindData call rewrites every field, so a recycled row keeps nothing from the previous coupon.
 * The amount gets a shrunken, bold currency sign, and visibility, gray state and icon tint follow
 * the data's flags.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.data.coupon.CouponCardType
import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.widget.coupon.CouponViewGroup
import com.heytap.store.sdk.R

class HomeCouponInnerHolder(
    itemView: View,
    private val type: CouponCardType
) : BaseRViewHolder<HomeCouponData>(itemView) {
    private val memberTv: TextView = itemView.findViewById(R.id.home_coupon_card_member_tv)
    private val amountTv: TextView =
        itemView.findViewById(R.id.home_coupon_card_amount_tv)
    private val conditionTv: TextView =
        itemView.findViewById(R.id.home_coupon_card_condition_tv)
    private val scopeTv: TextView = itemView.findViewById(R.id.home_coupon_card_scope_tv)
    private val actionTv: TextView = itemView.findViewById(R.id.home_coupon_card_action_tv)
    private val gotIv: ImageView = itemView.findViewById(R.id.home_coupon_card_got_icon)

    override fun bindData(data: HomeCouponData) {
        super.bindData(data)
        memberTv.text = data.memberType
        // A blank member type hides the label with INVISIBLE, which keeps its space; the got icon
        // below uses GONE instead.
        memberTv.visibility =
            if (data.memberType.isBlank()) View.INVISIBLE else View.VISIBLE
        val amount = data.amount.let {
            // Only an amount whose first character is a half-width or full-width yen sign is
            // styled. For example, "¥50" becomes a bold "¥" at 40% of the text size followed by an
            // unchanged "50", while "50" is shown as is.
            if (Regex("^[¥￥].*").matches(it)) {
                val csb = SpannableStringBuilder(data.amount)
                csb.setSpan(
                    RelativeSizeSpan(0.4f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                csb.setSpan(
                    StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                csb
            } else data.amount
        }
        amountTv.text = amount
        conditionTv.text = data.useCondition
        scopeTv.text = data.useScope
        actionTv.text = data.action
        actionTv.visibility = if (data.isActionHidden) View.INVISIBLE else View.VISIBLE
        gotIv.visibility = if (data.isGot) View.VISIBLE else View.GONE
        (itemView as? CouponViewGroup)?.setEnableGray(data.actionDisable)
        // mutate() gives this icon its own drawable state, so the tint does not spread to other
        // views that load the same drawable.
        gotIv.drawable.mutate().setTint(
            Color.parseColor(if (data.actionDisable) "#A0000000" else "#E79F9F")
        )
    }

}
