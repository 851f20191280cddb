/*
 * Lays out labels in a single left-to-right row and hides any label that does not fit the
 * available width. onMeasure places each child after the previous visible one, records its box in
 * childBounds and sets its visibility. onLayout only copies those boxes onto the children, so a
 * measure pass must come before layout. updateLabels turns (type, title) pairs into factory
 * TextViews and caches one view per type in map.
 */
package com.heytap.store.homemodule.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IntDef
import com.heytap.store.base.core.util.DisplayUtil

/**
 * 价格、优惠标签 LAYOUT
 */
class DiscountLabelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    companion object {
        private val spacePx = DisplayUtil.dip2px(4F).toInt()

        /**
         * 新品到店
         */
        const val LABEL_NEW_ARRIVAL = 0

        /**
         * 免息
         */
        const val LABEL_INTEREST_FREE = 1

        /**
         * 赠品
         */
        const val LABEL_GIVEAWAY = 2

        /**
         * 优惠券
         */
        const val LABEL_COUPON = 3

        /**
         * 降价
         */
        const val LABEL_PRICE_CUT = 4

        /**
         * 信用金
         */
        const val LABEL_CREDIT = 5

        /**
         * 享物会员
         */
        const val LABEL_HEYTAP_VIP = 6

        /**
         * 仅剩x件
         */
        const val LABEL_INVENTORY = 100

        /**
         * 卖点
         */
        const val LABEL_SELL_POINT = 101

        /**
         * Source-retained, so only lint checks callers, and createLabel still has to handle other
         * ints.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            LABEL_NEW_ARRIVAL,
            LABEL_INTEREST_FREE,
            LABEL_GIVEAWAY,
            LABEL_COUPON,
            LABEL_PRICE_CUT,
            LABEL_CREDIT,
            LABEL_INVENTORY,
            LABEL_SELL_POINT,
            LABEL_HEYTAP_VIP
        )
        annotation class LabelType
    }

    /**
     * One reusable TextView per label type, kept for this view's lifetime, so a type can appear at
     * most once in the row.
     */
    private val map = mutableMapOf<Int, TextView>()

    private var childBounds: Array<Rect>? = null

    private fun createLabel(@LabelType type: Int): TextView {
        val label = when (type) {
            LABEL_NEW_ARRIVAL -> DiscountLabelFactory.createNewArrivalLabel(context)
            LABEL_INVENTORY -> DiscountLabelFactory.createInventoryLabel(context)
            LABEL_SELL_POINT -> DiscountLabelFactory.createLiveSellPointLabel(context)
            LABEL_INTEREST_FREE -> DiscountLabelFactory.createInterestFreeLabel(context)
            LABEL_GIVEAWAY -> DiscountLabelFactory.createGiveawayLabel(context)
            LABEL_COUPON -> DiscountLabelFactory.createCouponLabel(context)
            LABEL_PRICE_CUT -> DiscountLabelFactory.createPriceCutLabel(context)
            LABEL_CREDIT -> DiscountLabelFactory.createCreditLabel(context)
            LABEL_HEYTAP_VIP -> DiscountLabelFactory.createHeytapVipLabel(context)
            else -> {
                DiscountLabelFactory.createGiveawayLabel(context)
            }
        }
        return label
    }

    fun addLabel(label: View) {
        addView(label)
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            // getOrNull skips a child that has no box, as when the child count changed since the
            // last measure.
            childBounds?.getOrNull(i)?.let { rect ->
                child.layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reallocate only when the child count changed; otherwise the Rects are reused across
        // measure passes.
        if (childBounds == null || childBounds!!.size != childCount) {
            childBounds = Array(childCount) {
                Rect()
            }
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        var accumulate = 0
        val childBounds = childBounds!!
        var child: View?
        for (i in 0 until childCount) {
            child = getChildAt(i)
            val boundRect = childBounds[i]
            // Passing accumulate as widthUsed shrinks the width offered to each child by the space
            // already taken on the row.
            measureChildWithMargins(child, 0, accumulate, heightMeasureSpec, 0)

            // An overflowing child is hidden and its box zeroed, but accumulate does not advance,
            // so a later, narrower label can still take that slot. Visibility is recomputed on
            // every pass. Example with width 100, no padding, spacePx 8: widths 60, 50, 30 give
            // boxes 0–60, hidden, 68–98.
            if (widthMode != MeasureSpec.UNSPECIFIED && (paddingStart + accumulate + child.measuredWidth + paddingEnd) > widthSize) {
                child.visibility = GONE
                boundRect.set(0, 0, 0, 0)
                continue
            }
            child.visibility = VISIBLE
            boundRect.left = accumulate
            boundRect.right = accumulate + child.measuredWidth
            boundRect.bottom = child.measuredHeight
            accumulate += (child.measuredWidth + spacePx)
        }

        // Height is the tallest box; hidden ones count as zero, and no children gives 0. The width
        // includes the gap after the last visible label (106 in the example), which
        // resolveSizeAndState limits to the spec size unless the mode is UNSPECIFIED.
        var maxHeight = this.childBounds?.maxWithOrNull(compareBy { it.height() })?.height() ?: 0
        setMeasuredDimension(
            resolveSizeAndState(accumulate, widthMeasureSpec, 0),
            resolveSizeAndState(maxHeight, heightMeasureSpec, 0)
        )
    }

    fun removeAllLabels() {
        removeAllViews()
        requestLayout()
    }

    fun resetLabels(vararg labels: View) {
        removeAllViews()

        labels.forEach {
            addView(it)
        }

        requestLayout()
    }

    /**
     * Rebuilds the row in list order. A repeated type reuses the same cached view, so it shows
     * once, at its last position, with its last title.
     */
    fun updateLabels(labels: List<Pair<Int, String?>>) {
        removeAllViews()

        for ((type, title) in labels) {
            val label = map.getOrPut(type) {
                createLabel(type)
            }
            label.text = title
            (label.parent as? ViewGroup)?.removeView(label)
            addView(label)
        }

        requestLayout()
    }
}
