/*
 * Text view that always reports itself as focused, so the marquee set up by the attributes listed
 * below keeps scrolling without the view holding real focus.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 让textview跑马灯效果，常用于text很长的场景
 * android:ellipsize="marquee"
 * android:scrollHorizontally="true"
 * android:singleLine="true"
 * android:marqueeRepeatLimit="marquee_forever"
 */
class MarqueeTextView : AppCompatTextView {
    constructor( context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle)

    /**
     * The answer is constant, so real focus changes never stop the marquee.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
