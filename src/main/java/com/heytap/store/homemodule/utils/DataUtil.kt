/*
 * Marks list items in groups for layout: each group gets one flag, true if any of its items pass
 * the predicate, and that flag is passed to the consumer for every item in the group. The Hor
 * variant groups items by stride, like columns, and the Ver variant groups consecutive runs. For
 * example, with nextSize 3 and 7 items, Hor gives {0,3,6}, {1,4}, {2,5} and Ver gives {0,1,2},
 * {3,4,5}, {6}.
 */
package com.heytap.store.homemodule.utils

import androidx.core.util.Predicate
import com.heytap.store.homemodule.data.HomeItemDetail
import io.reactivex.functions.BiConsumer
import kotlin.math.min

object DataUtil {
    const val TAG = "DataUtil"

    /**
     * 按间隔nextSize分组，组内任一元素满足predicate时，该组所有元素的标记为true
     */
    fun preSetIfNeedLayoutFlagHor(
        nextSize: Int, data: List<HomeItemDetail>,
        predicate: Predicate<HomeItemDetail>, consumer: BiConsumer<HomeItemDetail, Boolean>,
    ) {
        if (data.isEmpty()) {
            return
        }
        // Each start offset i opens one strided group. If nextSize is zero or less, nothing runs,
        // and offsets at or past data.size give empty groups.
        for (i in 0 until nextSize) {
            var layoutFlag = false
            for (index in i until data.size step nextSize) {
                if (predicate.test(data[index])) {
                    layoutFlag = true
                    break
                }
            }
            // An exception from the consumer is swallowed for that item only, so later items still
            // get the flag.
            for (index in i until data.size step nextSize) {
                try {
                    consumer.accept(data[index], layoutFlag)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * 按连续nextSize个元素分组，组内任一元素满足predicate时，该组所有元素的标记为true
     */
    fun preSetIfNeedLayoutFlagVer(
        nextSize: Int, data: List<HomeItemDetail>,
        predicate: Predicate<HomeItemDetail>, consumer: BiConsumer<HomeItemDetail, Boolean>,
    ) {
        if (data.isEmpty()) {
            return
        }
        // A nextSize of zero or less makes this step throw IllegalArgumentException. The min()
        // bounds below clip the last group when data.size is not a multiple of nextSize.
        loop@ for (i in 0..data.size - 1 step nextSize) {
            var layoutFlag = false
            for (index in i until min(i + nextSize, data.size)) {
                if (predicate.test(data[index])) {
                    layoutFlag = true
                    break
                }
            }
            for (index in i until min(i + nextSize, data.size)) {
                if (index > data.size) {
                    continue@loop
                }
                try {
                    consumer.accept(data[index], layoutFlag)
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
