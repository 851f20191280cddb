/*
 * Callback that turns chart point x coordinates into x-axis labels. It keeps the points chosen by
 * markIndexList.first, shifts them by chartStartX, reverses them in right-to-left layout and hands
 * them to the mark row with the texts from markIndexList.second.
 */
package com.oplus.timeusage.view

import android.util.Log
import util.ViewUtil

internal class SubmitListLambda(
    val appUsageView: AppUsageView, val markIndexList: Pair<List<Int>, List<String>>, val data: UsageChartView.ChartDataParam
) : Function2<List<Float>, List<Float>, Unit> {
    override fun invoke(xCoordinatesList: List<Float>, yCoordinates: List<Float>) {
        // filterIndexed keeps the points' own order, so labels follow coordinate order even if the
        // index list is unsorted.
        val xCoordinatesX = xCoordinatesList.filterIndexed { i, _ -> markIndexList.first.contains(i) }
        val xCoordinatesLtr = xCoordinatesX.map { it + appUsageView.chartStartX }.run {
            if (ViewUtil.isRtl()) asReversed() else this
        }
        // ChartMarkXView reads index 0 and 1 as the chart's start and end x, so xLeft and xRight
        // must come first.
        val chartArray = floatArrayOf(
            appUsageView.chartView.xLeft, appUsageView.chartView.xRight, appUsageView.chartStartX, appUsageView.chartEndX
        )
        Log.i(
            "AppUsageView",
            "submitList right : ${chartArray[0]}  ${chartArray[1]} ${chartArray[2]} ${chartArray[3]}"
        )
        Log.i("AppUsageView ", "xCoordinates $xCoordinatesLtr")
        appUsageView.xMarksView.setMarks(
            markIndexList.second, null, xCoordinatesLtr, chartArray, ViewUtil.getChartType(data.wellBeingApkVersion)
        )
    }
}
