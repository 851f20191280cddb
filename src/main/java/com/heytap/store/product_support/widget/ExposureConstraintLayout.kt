/*
 * Reports an exposure statistic once the layout has stayed more than half visible for over a
 * second. The constructors register the view with its host activity's lifecycle. sensorsStatistics
 * stores the event and bean and posts AutoLoopTask, which re-posts itself every 100 ms and samples
 * the visible percentage. Between ticks it tracks lastVisibility, lastVisibleTime and
 * enableReport. Dropping to half visibility or less, or an onResume, re-arms the report.
 */
package com.heytap.store.product_support.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean

class ExposureConstraintLayout : ConstraintLayout, LifecycleObserver {

    /**
     * This is the previous tick's result; with lastVisibleTime it marks when the current visible
     * streak began.
     */
    private var lastVisibility : Boolean = false
    private var lastVisibleTime : Long = 0
    private var sensorsBean : SensorsBean? = null
    /**
     * Cleared after a report so a streak is counted at most once. It is set again when visibility
     * drops, on resume, or when a negative percentage is seen.
     */
    private var enableReport = true
    private var event : String = ""

    /**
     * The context must be an AppCompatActivity or wrap one (a dialog's themed context does); the
     * cast throws for any other context.
     */
    private fun hostActivity(context: Context): AppCompatActivity =
        if (context !is AppCompatActivity && context is android.content.ContextWrapper) hostActivity(context.baseContext)
        else context as AppCompatActivity

    constructor(context: Context) : super(context) {
        // Registering here is what delivers onResume below.
        hostActivity(getContext()).lifecycle.addObserver(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        hostActivity(getContext()).lifecycle.addObserver(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        hostActivity(getContext()).lifecycle.addObserver(this)
    }

    /**
     * 自循环任务
     */
    private val task : AutoLoopTask= AutoLoopTask()

    inner class AutoLoopTask: Runnable{
        override fun run() {
            val visibility = checkIsMajorityVisible()
            // Each tick does one of three things: a hidden-to-visible change starts the timer,
            // visible-to-visible may report, and any tick below the majority resets the timer.
            if (visibility && lastVisibility.not()) {
                // 首次出现，不统计
                lastVisibleTime = System.currentTimeMillis()
            } else if (visibility && lastVisibility) {
                /**
                 * 连续出现超过一秒，进行统计
                 */
                val time = System.currentTimeMillis() - lastVisibleTime
                // Example: the view is visible at t=0 and on every 100 ms tick after. The tick at
                // t=1100 sees 1100 > 1000 and reports, and later ticks skip reporting until
                // enableReport is set again.
                if (time > 1000 && sensorsBean != null && enableReport) {
                    enableReport = false
                    StatisticsUtil.sensorsStatistics(event, sensorsBean!!)
                }
            } else {
                /**
                 * 曝光-消失，不进行统计
                 */
                lastVisibleTime = 0
                enableReport = true
            }
            lastVisibility = visibility
            // Re-posting keeps the sampling going at 100 ms intervals.
            postDelayed(this, 100)
        }
    }

    /**
     * 可见比例是否超过一半
     */
    private fun checkIsMajorityVisible(): Boolean{
        val percent = getVisibilityPercents(this)
        if (percent < 0) {
            enableReport = true
        }
        // Exactly 50 percent counts as not visible.
        return percent > 50
    }


    private fun getVisibilityPercents(
        view: View
    ): Int {
        val currentView: View = view
        val location = IntArray(2)
        val currentViewRect = Rect()
        currentView.getLocalVisibleRect(currentViewRect)
        currentView.getLocationOnScreen(location)
        val percentage: Int
        val height = currentView.height
        // Visible means the local visible rect has a positive bottom, the view's screen top is
        // above the screen bottom, its screen left is within the screen width, and isShown holds.
        val visible =
            currentViewRect.bottom > 0 && location[1] < DisplayUtil.getScreenHeight(currentView.getContext()) && location[0] <= DisplayUtil.getScreenWidth(
                currentView.getContext()
            ) && currentView.isShown
        percentage =
            if (visible) {
                // Example with height 200: a visible rect of 50..200 is clipped at the top and
                // gives 100 * 150 / 200 = 75, while 0..80 is clipped at the bottom and gives 40.
                if (currentViewRect.top == 0 && currentViewRect.bottom == height) {
                    100
                } else if (currentViewRect.top > 0) {
                    (100 * (height - currentViewRect.top) / height)
                } else if (1 <= currentViewRect.bottom && currentViewRect.bottom < height) {
                    (100 * currentViewRect.bottom / height)
                } else {
                    100
                }
            } else {
                0
            }
        return percentage
    }


    fun sensorsStatistics(event : String,sensorsBean: SensorsBean){
        this.event = event
        this.sensorsBean = sensorsBean
        // experiment_id is written into the bean the caller passed in.
        this.sensorsBean?.setValue("experiment_id", StatisticsUtil.getExperimentId())
        postDelayed(task, 100)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        // Re-arms the report. If the view was majority-visible on the previous tick,
        // lastVisibleTime is already over a second old, so the next such tick reports again.
        enableReport = true
    }
}
