/*
 * Supplies the network error view for the product detail activity as a StateViewService.
 * createStateView inflates the layout without a parent and wires it up before returning it.
 * Tapping back finishes the activity, tapping the content calls the activity's reload, and the
 * back button is pushed below the status bar.
 */
package com.heytap.store.product.productdetail.creator

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.heytap.store.base.core.state.StateViewService
import com.heytap.store.platform.tools.SystemUIUtils
import com.heytap.store.product.databinding.PfProductProductNetworkErrorLayoutBinding
import com.heytap.store.product.productdetail.ProductDetailActivity
import com.heytap.store.sdk.R

class ProductDetailNetworkErrorCreator(private val activity: ProductDetailActivity) :
    StateViewService {

    private fun initView(binding: PfProductProductNetworkErrorLayoutBinding) {
        binding.pfProductProductDetailErrorBack.setOnClickListener {
            activity.finish()
        }
        binding.pfProductProductDetailErrorContent.setOnClickListener {
            activity.reload()
        }

        (binding.pfProductProductDetailErrorBack.layoutParams as? FrameLayout.LayoutParams)?.apply {
             // System resources give the device density whatever the activity's configuration. For
             // example, density 3 with a 90 px status bar gives a top margin of 10·3 + 90 = 120
             // px.
             val resources = Resources.getSystem()
            topMargin = (10 * resources.displayMetrics.density + SystemUIUtils.getStatusBarHeight()).toInt()
        }
    }

    override fun createStateView(context: Context): View {
        val binding = DataBindingUtil.inflate<PfProductProductNetworkErrorLayoutBinding>(
            LayoutInflater.from(activity),
            R.layout.pf_product_product_network_error_layout,
            null,
            false
        )
        initView(binding)
        return binding.root
    }

    /**
     * Adds nothing beyond the default behavior.
     */
    override fun onStateViewVisibleChanged(visible: Boolean) {
        super.onStateViewVisibleChanged(visible)
    }
}
