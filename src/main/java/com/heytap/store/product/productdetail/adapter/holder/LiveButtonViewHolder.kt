/*
 * Shows and hides the live-stream entry button on the product detail page. On first use,
 * showButton inflates the view stub and keeps the inflated view and its Lottie icon in fields. It
 * then shows the view, wires click reporting and navigation to the live deeplink, and starts the
 * looping animation. hideButton only hides the kept view, so it does nothing until showButton has
 * inflated it.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.heytap.store.product.businessbase.data.pb.SkuLiveDetails
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailFragmentLayoutBinding
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.widget.LiveLabTouchListener
import com.heytap.store.sdk.R

/**
 * 直播入口按钮
 */
class LiveButtonViewHolder {

    var liveStubView: View? = null

    var liveIcon: LottieAnimationView? = null

    fun showButton(liveData: SkuLiveDetails, binding: PfProductProductDetailFragmentLayoutBinding) {
        // A stub can be inflated only once, so later calls reuse the views stored in the fields.
        if (!binding.includeLive.isInflated) {
            liveStubView = binding.includeLive.viewStub?.inflate()
            liveIcon = liveStubView?.findViewById(R.id.pf_product_iv_live_icon)
        }

        liveStubView?.let {
            it.visibility = View.VISIBLE
            // The listeners are set again on every call, so a click uses this call's liveData.
            it.noFastClickListener { _ ->
                ProductDetailDataReport.productPageClick("直播入口", liveData.streamCode ?: "", "")
                navigation(liveData.deeplink?:"", it.context)
            }
            it.setOnTouchListener(LiveLabTouchListener())
        }

        liveIcon?.let {
            it.setAnimation("live_animation_icon.json")
            it.repeatCount = LottieDrawable.INFINITE
            it.playAnimation()
        }
    }

    fun hideButton() {
        liveStubView?.visibility = View.GONE
    }

}
