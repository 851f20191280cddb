/*
 * Hosts an action bar whose layout is inflated through data binding straight into this
 * ConstraintLayout, and whose touch handling follows its alpha. Every constructor binds the layout
 * to the context's lifecycle when the context is a LifecycleOwner, sets the background colour and
 * turns touch on. After that, each setAlpha call decides whether dispatchTouchEvent passes touches
 * to the children or swallows them.
 */
package com.heytap.store.splash.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.heytap.store.sdk.R
import com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBinding

@Keep
class OStoreSdkActionBarView : ConstraintLayout {
    /**
     * Read by dispatchTouchEvent and rewritten by every setAlpha call, so the bar's current
     * transparency controls whether it takes input.
     */
    private var touchable = false
    private var threshold = 0f
    /**
     * The initializer runs right after the super constructor and before any constructor body, so
     * the binding already exists when the bodies set its lifecycleOwner.
     */
    val dataBinding: HeytapStoreSdkActionbarBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.heytap_store_sdk_actionbar, this, true
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // A safe cast leaves lifecycleOwner null for a plain Context, so LiveData bound in the
        // layout then gets no lifecycle from this view.
        dataBinding.lifecycleOwner = context as? LifecycleOwner
        setBackgroundColor(context.resources.getColor(R.color.home_heytap_homecompent_bar_bg))
        touchable = true
        threshold = 0.8f
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        dataBinding.lifecycleOwner = context as? LifecycleOwner
        setBackgroundColor(context.resources.getColor(R.color.home_heytap_homecompent_bar_bg))
        touchable = true
        threshold = 0.8f
    }

    constructor(context: Context) : super(context) {
        dataBinding.lifecycleOwner = context as? LifecycleOwner
        setBackgroundColor(context.resources.getColor(R.color.home_heytap_homecompent_bar_bg))
        touchable = true
        threshold = 0.8f
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        dataBinding.lifecycleOwner = context as? LifecycleOwner
        setBackgroundColor(context.resources.getColor(R.color.home_heytap_homecompent_bar_bg))
        touchable = true
        threshold = 0.8f
    }

    /**
     * Returning true marks the event as handled without calling super, so no child view receives
     * the touch while the bar is too transparent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!touchable) {
            return true
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * JvmName renames this method on the JVM to dataBindingOf so that it does not clash with
     * getDataBinding, the getter Kotlin already generates for the dataBinding property.
     */
    @JvmName("dataBindingOf")
    fun getDataBinding(): HeytapStoreSdkActionbarBinding {
        return dataBinding
    }

    override fun setAlpha(alpha: Float) {
        // The comparison is strict: at alpha 0.9 touches reach the children, while at 0.8 or 0.5
        // they are swallowed.
        touchable = alpha > threshold
        super.setAlpha(alpha)
    }
}
