/*
 * Shows a flash-sale card: a background image, a title, an optional countdown and a product area
 * filled with either a vertical ViewPager2 or a three-column grid. `setContent` drives everything.
 * It picks the background, works out the current server time to decide whether the countdown runs,
 * then rebuilds the product area for the current `cardType`. `cardType` must be set before
 * `setContent`, because it chooses the content builder there and also gates `changePosition`.
 * `changePosition` only animates the pager that `setViewPagerContent` stored in
 * `contentViewpager`.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.homemodule.adapter.OneHalfCardContentPagerAdapter
import com.heytap.store.homemodule.adapter.SecKillCardAdapter
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.utils.CountTimerUtil
import com.heytap.store.homemodule.utils.startChangeAnimation
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.sdk.R

class SecKillCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * `cardType` takes one of the two content types; `COUNT_DOWN_STEP` is the tick interval in
     * milliseconds given to each `CountTimerUtil`.
     */
    companion object {
        const val CONTENT_TYPE_VIEWPAGER = 1
        const val CONTENT_TYPE_RECYCLERVIEW = 2
        private const val TAG = "SecKillCardView"
        private const val COUNT_DOWN_STEP = 1000L
    }

    var cardType = CONTENT_TYPE_RECYCLERVIEW
    private var contentViewpager: ViewPager2? = null

    private val titlePrefixTv by lazy {
        findViewById<TextView>(R.id.seckill_card_title_prefix)
    }

    /**
     * The margin and text size are applied once, on first access, before the timer first writes to
     * this view.
     */
    private val countDownTv by lazy {
        findViewById<TextView>(R.id.seckill_card_count_down).apply {
            (layoutParams as ConstraintLayout.LayoutParams).marginStart = DisplayUtil.px2px(8f)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10f).toFloat())
        }
    }

    private val productContent by lazy {
        findViewById<FrameLayout>(R.id.sekill_product_content)
    }

    private val cardBg by lazy {
        findViewById<LoadImageView>(R.id.seckill_card_bg)
    }

    var countDownTimer: CountTimerUtil? = null

    /**
     * Cancels any running timer first, so only one countdown writes to `countDownTv` at a time.
     */
    private fun setUpCountDownTimer(mils: Long) {
        countDownTimer?.cancel()
        countDownTimer = CountTimerUtil(mils, COUNT_DOWN_STEP, countDownTv).apply {
            setBgColor(ContextCompat.getColor(ContextGetterUtils.app, R.color.pf_home_one_half_card_count_down_bg_color))
            setTextColor(ContextCompat.getColor(ContextGetterUtils.app, R.color.pf_home_base_title_color))
            setTextSpace(DisplayUtil.px2px(15f))
            setTextPaddingX(DisplayUtil.px2px(6f))
            setTextPaddingY(DisplayUtil.px2px(10f))
            start()
        }
    }

    /**
     * Clears the old content on every call, so repeated binds never stack views. With no details
     * the area stays empty.
     */
    private fun setViewPagerContent(homeItemDetail: HomeItemDetail?) {
        if (productContent.childCount > 0) {
            productContent.removeAllViews()
        }
        if (homeItemDetail?.cardSpecialInfo?.cardSpecialDetails.isNullOrEmpty()) {
            return
        }
        productContent.addView(ViewPager2(productContent.context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // Swiping is off, so pages only change through `changePosition`.
            isUserInputEnabled = false
            setPageTransformer(FadePagerTransformer(1))
            adapter = OneHalfCardContentPagerAdapter().apply {
                data = homeItemDetail?.cardSpecialInfo
            }
        }.also {
            contentViewpager = it
        })
    }

    /**
     * Grid variant. Only the first detail's `businessDetails` are shown, laid out three per row.
     */
    private fun setRecyclerViewContent(homeItemDetail: HomeItemDetail?) {
        if (productContent.childCount > 0) {
            productContent.removeAllViews()
        }
        if (homeItemDetail?.cardSpecialInfo?.cardSpecialDetails.isNullOrEmpty()) {
            return
        }
        productContent.addView(RecyclerView(productContent.context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            layoutManager = CrashCatchGridLayoutManager(productContent.context, 3)
            adapter = SecKillCardAdapter().apply {
                setData(homeItemDetail?.cardSpecialInfo?.cardSpecialDetails?.get(0)?.businessDetails)
            }
            // Freezes layout and scrolling once the adapter is set, so the grid stays fixed inside
            // the card.
            suppressLayout(true)
        })
    }

    /**
     * `startRepeatTime` is an `elapsedRealtime` stamp taken when the data loaded, or 0 or less if
     * unknown. A null item leaves the card unchanged.
     */
    fun setContent(homeItemDetail: HomeItemDetail?, startRepeatTime: Long) {
        homeItemDetail ?: return
        cardBg.visibility = VISIBLE
        // `backgroundPicJson` wins over `backgroundPic`; if both are empty the background is
        // hidden.
        when {
            homeItemDetail.backgroundPicJson.isNotEmpty() -> {
                cardBg.setImageResource(homeItemDetail.backgroundPicJson)
            }
            homeItemDetail.backgroundPic.isNotEmpty() -> {
                cardBg.setImageResource(homeItemDetail.backgroundPic)
            }
            else -> {
                cardBg.visibility = GONE
            }
        }
        // Time elapsed since the data was loaded, added to the server's current time
        val startRepeatFlag = if (startRepeatTime > 0) {
            SystemClock.elapsedRealtime() - startRepeatTime
        } else {
            0L
        }
        homeItemDetail.cardSpecialInfo?.apply {
            val curTime = curAt + startRepeatFlag
            // The countdown shows only while the corrected time is after `startAt` and before
            // `endAt`. Example: startAt=1000, endAt=61000, curAt=20000, 5000 ms elapsed gives
            // curTime=25000, so a 36000 ms countdown starts.
            if (startAt + 1 <= curTime && curTime < endAt) {
                setUpCountDownTimer(endAt - curTime)
                countDownTv.visibility = VISIBLE
            } else {
                countDownTv.visibility = GONE
            }
        } ?: return
        titlePrefixTv.text = homeItemDetail.title
        if (cardType == CONTENT_TYPE_RECYCLERVIEW) {
            setRecyclerViewContent(homeItemDetail)
        } else {
            setViewPagerContent(homeItemDetail)
        }
    }

    /**
     * Grid cards have no paging, so this is a no-op for them.
     */
    fun changePosition() {
        if (cardType == CONTENT_TYPE_RECYCLERVIEW) {
            return
        }
        contentViewpager?.startChangeAnimation()
    }

}
