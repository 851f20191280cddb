/*
 * Shows a presale price block: a deposit line, an optional deposit deadline, a final-payment line
 * with a start time or a placeholder, and a question icon that opens a rules bottom sheet. The
 * layout is inflated and attached once in init, and setData fills every child view from a
 * PreSellExtendInfo, so it can be called again to refresh. The icon's click listener captures the
 * data from that call and passes its HTML rules text to showDetailPanel.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.heytap.store.base.core.view.BottomSheetPanel
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.base.core.util.TimeUtil
import com.heytap.store.product.databinding.PfProductPreSellExtendInfoLayoutBinding
import com.heytap.store.product.productdetail.data.PreSellExtendInfo
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.SpannableStringBuilderUtil
import com.heytap.store.product.productdetail.utils.setAllowedDark
import com.heytap.store.sdk.R

class PreSellExtendInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? =  null, defStyleAttr : Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)  {


    private val binding: PfProductPreSellExtendInfoLayoutBinding
    init {
       binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pf_product_pre_sell_extend_info_layout
            ,this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.pf_product_extend_info_bg_color))
        setAllowedDark(false)
    }

    private fun showDetailPanel(content : String) {
        // The same parsed Spanned is handed to the link helper and then shown in the panel.
        val htmlContent = Html.fromHtml(content)
        // The callback opens the clicked url through navigation, using an empty string when url is
        // null, and records a product-page click.
        SpannableStringBuilderUtil.SpannableStringBuilder(htmlContent) { view, url->
            navigation(url ?: "", view.context)

            ProductDetailDataReport.productPageClick("到手价模块点击")
        }
        BottomSheetPanel.Builder(context)
            .setTitle("活动规则")
            .setDetail(htmlContent)
            .create()
            .show()
    }

     fun setData(data: PreSellExtendInfo) {
        // The offset suffix is added only when downPayOffset is non-empty, e.g. price 100 and
        // offset 200 give "付定金 100(可抵200)".
        val downPay = if (data.downPayOffset.isEmpty()) {"付定金 ${data.downPayPrice}"} else
            "付定金 ${data.downPayPrice}(可抵${data.downPayOffset})"

        binding.pfProductPreSellExtendInfoDeposit.let {
            SpannableStringBuilder(downPay).run {
                // Index 3 is just past the three-character label, so the highlight covers the
                // space, the amount and any offset suffix; the label must stay three characters
                // for this to line up.
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.pf_product_extend_info_title_high_light_color
                        )
                    ), 3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.text = this
            }
        }
        binding.pfProductPreSellExtendInfoDepositTime.let {
            // Visibility is set in both branches so a refreshed view does not keep a deadline from
            // earlier data.
            if (data.isShowDownPayTime) {
                it.visibility = View.VISIBLE
                it.text = "${TimeUtil.formatTimeForMDHM(data.downPayEndTime)} 截止"
            } else {
                it.visibility = View.GONE
            }
        }

        binding.pfProductPreSellExtendInfoRetainage.let {
            SpannableStringBuilder("付尾款 ${data.finalPrice}").run {
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.pf_product_extend_info_title_high_light_color
                        )
                    ), 3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.text = this
            }
        }
        binding.pfProductPreSellExtendInfoRetainageTime.run {
            // When the start time is not to be shown, a fixed placeholder text is shown instead of
            // hiding the view.
            text = if (data.isShowFinalPayTime) "${TimeUtil.formatTimeForMDHM(data.finalPayStartTime)} 开始" else "支付时间: 敬请期待"
        }

        binding.pfProductPreSellExtendInfoQuestionLogo.run {
            // With no rules text the icon is hidden, so a listener set by an earlier call cannot
            // be tapped.
            if (data.extendInfoDetailMsg.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                setOnClickListener {
                    showDetailPanel(data.extendInfoDetailMsg ?: "")
                }
            }
        }
    }
}
