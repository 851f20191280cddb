/*
 * A price-bar view that shows an activity's countdown, an ended notice, tip text and an optional
 * clickable logo, all through LiveData fields bound into an inflated data-binding layout. setData
 * is the entry point: it stores the entity, resets the constraints captured at inflation, then
 * picks colours, works out the countdown state, and finally lays out the logo from that state. The
 * countdown state is computed from the entity's start, end and now times against a corrected
 * device clock. A CountDownTimer then ticks hour, minute and second text each second, and on
 * finish it recomputes the state and may ask the host to refresh. Attaching to a window recomputes
 * the countdown, and detaching cancels the timer.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.base.core.util.TimeUtil
import com.heytap.store.product.databinding.PfProductPriceBarActivityViewBinding
import com.heytap.store.product.productdetail.data.PriceBarEntity
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.SystemTimeUtils
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.sdk.R

class PriceBarActivityView : ConstraintLayout {
    lateinit var binding: PfProductPriceBarActivityViewBinding
    private var priceData: PriceBarEntity? = null
    private var downTimer: MyCountDownTimer? = null
    private var time: Long = 0
    private var isFlashStart = false
    private var originalSet: ConstraintSet? = null
    /**
     * Each of these LiveData fields is read by the bound layout once setData assigns this view as
     * binding.data; visibilities start GONE and texts start empty until the first update.
     */
    val showCountDownDay = MutableLiveData<Boolean>().apply { value = false }
    val countDownTips = MutableLiveData<String>().apply { value = "" }
    val activityEndVis = MutableLiveData<Int>().apply { value = GONE }
    val countDownVis = MutableLiveData<Int>().apply { value = GONE }
    val topCountDownTipsVis = MutableLiveData<Int>().apply { value = GONE }
    val leftCountDownTipsVis = MutableLiveData<Int>().apply { value = GONE }
    val countDownDayText = MutableLiveData<String>().apply { value = "" }
    val countDownHourText = MutableLiveData<String>().apply { value = "" }
    val countDownMinuteText = MutableLiveData<String>().apply { value = "" }
    val countDownSecondText = MutableLiveData<String>().apply { value = "" }
    val countDownTextColor = MutableLiveData<Int>().apply {
        value =
            ContextCompat.getColor(context, R.color.pf_product_price_bar_count_down_text_color_normal)
    }
    val countDownTextBgColor =
        MutableLiveData<Int>().apply { value = ContextCompat.getColor(context, R.color.pf_product_price_bar_count_down_bg_color_normal) }

    /**
     * Called when a countdown ends, unless the entity marks a flash start; left null, nothing is
     * refreshed.
     */
    var refreshProductDetail: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.pf_product_price_bar_activity_view,
            this,
            true
        )
        // The cast yields null when the hosting context is not a LifecycleOwner, and then the
        // binding does not observe later LiveData changes on its own.
        binding.lifecycleOwner = this.context as? LifecycleOwner
        initView()
    }

    private fun initView() {
        // Rounds each hour, minute and second box by 2dp, converted with the system display
        // density.
        binding.pfProductPriceBarCountDownHour.setRectRadius(2F * Resources.getSystem().displayMetrics.density)
        binding.pfProductPriceBarCountDownMinute.setRectRadius(2F * Resources.getSystem().displayMetrics.density)
       binding.pfProductPriceBarCountDownSec.setRectRadius(2F * Resources.getSystem().displayMetrics.density)
    }

    /**
     * Picks the display mode from the remaining milliseconds; zero or negative hides the
     * countdown.
     */
    private fun startCountDown(time: Long) {
        if (time <= 0) {
            countDownVis.value = GONE
            return
        } else {
            countDownVis.value = VISIBLE
            // More than 24 hours, e.g. 90,000,000 ms, shows only the day text and starts no
            // ticking timer, while 86,400,000 ms or less ticks per second.
            if (time > 24 * 60 * 60 * 1000L) {
                downTimer?.cancel()
                showCountDownDay.value = true
                countDownDayText.value = TimeUtil.getTime5(time)
            } else {
                showCountDownDay.value = false
                downTimer?.cancel()
                // Any previous timer is cancelled first, so only one timer writes the text fields.
                downTimer = MyCountDownTimer(time, 1000)
                downTimer?.start()
            }
        }

    }

    /**
     * Reads countDownVis and activityEndVis, so it must run after updateCountDownView has set
     * them.
     */
    private fun updateActivityLogo(priceBarEntity: PriceBarEntity) {
        val views = binding.pfProductPriceBarFieldLogo
        if (priceBarEntity.activityLogo.isNullOrEmpty()) {
            //没有logo
            views.visibility = GONE
            // Clears any delegate left from an earlier entity that had a logo.
            touchDelegate = null
            views.setOnClickListener(null)
            val constraints = ConstraintSet()
            constraints.clone(this)
            // With no logo and no countdown, the end tips are pinned to the parent's top.
            if (countDownVis.value == GONE) {
                constraints.connect(
                    R.id.pf_product_price_bar_activity_end_tips,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
            }
            constraints.applyTo(this)

        } else {
            // 可以点击的View太小了,扩大点击区域
            views.visibility = VISIBLE
            ImageLoader.load(priceBarEntity.activityLogo, views)
            // Posted so the logo and root have been laid out and their edges are real values.
            binding.root.post{
            val delegateArea = Rect()
            delegateArea.top = 0
            delegateArea.bottom = binding.root.bottom
            delegateArea.left = views.left
            delegateArea.right = binding.root.right
            // Taps anywhere from the logo's left edge to the root's right edge, over the full
            // height, reach the logo.
            touchDelegate = TouchDelegate(delegateArea, views)
            }
            //尺寸变化
            val constraints = ConstraintSet()
            constraints.clone(this)
            // The logo is tied to the parent's bottom with no top margin only when both countdown
            // and end notice are hidden.
            if (countDownVis.value == GONE) {
                if (activityEndVis.value == GONE) {
                    constraints.connect(
                        R.id.pf_product_price_bar_field_logo,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                    constraints.setMargin(
                        R.id.pf_product_price_bar_field_logo,
                        ConstraintSet.TOP,
                        0
                    )
                }
            }
            constraints.applyTo(this)
            views.setOnClickListener {
                // A null actionLink is passed as an empty string.
                navigation(priceBarEntity.actionLink ?: "", views.context)
                ProductDetailDataReport.productPageClick("到手价模块点击")
            }
        }
    }

    /**
     *  没倒计时 都gone
     */
    private fun updateActivityStatusTipsVis(isLogoEmpty: Boolean = false) {

        // With a countdown, the top tips show when there is no logo and the left tips when there
        // is one; only one is visible at a time.
        if (countDownVis.value == GONE) {
            topCountDownTipsVis.value = GONE
            leftCountDownTipsVis.value = GONE
        } else {
            if (isLogoEmpty) {
                topCountDownTipsVis.value = VISIBLE
                leftCountDownTipsVis.value = GONE
            } else {
                leftCountDownTipsVis.value = VISIBLE
                topCountDownTipsVis.value = GONE
            }
        }
    }

    private fun updateCountDownView(priceBarEntity: PriceBarEntity) {
        val nowTime = priceBarEntity.nowTime
        val beginTime = priceBarEntity.startTime
        val endTime = priceBarEntity.endTime
        // A missing now time, or both start and end missing, hides the countdown and ended notice.
        if (nowTime == null || (beginTime == null && endTime == null)) {// 没有倒计时或者时间为null
            activityEndVis.value = GONE
            countDownVis.value = GONE
            updateActivityStatusTipsVis()
        } else {
            // Uses the device clock shifted by SystemTimeUtils.differenceTime, not the entity's
            // nowTime, for all comparisons below.
            val currentTimeMillis = System.currentTimeMillis() + SystemTimeUtils.differenceTime
            var surplusTime = 0L
            countDownTips.value = ""
            activityEndVis.value = GONE
            when {
                // With both bounds, e.g. begin 1000, end 5000 and clock 3000, the clock lies in
                // the inclusive range, so the before-end tip shows with 2000 ms left.
                beginTime != null && endTime != null -> {
                    when {
                        currentTimeMillis < beginTime -> {
                            countDownTips.value = "距开始"
                            surplusTime = beginTime - currentTimeMillis
                        }
                        currentTimeMillis in beginTime..endTime -> {
                            countDownTips.value = "距结束"
                            surplusTime = endTime - currentTimeMillis
                        }
                        // After the end, surplusTime stays 0, so startCountDown hides the
                        // countdown.
                        currentTimeMillis > endTime -> {
                            activityEndVis.value = VISIBLE //活动结束了
                        }
                    }
                }
                beginTime != null && endTime == null -> {
                    // With only a start, reaching it counts as ended.
                    if (beginTime <= currentTimeMillis) {//已过开始时间
                        activityEndVis.value = VISIBLE //活动结束了
                    } else {//活动未开始 倒计时
                        countDownTips.value = "距开始"
                        surplusTime = beginTime - currentTimeMillis
                    }
                }
                beginTime == null && endTime != null -> {
                    // With only an end, reaching it shows the ended notice, and a later end counts
                    // down to it.
                    if (endTime <= currentTimeMillis) {//活动结束
                        activityEndVis.value = VISIBLE //活动结束了
                    } else {//活动未结束 倒计时
                        countDownTips.value = "距结束"
                        surplusTime = endTime - currentTimeMillis
                    }
                }
            }
            time = surplusTime
            // The tip visibility update must follow startCountDown, which sets the countDownVis it
            // reads.
            startCountDown(surplusTime)
            updateActivityStatusTipsVis(priceBarEntity.activityLogo.isNullOrEmpty())
        }

    }

    private fun updateTextColor(priceBarEntity: PriceBarEntity) {
        // An empty or null themeUrl keeps the normal colours; any theme switches both text and
        // background colours.
        if (priceBarEntity.themeUrl.isNullOrEmpty()) {
            //默认色
            countDownTextColor.value =
                ContextCompat.getColor(context, R.color.pf_product_price_bar_count_down_text_color_normal)
            countDownTextBgColor.value =
                ContextCompat.getColor(
                    context,
                    R.color.pf_product_price_bar_count_down_bg_color_normal
                )
        } else {
            //有底图时候
            countDownTextColor.value =
                ContextCompat.getColor(
                    context,
                    R.color.pf_product_price_bar_count_down_text_color_with_theme
                )
            countDownTextBgColor.value =
                ContextCompat.getColor(
                    context,
                    R.color.pf_product_price_bar_count_down_bg_color_with_theme
                )
        }
    }

    inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(
        millisInFuture,
        countDownInterval
    ) {
        /**
         * For 3,725,000 ms left: hour = 1, minute = 125,000 / 60,000 = 2, second = 5,000 / 1000 =
         * 5, shown as 01, 02, 05.
         */
        override fun onTick(millisUntilFinished: Long) {
            //剩余多少小时
            val hour = millisUntilFinished / (60 * 60 * 1000)

            //剩余多少分
            val minute = (millisUntilFinished - hour * (60 * 60 * 1000)) / (60 * 1000)

            //剩余多少秒
            val second = (millisUntilFinished - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000
            countDownHourText.value = String.format("%02d", hour)
            countDownMinuteText.value = String.format("%02d", minute)
            countDownSecondText.value = String.format("%02d", second)
        }

        override fun onFinish() {
            priceData?.let {
                // Recomputes from the stored entity, but the lines below then clear the tips and
                // hide the countdown regardless.
                updateCountDownView(it)
            }
            countDownTips.value = ""
            countDownVis.value = GONE
            updateActivityStatusTipsVis()
            // The refresh callback is skipped when the entity marked a flash start.
            if (isFlashStart.not()) {
                refreshProductDetail?.invoke()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Captures constraints as inflated from XML; when the view is built in code this does not
        // run and originalSet stays null.
        originalSet = ConstraintSet().apply { clone(this@PriceBarActivityView) }
    }

    fun setData(priceBarEntity: PriceBarEntity) {
        binding.data = this
        priceData = priceBarEntity
        isFlashStart = priceBarEntity.isFlashStart
        // Restores the captured constraints so connections and margins from an earlier
        // updateActivityLogo do not carry over.
        originalSet?.applyTo(this)
        updateTextColor(priceBarEntity)
        // The countdown is computed before the logo layout because updateActivityLogo reads its
        // visibilities.
        updateCountDownView(priceBarEntity)
        updateActivityLogo(priceBarEntity)
        // Pushes the new LiveData values into the views right away.
        binding.executePendingBindings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        priceData?.let {
            // Recomputes the remaining time on reattach, since detaching cancelled the timer.
            updateCountDownView(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        downTimer?.cancel()
    }
}
