/*
 * Compound chart view that inflates its layout in init and exposes the chart and its x-axis mark
 * row to SubmitListLambda. That class reads chartStartX, chartEndX and the chart view's bounds
 * from here to position the x labels.
 */
package com.oplus.timeusage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.heytap.member.R

class AppUsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var displayMode = 1
    /**
     * SubmitListLambda adds this offset to each mark x coordinate and passes it on with chartEndX
     * in the array it hands to the mark row.
     */
    internal var chartStartX: Float = 0.0f
    internal var chartEndX: Float = 0.0f

    companion object

    /**
     * Resolved on first access, which works only after init has inflated the layout; each lazy
     * child view below follows the same rule.
     */
    internal val chartView by lazy {
        findViewById<UsageChartView>(R.id.chartView)
    }
    internal val xMarksView by lazy {
        findViewById<ChartMarkXView>(R.id.usage_chart_x_marks)
    }
    private val yMarks by lazy {
        findViewById<View>(R.id.usage_chart_y_marks)
    }
    private val yMarkMaxView by lazy {
        findViewById<TextView>(R.id.usage_chart_y_mark_max)
    }
    private val yMarkMedianView by lazy {
        findViewById<TextView>(R.id.usage_chart_y_mark_median)
    }
    private val yMarkMinView by lazy {
        findViewById<TextView>(R.id.usage_chart_y_mark_min)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_app_usage_view, this, true)
    }
}
