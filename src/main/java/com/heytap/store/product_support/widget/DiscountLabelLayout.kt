/*
 * Lays out product tags in one left-to-right row and hides any tag that would overflow the
 * available width. onMeasure measures each child, records its position in childBounds and sets it
 * GONE or VISIBLE. onLayout then places the visible children at those recorded rectangles, so it
 * depends on the preceding measure pass. Tags arrive either as (type, text) pairs through
 * updateLabels, which creates one TextView per type and caches it in map, or as ready-made views
 * through addLabel and resetLabels.
 */
package com.heytap.store.product_support.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IntDef
import com.heytap.store.platform.tools.SizeUtils

class DiscountLabelLayout : ViewGroup {

    companion object {
        const val LABEL_NEW_ARRIVAL = 0
        const val LABEL_INTEREST_FREE = 1
        const val LABEL_GIVEAWAY = 2
        const val LABEL_COUPON = 3
        const val LABEL_PRICE_CUT = 4
        const val LABEL_CREDIT = 5
        const val LABEL_HEYTAP_VIP = 6
        const val LABEL_INVENTORY = 100
        const val LABEL_SELL_POINT = 101


        /**
         * This is the gap in pixels added after each visible tag in onMeasure.
         */
        private val spacePx = SizeUtils.dp2px(4f)

        @IntDef(LABEL_NEW_ARRIVAL, LABEL_INTEREST_FREE, LABEL_GIVEAWAY, LABEL_COUPON,
            LABEL_PRICE_CUT, LABEL_CREDIT, LABEL_INVENTORY)
        @Retention(AnnotationRetention.SOURCE)
        annotation class LabelType
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * childBounds holds one Rect per child in child order. onMeasure fills it, onLayout reads it,
     * and an empty Rect marks a hidden child.
     */
    private var childBounds: Array<Rect>? = null

    /**
     * Caches one label view per type. The cache survives removeAllLabels and updateLabels, so a
     * type keeps reusing the same TextView.
     */
    private val map = mutableMapOf<Int, TextView>()

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The array is reallocated only when the child count changes; otherwise the existing Rects
        // are overwritten.
        if (childBounds == null || childBounds!!.size != childCount) {
            childBounds = Array(childCount) { Rect() }
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val rect = childBounds!![i]
            // width is passed as the width already used, so each child is measured against the
            // space left after the tags before it.
            measureChildWithMargins(child, 0, width, heightMeasureSpec, 0)
            // With an UNSPECIFIED mode every child fits. Example with spacePx 8, no padding and
            // widthSize 100: children 30, 40 and 20 wide get 0..30 and 38..78, width reaches 86,
            // and the third child is hidden because 86 + 20 > 100.
            if (widthMode != MeasureSpec.UNSPECIFIED
                && width + child.measuredWidth + paddingStart + paddingEnd > widthSize
            ) {
                // A hidden child does not advance width, so a later, narrower child can still fit
                // after it.
                child.visibility = GONE
                rect.setEmpty()
            } else {
                child.visibility = VISIBLE
                rect.set(
                    width, 0,
                    width + child.measuredWidth, child.measuredHeight
                )
                width += child.measuredWidth + spacePx
            }
        }
        // The width passed in is the running total, which includes spacePx after the last visible
        // tag. The height is that of the tallest rect; hidden children have empty rects and add
        // nothing.
        setMeasuredDimension(
            resolveSizeAndState(width, widthMeasureSpec, 0),
            resolveSizeAndState(
                childBounds?.maxWithOrNull(compareBy<Rect> { it.height() })?.height() ?: 0,
                heightMeasureSpec, 0
            )
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            // getOrNull keeps a layout pass with a different child count from indexing past the
            // recorded bounds.
            val rect = childBounds?.getOrNull(i)
            if (null != rect) {
                child.layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams =
        ViewGroup.MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams =
        ViewGroup.MarginLayoutParams(p)

    /**
     * Rejecting other types makes addView convert them through generateLayoutParams(p), and
     * measureChildWithMargins needs MarginLayoutParams.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean =
        p is ViewGroup.MarginLayoutParams

    private fun createLabel(@LabelType type: Int): TextView {
        // Any type without a branch falls back to the giveaway style and is cached under its own
        // key.
        return when (type) {
            LABEL_COUPON -> DiscountLabelFactory.createCouponLabel(context)
            LABEL_NEW_ARRIVAL -> DiscountLabelFactory.createNewArrivalLabel(context)
            LABEL_INTEREST_FREE -> DiscountLabelFactory.createInterestFreeLabel(context)
            LABEL_GIVEAWAY -> DiscountLabelFactory.createGiveawayLabel(context)
            LABEL_CREDIT -> DiscountLabelFactory.createCreditLabel(context)
            LABEL_PRICE_CUT -> DiscountLabelFactory.createPriceCutLabel(context)
            LABEL_HEYTAP_VIP -> DiscountLabelFactory.createHeytapVipLabel(context)
            LABEL_INVENTORY -> DiscountLabelFactory.createInventoryLabel(context)
            LABEL_SELL_POINT -> DiscountLabelFactory.createLiveSellPointLabel(context)
            else -> DiscountLabelFactory.createGiveawayLabel(context)
        }
    }

    /**
     * map is not cleared, so its cached views can be reused by a later updateLabels.
     */
    fun removeAllLabels() {
        removeAllViews()
        requestLayout()
    }

    /**
     * 更新标签
     */
    fun updateLabels(labels: List<Pair<Int, String>>) {
        removeAllViews()
        labels.forEach {
            val key = it.first
            // Duplicate types share one view. For [(2, "A"), (2, "B")] the view is added with "A",
            // then set to "B", removed and re-added, leaving a single tag that reads "B".
            val labelView = if (map.contains(key)) {
                map[key]
            } else {
                val label = createLabel(key)
                map[key] = label
                label
            } ?: return@forEach
            labelView.text = it.second
            // A cached view may still be attached here or elsewhere, and addView throws for a
            // child that already has a parent, so it is detached first.
            if (labelView.parent is ViewGroup) {
                val parent = labelView.parent as ViewGroup
                parent.removeView(labelView)
            }
            addView(labelView)
        }
        requestLayout()
    }

    /**
     * Views added here get MarginLayoutParams if their params are of another type.
     */
    fun addLabel(label: View) {
        addView(label)
        requestLayout()
    }

    /**
     * Views passed here are not stored in map.
     */
    fun resetLabels(vararg labels: View) {
        removeAllViews()
        labels.forEach {
            addView(it)
        }
        requestLayout()
    }
}
