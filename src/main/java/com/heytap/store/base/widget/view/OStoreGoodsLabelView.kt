/*
 * Fixed-style label set up entirely in init: a single centred line of white 11dp text, 6dp
 * horizontal and 2dp vertical padding, and a rounded semi-transparent black background with a 10dp
 * radius.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.heytap.store.base.core.util.DisplayUtil

/**
 * 商品图上的占位标签（如"即将到货"）：半透明深色圆角底、白字。
 */
class OStoreGoodsLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        maxLines = 1
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        // Padding and radius are converted from dp to pixels with DisplayUtil before use.
        val h = DisplayUtil.dip2px(context, 6f)
        val v = DisplayUtil.dip2px(context, 2f)
        setPadding(h, v, h, v)
        background = GradientDrawable().apply {
            cornerRadius = DisplayUtil.dip2px(context, 10f).toFloat()
            setColor(Color.parseColor("#80000000"))
        }
    }
}
