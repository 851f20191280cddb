/*
 * Shows a fixed drawable and spins it endlessly while the view is attached to a window. Attaching
 * builds and starts a rotation animator, and detaching cancels and drops it, so the animator only
 * exists between those two callbacks.
 */
package com.heytap.store.product.productdetail.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.heytap.store.sdk.R

class LoadingView : AppCompatImageView {
    /**
     * Null except while attached. Clearing it on detach means a later re-attach builds a fresh
     * animator.
     */
    private var rotate : ObjectAnimator? =null
    constructor(context: Context) : super(context){
        setImageResource(R.drawable.pf_product_product_detail_gloading)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        setImageResource(R.drawable.pf_product_product_detail_gloading)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        setImageResource(R.drawable.pf_product_product_detail_gloading)
    }

    private fun loadingAnimal() {
        // The drawable makes one full turn, 0 to 360 degrees, every 750 ms at constant speed, and
        // repeats until cancelled.
        rotate = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 360f).also {
            it?.interpolator =  LinearInterpolator()
        }?.also {
            it.duration = 750L
        }
        rotate?.repeatCount = ObjectAnimator.INFINITE
        rotate?.start()
    }

    private fun stopAnimal() {
        rotate?.cancel()
        rotate = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadingAnimal()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimal()
    }
}
