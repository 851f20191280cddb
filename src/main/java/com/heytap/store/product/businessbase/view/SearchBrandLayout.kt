/*
 * Combines the brand info block and the brand video block into one search header that is shown
 * only when at least one of them is visible. bindData passes the matching part of BrandData to
 * each child, derives its own visibility from theirs, and reports an exposure when shown. A click
 * on either child opens that part's link through the router and records a click flagged true for
 * video and false for info. The listeners read the stored brandData at click time, so they act on
 * the latest bindData call.
 */
package com.heytap.store.product.businessbase.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.product.businessbase.data.BrandData
import com.heytap.store.product.businessbase.databinding.PfProductSearchBrandLayoutBinding
import com.heytap.store.product.businessbase.util.statisticBrandClick
import com.heytap.store.product.businessbase.util.uploadBrandExposureData
import com.heytap.store.sdk.R

class SearchBrandLayout : ConstraintLayout {

    private val binding: PfProductSearchBrandLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.pf_product_search_brand_layout, this, true
    )

    var brandData: BrandData? = null

    /**
     * Gives outside code direct access to the video child, for example to drive its player or mute
     * callback.
     */
    val videoLayout: SearchBrandVideoLayout
        get() = binding.searchBrandVideo

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun bindData(brandData: BrandData?) {
        this.brandData = brandData
        binding.searchBrandInfo.bindData(brandData?.infoData)
        binding.searchBrandVideo.bindData(brandData?.videoData)
        // Each child has just set its own visibility in its bindData, so a null BrandData, or one
        // with neither part, hides this layout; info null with video present still leaves it
        // VISIBLE.
        visibility = if (binding.searchBrandInfo.visibility == View.VISIBLE
            || binding.searchBrandVideo.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (visibility == View.VISIBLE) {
            // Exposure is reported only when something is shown, and again on every bindData call
            // that leaves the layout visible.
            this.brandData.uploadBrandExposureData()
        }
    }

    /**
     * Vertical space used by the info block including margins, e.g. height 120 with top margin 8
     * and bottom margin 12 gives 140; 0 when the block is hidden, and each margin counts as 0 if
     * the layout params carry no margins.
     */
    fun getSearchBrandInfoHeight(): Int {
        return if (binding.searchBrandInfo.visibility == View.VISIBLE) {
            binding.searchBrandInfo.height
                    + ((binding.searchBrandInfo.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                    + ((binding.searchBrandInfo.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } else {
            0
        }
    }

    /**
     * onFinishInflate runs only when this view is inflated from XML, so an instance built in code
     * gets no click listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.searchBrandVideo.setOnClickListener {
            // A missing link is turned into an empty string before it goes to the router.
            jump(brandData?.videoData?.link.orEmpty())
            brandData.statisticBrandClick(true)
        }
        binding.searchBrandInfo.setOnClickListener {
            jump(brandData?.infoData?.link.orEmpty())
            brandData.statisticBrandClick(false)
        }
    }

    private fun jump(url: String) {
        HTAliasRouter.getInstance().navigation(url, context)
    }
}
