/*
 * Places text labels along a chart's x axis as children of this FrameLayout, positioning each one
 * with a start margin. setMarks waits until the view has a width, then layoutMarkLabels picks a
 * path by type. Types 0 and 1 rebuild from scratch, while other types go through updateLabels,
 * which rewrites only the texts when the label and coordinate counts still match. Each rebuild
 * inflates labels through inflateLabels, whose measured widths drive all spacing, and lists
 * without coordinates fall back to equal gaps across the view width.
 */
package com.oplus.timeusage.view

import android.content.Context
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import com.heytap.member.R
import util.ViewUtil

class ChartMarkXView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Shared 10dp paint used only for measuring, so widths come from this paint and not from each
     * inflated label's own text style.
     */
    private val textPaint: TextPaint
    private val textBounds: Rect

    init {
        textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
        textBounds = Rect()

        val textSizeInDp = 10f

        // 将 dp 转换为像素
        val textSizeInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            textSizeInDp,
            context.resources.displayMetrics)

        // 设置 TextPaint 的文本大小
        textPaint.textSize = textSizeInPixels
    }

    private fun measureTextWidth(text: String): Int {
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        return textBounds.width()
    }

    private fun layoutMarkLabels(
        markList: List<String>, resLayout: Int?, markXCoordinates: List<Float>?,
        markArray: FloatArray, type: Int) {
        // Types other than 0 and 1 may reuse the existing labels instead of rebuilding them; see
        // updateLabels.
        if (!isSimpleLayoutType(type)) {
            updateLabels(markList, resLayout, markXCoordinates, markArray, type)
            return
        }

        // Types 0 and 1 always start from an empty view, so earlier labels never stay behind.
        removeAllViews()

        val labelsCount = markList.size
        val eachLabelWidthList = IntArray(labelsCount)
        val labels = mutableListOf<TextView>()
        val textsCount =
            inflateLabels(markList, labels, eachLabelWidthList, resLayout)

        if (markXCoordinates != null) {
            // markCount is the number of intervals between coordinates; one or zero coordinates
            // leave the view empty, because no label is added.
            val markCount = markXCoordinates.size - 1
            if (markCount > 0) {
                val chartStartX = markArray[0]
                val chartEndX = markArray[1]
                // Subtracts the last label's width so that label ends at chartEndX. Example: start
                // 40, end 640, four coordinates and a last label 60 wide give width 540, gap 180
                // and margins 40, 220, 400, 580.
                val chartWidth = (chartEndX - eachLabelWidthList.getOrElse(markCount) { 0 } - chartStartX)
                val marginStartGap = chartWidth / markCount

                labels.forEachIndexed { index, label ->
                    if (index < markXCoordinates.size) {
                        Log.d(
                            this@ChartMarkXView::class.java.simpleName,
                            "${markXCoordinates[index]}, ${eachLabelWidthList[index]}, $width"
                        )
                        val layoutParams = LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                        )
                        // Type 0 spaces labels evenly from chartStartX and uses the coordinates
                        // only for their count; any other type centers each label on its
                        // coordinate. The gap is truncated to an int before multiplying, so the
                        // rounding error grows with the index.
                        layoutParams.marginStart = if (type == 0) {
                            chartStartX.toInt() + index * marginStartGap.toInt()
                        } else {
                            markXCoordinates[index].toInt() - eachLabelWidthList[index] / 2
                        }
                        // A label centered near the left edge would get a negative margin; it
                        // starts at 0 instead.
                        if (layoutParams.marginStart < 0) {
                            layoutParams.marginStart = 0
                        }
                        addView(label, layoutParams)
                    }
                }
            }
        } else {
            layoutLabelsWithGaps(labelsCount, labels, eachLabelWidthList, textsCount)
        }

        if (ViewUtil.isRtl()) {
            this.invalidate()
        }
    }

    private fun updateLabels(
        markList: List<String>, resLayout: Int?, markXCoordinates: List<Float>?,
        markArray: FloatArray, type: Int
    ) {
        // Reuse needs existing labels and the same count of texts and coordinates; null
        // coordinates always force a rebuild.
        val canUpdateExisting = childCount > 0 && markList.size == childCount && markXCoordinates?.size == childCount
        if (!canUpdateExisting) {
            removeAllViews()
            // After clearing, the even-labels type chains labels from 0 to the right chart edge,
            // and all other types center them on coordinates.
            if (type == ViewUtil.CHART_TYPE_EVEN_LABELS) {
                layoutLabelsEvenly(markList, resLayout, markArray)
            } else {
                layoutLabelsAtCoordinates(markList, resLayout, markXCoordinates)
            }
            return
        }

        // Only the text changes here: positions from the earlier layout stay, and children that
        // are not TextViews are skipped.
        val count = childCount - 1
        for (i in 0..count) {
            val currentView = getChildAt(i)
            (currentView as? TextView)?.let { textView ->
                textView.text = markList[i]
            }
        }
    }

    /**
     * Centers each label on its x coordinate, so coordinate 300 with width 40 gives margin 280;
     * without coordinates the labels are spread with gaps.
     */
    private fun layoutLabelsAtCoordinates(
        markList: List<String>, resLayout: Int?, markXCoordinates: List<Float>?
    ) {
        val labelsCount = markList.size
        val eachLabelWidthList = IntArray(labelsCount)
        val labels = mutableListOf<TextView>()
        val textsCount =
            inflateLabels(markList, labels, eachLabelWidthList, resLayout)

        if (markXCoordinates != null) {
            labels.forEachIndexed { index, label ->
                if (index < markXCoordinates.size) {
                    Log.d(
                        this@ChartMarkXView::class.java.simpleName,
                        "${markXCoordinates[index]}, ${eachLabelWidthList[index]}, $width"
                    )
                    val layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.marginStart =
                        markXCoordinates[index].toInt() - eachLabelWidthList[index] / 2
                    if (layoutParams.marginStart < 0) {
                        layoutParams.marginStart = 0
                    }
                    addView(label, layoutParams)
                }
            }
        } else {
            layoutLabelsWithGaps(labelsCount, labels, eachLabelWidthList, textsCount)
        }
    }

    private fun layoutLabelsEvenly(
        markList: List<String>, resLayout: Int?, markArray: FloatArray
    ) {
        val labelsCount = markList.size
        val markCount = labelsCount - 1

        // Fewer than two labels leave no interval to divide, so nothing is added.
        if (markCount <= 0) return

        val eachLabelWidthList = IntArray(labelsCount)
        val eachLabelXStartList = FloatArray(labelsCount)
        val eachLabelXEndList = FloatArray(labelsCount)
        val labels = mutableListOf<TextView>()
        val textsCount =
            inflateLabels(markList, labels, eachLabelWidthList, resLayout)

        // 图表右边界减去文本总宽度后，均分为各刻度之间的间距
        val spaceWidth = (markArray[1] - 0f - textsCount) / markCount
        Log.i("AppUsageView", "spaceWidth $spaceWidth")

        // Each label starts where the previous one ends plus spaceWidth, so the last label ends at
        // markArray[1]. Example: right edge 600 and widths 50, 60, 70 give space 210, starts 0,
        // 260, 530 and a last end of 600.
        markList.forEachIndexed { index, _ ->
            eachLabelXStartList[index] = if (index == 0) {
                0f
            } else {
                eachLabelXStartList[index - 1] + spaceWidth + eachLabelWidthList[index - 1]
            }

            eachLabelXEndList[index] = eachLabelXStartList[index] + eachLabelWidthList[index]
            Log.i("AppUsageView ", "text $index Start:${eachLabelXStartList[index]} end:${eachLabelXEndList[index]} ")

        }

        labels.forEachIndexed { index, label ->
            if (index < markList.size) {
                val layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
                layoutParams.marginStart = eachLabelXStartList[index].toInt()
                if (layoutParams.marginStart < 0) {
                    layoutParams.marginStart = 0
                }
                label.setSingleLine()
                addView(label, layoutParams)
            }
        }
    }

    private fun isSimpleLayoutType(type: Int): Boolean {
        return type == 0 || type == 1
    }

    /**
     * Fills labels and eachLabelWidthList in markList order and returns the summed width.
     * eachLabelWidthList must be at least as long as markList, and the inflated layout's root must
     * be a TextView or the cast throws.
     */
    private fun inflateLabels(
        markList: List<String>, labels: MutableList<TextView>, eachLabelWidthList: IntArray, resLayout: Int?
    ): Int {
        var textsCount = 0
        markList.forEachIndexed { index, text ->
            val inflater = LayoutInflater.from(context)
            val label = inflater.inflate(
                resLayout ?: R.layout.listitem_chart_mark, this, false
            ) as TextView
            label.text = text
            labels.add(label)

            // 测量和累计每个文本视图的宽度
            eachLabelWidthList[index] = measureTextWidth(text)
            textsCount += eachLabelWidthList[index]
        }
        return textsCount
    }

    private fun layoutLabelsWithGaps(
        labelsCount: Int, labels: MutableList<TextView>, eachLabelWidthList: IntArray, textsCount: Int
    ) {
        var usedWidth = 0
        // A single label gets no gap and is pinned to the end, since labelsCount - 1 is the divisor. Example: width 600,
        // widths 50, 60, 70 give gap (600 - 180) / 2 = 210, margins 0 and 260, last pinned to the
        // end.
        val gap = if (labelsCount > 1) (width - textsCount) / (labelsCount - 1) else 0

        labels.forEachIndexed { index, label ->
            Log.d(
                this@ChartMarkXView::class.java.simpleName,
                "${eachLabelWidthList[index]}, $gap, $width"
            )
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            // The last label uses gravity END in place of a margin, so integer rounding in gap
            // cannot leave it short of the end.
            if (index == labelsCount - 1) {
                layoutParams.gravity = Gravity.END
            } else {
                // The start equals the widths of all earlier labels plus one gap per earlier
                // label; usedWidth grows after addView, so the current label's width is excluded.
                layoutParams.marginStart = usedWidth + gap * index
            }
            addView(label, layoutParams)
            usedWidth += eachLabelWidthList[index]
        }
    }

    fun setMarks(
        list: List<String>, resLayout: Int? = null, markXCoordinates: List<Float>? = null,
        markArray: FloatArray = floatArrayOf(-1f, -1f), type: Int = 0) {
        // The gap and chart math read width, so before the first layout the work waits for a
        // global layout pass with a positive width. Each call made while width is still 0
        // registers its own listener and lays out its own list once.
        if (width <= 0) {
            val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (width > 0) {
                        // The listener removes itself first, so the layout runs once per setMarks
                        // call and not on every later layout pass.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        layoutMarkLabels(list, resLayout, markXCoordinates, markArray, type)
                    }
                }
            }
            viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        } else {
            layoutMarkLabels(list, resLayout, markXCoordinates, markArray, type)
        }
    }

    /**
     * Snapshot of the current children in index order; later changes to the view do not alter the
     * returned array.
     */
    fun getChildViews(): Array<View> {
        val childCount = childCount
        return Array(childCount) { getChildAt(it) }
    }


}
