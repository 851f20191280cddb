/*
 * Shows a brand's info block from bound data and rounds the corners of its icon. bindData hides
 * the whole view when given null and otherwise hands the data to the binding; onSizeChanged
 * installs a rounded outline on the icon each time this layout's size changes.
 */
package com.heytap.store.product.businessbase.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.heytap.store.product.businessbase.data.BrandData
import com.heytap.store.product.businessbase.databinding.PfProductSearchBrandInfoLayoutBinding
import com.heytap.store.sdk.R

class SearchBrandInfoLayout : LinearLayout {

    /**
     * Inflated and attached to this view during construction, so it exists before bindData or
     * onSizeChanged can run.
     */
    private val binding: PfProductSearchBrandInfoLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.pf_product_search_brand_info_layout,
        this, true
    )

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun bindData(data: BrandData.BrandInfoData?) {
        visibility = if (data == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The test reads visibility back rather than checking data, so a null input returns early
        // and leaves the previous binding data in place, merely hidden.
        if (visibility != View.VISIBLE) return
        binding.data = data
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        binding.searchBrandInfoIcon.clipToOutline = true
        // A fresh provider is set on every size change; it reads the icon's own current width and
        // height and the radius dimension, so the rounded rect follows the icon, not this layout's
        // w and h.
        binding.searchBrandInfoIcon.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null || outline == null) return
                outline.setRoundRect(
                    0, 0, binding.searchBrandInfoIcon.width,
                    binding.searchBrandInfoIcon.height,
                    view.resources.getDimension(R.dimen.pf_product_search_brand_info_icon_radius)
                )
            }
        }
    }
}
