/*
 * Shows a list of insurance services in a RecyclerView with nested scrolling turned off, with a
 * two-colour hint line below it. setNewData gives the adapter the current selection before the new
 * service list, then rebuilds the hint and makes a click on it open the given rule link. Selection
 * changes leave through onSelectChangeListener, which this view passes on to the adapter each time
 * it is reassigned.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailInsuranceSelectViewBinding
import com.heytap.store.product.productdetail.adapter.InsuranceSelectAdapter
import com.heytap.store.product.productdetail.data.InsuranceServiceBean
import com.heytap.store.product.productdetail.data.ServicesSkuBean
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.sdk.R

class InsuranceSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    val binding: PfProductProductDetailInsuranceSelectViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.pf_product_product_detail_insurance_select_view, this, true
    )

    /**
     * Starts as a no-op. The setter copies each new value onto the adapter, so assign it here
     * rather than on the adapter directly, or the two can disagree.
     */
    var onSelectChangeListener: (List<ServicesSkuBean>) -> Unit = {}
        set(value) {
            field = value
            adapter.onSelectChangeListener = value
        }
    val adapter = InsuranceSelectAdapter()

    init {
        binding.recyclerView.run {
            isNestedScrollingEnabled = false
            adapter = this@InsuranceSelectView.adapter
        }
    }

    fun setNewData(serviceRuleLink: String, selectService: List<ServicesSkuBean>, data: List<InsuranceServiceBean>) {
        // The selection is copied into a new mutable list, so the adapter can add and remove
        // entries without changing the caller's list. It is set before setNewData so it is already
        // in place when rows bind.
        adapter.mCurrentSelect = selectService.toMutableList()
        adapter.setNewData(data)
        val darkColor = darkColor(context, -0x73000001, -0x74000000)
        // Each span runs from the length before its append to the length after it. The first part
        // gets the theme-dependent colour and the bracketed part gets the fixed blue.
        // SpannedString makes the result immutable.
        binding.tvHint.text = SpannableStringBuilder().run {
            val hintStart = length
            append("购买表示同意")
            setSpan(ForegroundColorSpan(darkColor), hintStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val linkStart = length
            append("《保障服务条款》")
            setSpan(
                ForegroundColorSpan(Color.parseColor("#007BFF")), linkStart, length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            SpannedString(this)
        }
        // Set again on every call, so the click uses the serviceRuleLink from that call.
        binding.tvHint.noFastClickListener {
            navigation(serviceRuleLink, context)
        }
    }
}
