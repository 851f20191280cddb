/*
 * Supplies the product preview state view for the product detail activity as a StateViewService.
 * createStateView inflates the layout, places the toolbar below the status bar and hands it to
 * initView. initView widens the top area on pad windows, makes back finish the activity, and
 * scales the preview image once, just before its first draw.
 */
package com.heytap.store.product.productdetail.creator

import android.content.Context
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.store.base.core.state.StateViewService
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.SystemUIUtils
import com.heytap.store.product.databinding.PfProductProductPreviewFragmentBinding
import com.heytap.store.product.productdetail.ProductDetailActivity
import com.heytap.store.sdk.R

class ProductDetailPreviewCreator(private val activity: ProductDetailActivity) :
    StateViewService {

    private fun initView(binding: PfProductProductPreviewFragmentBinding) {
        (binding.pfProductPreviewToolbarLayout.layoutParams as? ConstraintLayout.LayoutParams)
            ?.setMargins(0, SystemUIUtils.getStatusBarHeight(), 0, 0)
        if (DisplayUtil.isPadWindow()) {
            (binding.pfProductPreviewTopView.layoutParams as? ConstraintLayout.LayoutParams)
                ?.apply {
                    // ConstraintLayout reads "1.4" as width over height, so a 1400 px wide view
                    // becomes about 1000 px tall.
                    dimensionRatio = "1.4"
                }
        }
        binding.pfProductPreviewBack.setOnClickListener {
            activity.finish()
        }

        // Scale the preview image to the view's width once it is laid out
        binding.pfProductPreviewContentView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val matrix: Matrix = binding.pfProductPreviewContentView.imageMatrix
                // Scaling by width alone keeps the image's aspect ratio and fills the view's
                // width. For example, a 1080 px wide view and a 540 px wide drawable give a scale
                // of 2. This assumes the image view already has a drawable set.
                val scale =
                    binding.pfProductPreviewContentView.width.toFloat() / binding.pfProductPreviewContentView.drawable.intrinsicWidth
                // Pivoting at (0, 0) anchors the image at the top-left, so any overflow falls off
                // the bottom.
                matrix.setScale(scale, scale, 0f, 0f)
                binding.pfProductPreviewContentView.imageMatrix = matrix
                // Removing the listener makes the scaling run only once, on the first pre-draw
                // after layout when the width is known. Returning true lets that frame draw.
                binding.pfProductPreviewContentView.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }

        })
    }

    override fun createStateView(context: Context): View {
        val binding = DataBindingUtil.inflate<PfProductProductPreviewFragmentBinding>(
            LayoutInflater.from(activity),
            R.layout.pf_product_product_preview_fragment,
            null,
            false
        )
        (binding.pfProductPreviewToolbarLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topMargin = SystemUIUtils.getStatusBarHeight()
        }
        initView(binding)
        return binding.root
    }

    /**
     * Keeps the default behavior unchanged.
     */
    override fun onStateViewVisibleChanged(visible: Boolean) {
        super.onStateViewVisibleChanged(visible)
    }
}
