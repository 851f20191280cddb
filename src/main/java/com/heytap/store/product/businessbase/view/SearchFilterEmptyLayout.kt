/*
 * Shows an empty state for filtered search results, with a button that calls onButtonClicked. The
 * binding is created in onFinishInflate, so it and the click listener exist only when this view is
 * inflated from XML; reading binding before that throws, since it is lateinit.
 */
package com.heytap.store.product.businessbase.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.heytap.store.product.businessbase.databinding.PfProductSearchFilterEmptyLayoutBinding
import com.heytap.store.sdk.R

class SearchFilterEmptyLayout : FrameLayout {

    lateinit var binding: PfProductSearchFilterEmptyLayoutBinding

    var onButtonClicked: (() -> Unit)? = null

    constructor(context: Context):this(context, null)

    constructor(context: Context, attrs: AttributeSet?):this(context, attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int):super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pf_product_search_filter_empty_layout,
            this, true
        )
        binding.searchFilterEmptyBtn.setOnClickListener {
            onButtonClicked?.invoke()
        }
    }
}
