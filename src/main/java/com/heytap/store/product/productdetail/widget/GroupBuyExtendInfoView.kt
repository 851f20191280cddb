/*
 * Renders a one-line group-buy info strip: a highlighted title followed by extend text, with a
 * right arrow, padding, 11sp text and colors all set in code. setData hides the strip when the
 * title is empty and otherwise rebuilds its text and click handler. Tapping the strip opens a
 * bottom sheet with rule text parsed from HTML, but only when detail text is present.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.heytap.store.base.core.view.BottomSheetPanel
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.productdetail.data.GroupBuyExtendInfo
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.SpannableStringBuilderUtil
import com.heytap.store.product.productdetail.utils.setAllowedDark
import com.heytap.store.sdk.R

class GroupBuyExtendInfoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : AppCompatTextView(context, attr, def) {

    init {
        initView()
    }

    private fun initView() {
        var rightDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.pf_product_product_detail_extend_arrow)
        // mutate gives this view its own drawable state, so setting bounds does not change other
        // users of the same resource.
        rightDrawable = rightDrawable?.mutate()
        // setCompoundDrawables uses the bounds exactly as given, so they must be set to the
        // intrinsic size first or the arrow would not show.
        rightDrawable?.setBounds(
            0, 0, rightDrawable.intrinsicWidth,
            rightDrawable.intrinsicHeight
        )
        setCompoundDrawables(null, null, rightDrawable, null)

        // Converts dp to pixels with the system density and truncates; for example, 19 at density
        // 2.75 gives 52.25, which becomes 52.
        val horPadding = (19 * Resources.getSystem().displayMetrics.density).toInt()
        val rightPadding = (18 * Resources.getSystem().displayMetrics.density).toInt()
        setPadding(horPadding, 0, rightPadding, 0)
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
        setTextColor(ContextCompat.getColor(context, R.color.pf_product_extend_info_title_color))
        setBackgroundColor(ContextCompat.getColor(context, R.color.pf_product_extend_info_bg_color))
        setAllowedDark(false)
    }

    fun setData(data: GroupBuyExtendInfo) {
        // An empty title hides the view; a non-empty title shows it again.
        if (data.title.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Two spaces separate title and extend text, and only the range 0 until title.length is
        // colored; a 4-character title colors indexes 0 to 3.
        val content = "${data.title}  ${data.extendText}"
        val spannableStringBuilder = SpannableStringBuilder(
            content
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.pf_product_extend_info_title_high_light_color
                )
            ), 0, data.title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The listener is replaced on each call and captures this data; a null or empty detail
        // message makes the tap do nothing.
        setOnClickListener {
            if (!data.extendInfoDetailMsg.isNullOrEmpty()) {
                showDetailPanel(data.extendInfoDetailMsg ?: "")
            }
        }
        text = spannableStringBuilder
    }
    private fun showDetailPanel(richContent: String) {
        // The link callback navigates to the tapped url, with a null url passed as an empty
        // string, and then sends a click report.
        val html = Html.fromHtml(richContent)
        SpannableStringBuilderUtil.SpannableStringBuilder(html) { view, url ->
            navigation(url ?: "", view.context)
            // 活动规则跳转埋点
            ProductDetailDataReport.productPageClick(module = "到手价模块点击")
        }

        // A new panel is built and shown on every qualifying tap, with the parsed HTML as its
        // detail.
        BottomSheetPanel.Builder(context)
            .setTitle("活动规则")
            .setDetail(html)
            .create().show()
    }
}
