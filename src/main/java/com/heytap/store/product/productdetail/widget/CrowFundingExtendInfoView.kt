/*
 * Shows crowdfunding progress. The view inflates its data-binding layout straight into itself, and
 * setData copies a CrowFundingExtendInfo into the title, the progress bar and a support line.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.heytap.store.product.databinding.PfProductCrowFundingExtendInfoLayoutBinding
import com.heytap.store.product.productdetail.data.CrowFundingExtendInfo
import com.heytap.store.sdk.R

class CrowFundingExtendInfoView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, def: Int = 0
) : ConstraintLayout(context, attr, def) {

    private val binding =
        DataBindingUtil.inflate<PfProductCrowFundingExtendInfoLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.pf_product_crow_funding_extend_info_layout,
            this,true
        )

    fun setData(data: CrowFundingExtendInfo){
        // The background colour is applied on each setData call rather than at construction.
        setBackgroundColor(ContextCompat.getColor(context, R.color.pf_product_extend_info_bg_color))
        binding.pfProductCrowFundingExtendInfoTitle.text = data.title
        binding.pfProductCrowFundingExtendInfoProgress.progress  = data.progress
        // The same progress value feeds both the bar and the percentage text, so progress 45 with
        // 120 supporters reads "45% （120人支持）".
        binding.pfProductCrowFundingExtendInfoSupportRate.text = "${data.progress}% （${data.supportPopulation}人支持）"
    }

}
