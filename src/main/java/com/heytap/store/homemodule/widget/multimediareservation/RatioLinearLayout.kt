/*
 * Lays out one horizontal row of pictures from a list of items, with equal widths set by weight,
 * then squares each picture in onMeasure. A tap on a picture reports that item's list index to the
 * listener.
 */
package com.heytap.store.homemodule.widget.multimediareservation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R

/**
 * A row of equally wide pictures under a media card, each as high as it is wide; a tap on one
 * reports its index.
 */
class RatioLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setData(list: List<HomeItemDetail>) {
        // Each call rebuilds the row, so earlier pictures and their click listeners are dropped.
        removeAllViews()
        val spacing = resources.getDimensionPixelSize(R.dimen.pf_home_product_grid_card_spacing)
        list.forEachIndexed { index, item ->
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            // Width 0 with weight 1 splits the room left after margins equally: 300 px with two
            // items and 12 px spacing gives 144 px each.
            val lp = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            if (index > 0) lp.marginStart = spacing
            addView(image, lp)
            ImageLoader.load(item.pic, image)
            image.setOnClickListener { onItemClickListener?.onItemClick(index) }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val w = child.measuredWidth
            // Each child is re-measured as a square of its weighted width, and the row height
            // becomes the widest such child plus vertical padding, so an empty list leaves only
            // the padding.
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY))
            height = maxOf(height, w)
        }
        setMeasuredDimension(measuredWidth, height + paddingTop + paddingBottom)
    }
}
