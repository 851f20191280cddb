/*
 * Binds one coupon row of the preferential-coupon dialog list: it fills in the amount, name,
 * validity time and brief from couponsInfo, then picks one of three button states (sold out,
 * claim, or usable goods) from couponsStatus and the coupon's stock and isCashing flags. The claim
 * state reports a click, runs a login check and then hands couponMid, couponsActivityId and the
 * row position to clickCouponListener. The usable-goods state either posts true to closeDialog or
 * navigates to the coupon link. The owner must set couponsInfo and couponsStatus before binding.
 * formatAmount and formatText build the spanned amount text used only for type 7 coupons.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.databinding.ViewDataBinding

import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.pb.GoodsCouponsInfo
import com.heytap.store.product.businessbase.util.DecimalFormatUtils
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent
import com.heytap.store.product.common.utils.isLoginAsync
import com.heytap.store.product.databinding.PfProductProductDetailDialogPreferentialItem4Binding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.Shape
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.resColor
import com.heytap.store.product.productdetail.utils.rgba
import com.heytap.store.product.productdetail.utils.setDarkColor
import com.heytap.store.product.productdetail.utils.shapeEnum
import com.heytap.store.product.productdetail.utils.shapeSolidColor
import com.heytap.store.product.productdetail.utils.shapeStroke
import com.heytap.store.product.productdetail.utils.toPrice
import com.heytap.store.product.productdetail.widget.CouponDrawable
import com.heytap.store.sdk.R

/**
 * 优惠券列表Item
 */
class PreferentialCouponViewHolder : ViewHolderProxy {

    override fun getLayoutId() = R.layout.pf_product_product_detail_dialog_preferential_item4

    /**
     * Read at bind time and again inside the click lambdas, so replacing it after binding changes
     * what a later click acts on.
     */
    var couponsInfo: GoodsCouponsInfo? = null
    /**
     * 2 forces the sold-out state and 1 forces the usable-goods state. Any other value leaves the
     * choice to the coupon's own stock and isCashing fields.
     */
    var couponsStatus: Int = 0
    /**
     * Set to true when the usable-goods button is tapped for a coupon whose linkGoodsNumPassOne is
     * false.
     */
    var closeDialog = SingleLiveEvent<Boolean>()
    /**
     * Does nothing by default. It is only invoked from the isLoginAsync callback of the claim
     * state.
     */
    var clickCouponListener: (pin: String, couponsType: Long, position: Int) -> Unit = { _, _, _ -> }
    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {

        holder.bind<PfProductProductDetailDialogPreferentialItem4Binding> {
            CouponDrawable.into(bgCoupon)

            val store = couponsInfo
            val feeStr = store?.discountFeeStr
            // For type 7 the whole amount, including any currency tag, is composed by
            // formatAmount, so the separate currency mark view is hidden.
            if (store?.type == 7) {
                couponsMark.visibility = View.GONE
                couponPrice.text = formatAmount(store!!)
            } else if (!feeStr.isNullOrEmpty()) {
                // Only a leading ￥ is stripped. For example, "￥12" is shown as "12" with the mark
                // visible, while any string not starting with ￥ is shown whole with the mark
                // hidden.
                val prefix = feeStr.substring(0, 1)
                val price = if (prefix == "￥") {
                    couponsMark.visibility = View.VISIBLE
                    feeStr.substring(1, feeStr.length)
                } else {
                    couponsMark.visibility = View.GONE
                    feeStr
                }
                couponPrice.text = price
            } else {
                // Used when there is no fee string: the numeric discountFee is formatted instead
                // and the mark is always shown.
                couponsMark.visibility = View.VISIBLE
                couponPrice.text = store?.discountFee.toPrice(false)
            }
            couponSecondName.text = store?.couponsName ?: ""
            couponsDes.text = store?.effectUseTime ?: ""
            couponsTitle.text = store?.useBrief ?: ""
            couponsTitle.setDarkColor(
                rgba(255, 255, 255, 0.55),
                rgba(0, 0, 0, 0.55)
            )
            // The description's second colour is lighter (0.3 alpha) than the title's (0.55).
            couponsDes.setDarkColor(
                rgba(255, 255, 255, 0.55),
                rgba(0, 0, 0, 0.3)
            )

            // A missing count is treated as zero stock.
            val surplusCount = store?.surplusCount ?: 0L
            // && binds tighter than ||, so the row is sold out when the status is 2, or when stock
            // is at most 0 and isCashing is not 1. For example, surplusCount 0 with isCashing 1
            // falls through to the states below. A null coupon counts as sold out.
            if (couponsStatus == 2 || surplusCount <= 0L && store?.isCashing != 1) {
                tvGet.text = "已抢光"
                tvGet.setTextColor(tvGet.context.resColor(R.color.widget_base_desc_color))
                tvGet.background = GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    val corners = Corners()
                    corners.radius = SizeUtils.dp2px(13.5f).toFloat()
                    setCornerRadii(corners.render())
                    shapeStroke {
                        width = SizeUtils.dp2px(0.66f)
                        color = tvGet.context.darkColor(
                            rgba(235, 235, 235, 0.3),
                            rgba(235, 235, 235, 1.0)
                        )
                    }
                }
                // Clears any listener left from an earlier bind of this view, so a sold-out row is
                // not clickable.
                holder.itemView.setOnClickListener(null)
                // Leaves the bind block early, skipping the claim and usable-goods setup below.
                return@bind
            }
            // Claiming needs isCashing to be exactly 0. A null isCashing, like status 1, leads to
            // the usable-goods state.
            if (couponsStatus != 1 && store?.isCashing == 0) {
                tvGet.text = "领取"
                tvGet.setTextColor(Color.WHITE)
                tvGet.background = GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    shapeEnum = Shape.RECTANGLE
                    shapeSolidColor = Color.parseColor("#F34141")
                    cornerRadius = SizeUtils.dp2px(13.5f).toFloat()
                }
                holder.itemView.noFastClickListener {
                    // Reads couponsInfo when the click happens. If it is null by then, the click
                    // does nothing.
                    couponsInfo?.apply {
                        val pin = this.couponMid ?: ""
                        // A missing activity id is passed on as 1.
                        val couponsType = this.couponsActivityId ?: 1L
                        // The click report is sent before the login check, so it is recorded even
                        // when the listener callback never runs.
                        ProductDetailDataReport.productPageClick("优惠券领取", "", "")
                        isLoginAsync(true, {
                            clickCouponListener.invoke(pin, couponsType, position)
                        })
                    }
                }
            } else {
                tvGet.text = "可用商品"
                tvGet.setTextColor(tvGet.context.resColor(R.color.widget_base_title_color))
                tvGet.background = GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    val corners = Corners()
                    corners.radius = SizeUtils.dp2px(13.5f).toFloat()
                    setCornerRadii(corners.render())
                    shapeStroke {
                        width = SizeUtils.dp2px(0.66f)
                        color = tvGet.context.darkColor(
                            rgba(235, 235, 235, 0.3),
                            rgba(235, 235, 235, 1.0)
                        )
                    }
                }
                holder.itemView.noFastClickListener {
                    // Only an explicit false closes the dialog. Null or true navigates, and an
                    // empty string is used when there is no link.
                    if (couponsInfo?.linkGoodsNumPassOne == false) {
                        closeDialog.value = true
                    } else {
                        val link = couponsInfo?.link ?: ""
                        link.navigation(it.context)
                    }

                }
            }
        }
    }

    /**
     * Builds, in order: the prefix at 0.8 size (the prefix "最高加" is dropped), the currency tag at
     * 0.4 size in bold, the plain formatted price, then the suffix at 0.4 size in bold. For
     * example, tag "￥", a formatted price of "50" and suffix "元" give "￥50元" with only the first
     * and last characters shrunk. The prefix gets no bold style because no style is passed for it.
     */
    private fun formatAmount(data: GoodsCouponsInfo): CharSequence {
        return with(data) {
            val builder = SpannableStringBuilder()
            var prefix = pricePrefix
            if (prefix == "最高加") {
                prefix = ""
            }
            if (!prefix.isNullOrEmpty()) {
                builder.append(
                    formatText(
                        prefix,
                        proportion = 0.8f,
                        boldStartIndex = 0,
                        boldEndIndex = prefix.length
                    )
                )
            }
            val tag = currencyTag
            if (!tag.isNullOrEmpty()) {
                builder.append(
                    formatText(
                        tag,
                        proportion = 0.4f,
                        boldStartIndex = 0,
                        boldEndIndex = tag.length,
                        style = Typeface.BOLD
                    )
                )
            }
            val price = DecimalFormatUtils.priceFormat(
                discountFee,
                false
            )
            builder.append(price)
            val suffix = priceSuffix
            if (!suffix.isNullOrEmpty()) {
                builder.append(
                    formatText(
                        suffix,
                        proportion = 0.4f,
                        boldStartIndex = 0,
                        boldEndIndex = suffix.length,
                        style = Typeface.BOLD
                    )
                )
            }
            builder
        }
    }

    /**
     * Applies a relative-size span and a style span over the same range [boldStartIndex,
     * boldEndIndex) of a new builder holding value. A null proportion or style skips that span.
     * The default end of 1 covers only the first character, and the range must lie within value or
     * setSpan throws.
     */
    private fun formatText(
        value: String,
        proportion: Float? = null,
        boldStartIndex: Int = 0,
        boldEndIndex: Int = 1,
        style: Int? = null
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(value)
        // Inside apply, this is the proportion value itself, which is passed to RelativeSizeSpan.
        proportion?.apply {
            builder.setSpan(
                RelativeSizeSpan(this),
                boldStartIndex,
                boldEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Here this is the Typeface style constant passed to StyleSpan.
        style?.apply {
            builder.setSpan(
                StyleSpan(this),
                boldStartIndex,
                boldEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }

}
