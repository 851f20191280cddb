/*
 * RecyclerView whose height can be capped by a layout attribute. The cap is read once at
 * construction and applied on every measure pass by replacing the height spec.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.sdk.R

/**
 * 可以设置最大高度的RecyclerView，默认0(wrap_content)代表无最大高度限制
 *
 */

class MaxHeightRecyclerView : RecyclerView {
    /**
     * Cap in pixels, where 0 means no cap. getLayoutDimension can also yield negative values for
     * match_parent or wrap_content, which onMeasure treats like 0.
     */
    private var mHeightMax = 0
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) { initialize(context, attrs) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(
            context,
            attrs
        )
    }
    /**
     * This constructor skips initialize, so views created in code keep the cap at 0.
     */
    constructor(context: Context?) : super(context!!)

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs,
            R.styleable.MaxHeightRecyclerView
        )
        mHeightMax = array.getLayoutDimension(R.styleable.MaxHeightRecyclerView_recyclerViewMaxHeight,mHeightMax)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a cap of 300 px the spec becomes AT_MOST 300, so content needing 500 px measures at
        // 300 while content of 200 px stays at 200. The parent's own height spec is ignored
        // whenever a cap is set.
        super.onMeasure(widthMeasureSpec, if (mHeightMax > 0) MeasureSpec.makeMeasureSpec(mHeightMax, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }
}
