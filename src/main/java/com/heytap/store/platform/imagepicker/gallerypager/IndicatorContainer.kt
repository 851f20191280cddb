/*
 * A RelativeLayout that puts every indicator passed to the single-argument addView into an inner
 * LinearLayout row, created on first use. When isAddBottomTrackView is true at the time of an
 * addView call and no track exists yet, a 30dp bottom-aligned track view is added beside the row.
 * Its first left margin is worked out from the first indicator's width, and bottomTrackScrollTo
 * later moves it by rewriting that margin. The flag therefore has to be set before the indicators
 * are added for the track to appear.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.heytap.store.platform.imagepicker.R
import com.heytap.store.platform.tools.SizeUtils

class IndicatorContainer : RelativeLayout {

    /**
     * Row that holds the indicator views; stays null until the first addView.
     */
    private var mIndicatorContainer: LinearLayout? = null

    private var mBottomTrackView: View? = null
    private var mBottomTrackParams: LayoutParams? = null
    /**
     * Offset that centres the track under the first indicator when the track is narrower.
     */
    private var mInitLeftMargin: Int = 0
    private var mTabWidth: Int = 0

    private val TAG = "IndicatorContainer"
    var isAddBottomTrackView = false
    private val mContext: Context

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
    }

    private fun addBottomTrackView() {
        mBottomTrackView = View(context)
        mBottomTrackView!!.background = ContextCompat.getDrawable(context, R.drawable.pf_ip_indicator_circle)
        val params = LayoutParams(SizeUtils.dp2px(30F), SizeUtils.dp2px(30F))
        // Calls the RelativeLayout addView so the track is not routed into the indicator row, and
        // it is added after the row so it draws on top.
        super.addView(mBottomTrackView, params)
        mBottomTrackParams = mBottomTrackView!!.layoutParams as LayoutParams
        mBottomTrackParams!!.addRule(ALIGN_PARENT_BOTTOM)
        val bottomTrackWidth = if (mBottomTrackParams == null) 0 else mBottomTrackParams!!.width
        val indicator = if (mIndicatorContainer == null) null else mIndicatorContainer!!.getChildAt(0)
        val itemWidth = if (indicator?.layoutParams == null) 0 else indicator.layoutParams.width
        mTabWidth = itemWidth
        // Example: a first indicator 40px wide with a 30px track gives (40 - 30) / 2 = 5px. If the
        // indicator width is a negative constant such as WRAP_CONTENT, the check fails and the
        // margin stays 0.
        val realBottomTrackWidth = if (bottomTrackWidth == ViewGroup.LayoutParams.MATCH_PARENT) itemWidth else bottomTrackWidth
        if (realBottomTrackWidth < itemWidth) {
            mInitLeftMargin = (itemWidth - realBottomTrackWidth) / 2
        }
        if (mBottomTrackParams != null) {
            mBottomTrackParams!!.leftMargin = mInitLeftMargin
        }

    }

    private fun setBottomTrackLeftMargin(leftMargin: Int) {
        if (mBottomTrackParams != null) {
            mBottomTrackParams!!.leftMargin = leftMargin
        }
        if (mBottomTrackView != null) {
            // Assigning the params again requests a layout so the new margin is applied.
            mBottomTrackView!!.layoutParams = mBottomTrackParams
        }


    }

    fun getIndicatorAt(index: Int): View? {
        return if (mIndicatorContainer == null) {
            null
        } else mIndicatorContainer!!.getChildAt(index)
    }

    /**
     * Returns null rather than 0 before any indicator has been added.
     */
    fun getIndicatorCount(): Int? {
        return if (mIndicatorContainer == null) {
            null
        } else mIndicatorContainer!!.childCount
    }

    /**
     * Only this overload is overridden; other addView forms go straight to the RelativeLayout.
     */
    override fun addView(view: View) {
        if (mIndicatorContainer == null) {
            mIndicatorContainer = LinearLayout(mContext)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            super.addView(mIndicatorContainer, params)
        }
        if (mIndicatorContainer != null) {
            mIndicatorContainer!!.addView(view)
        }

        // The track is created at most once, on the first addView after the flag becomes true.
        if (mBottomTrackView == null && isAddBottomTrackView) {
            addBottomTrackView()
        }
    }

    fun bottomTrackScrollTo(position: Int, offset: Float, itemWith: Int) {
        if (mBottomTrackView == null) {
            return
        }
        // Margin is position times item width plus the scrolled fraction, truncated, plus a 5dp
        // inset; for example, position 2, width 100 and offset 0.5 give 200 + 50 + dp2px(5).
        if (mBottomTrackParams != null) mBottomTrackParams!!.leftMargin = position * itemWith + (itemWith * offset).toInt() + SizeUtils.dp2px(5F)
        if (mBottomTrackView != null) mBottomTrackView!!.layoutParams = mBottomTrackParams
        Log.e("bottomTrackScrollTo", "bottomTrackScrollTo -->  position == $position  itemWith==$itemWith  offset==$offset")
    }
}
