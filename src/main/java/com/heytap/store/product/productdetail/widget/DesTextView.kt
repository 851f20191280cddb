/*
 * Gives the text view a top padding that centres its font's full line box inside a 24dp height,
 * computed once in each constructor.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.heytap.store.platform.tools.SizeUtils

class DesTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        autoPadding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        autoPadding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        autoPadding()
    }

    /**
     *设置自适应padding
     */
    private fun autoPadding() {
        //根据字体座位padding
        val fontMetrics = paint.fontMetrics
        val heightTag = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading
        //设置自适应padding
        val padding = (SizeUtils.dp2px(24) - heightTag) / 2
        // A 28px font box at density 2 (48px) yields 10px of padding. Fonts taller than 24dp give
        // negative padding, and later text-size changes do not recompute it.
        setPadding(0, padding.toInt(), 0, 0)
    }
}
