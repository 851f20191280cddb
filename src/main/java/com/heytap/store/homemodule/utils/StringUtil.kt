/*
 * Parses a comma-separated list of colors into an int array, keeping only entries that start with
 * '#' and falling back to the defaults when parsing fails.
 */
package com.heytap.store.homemodule.utils

import android.graphics.Color
import android.text.TextUtils

fun getColors(colorString: String?, defaultColors: IntArray = intArrayOf(Color.TRANSPARENT)): IntArray {
    if (colorString.isNullOrEmpty()) {
        return defaultColors
    }
    val colors = colorString.split(",".toRegex()).toTypedArray()
    val list = ArrayList<Int>()
    for (index in colors.indices) {
        val s = colors[index]
        if (!TextUtils.isEmpty(s)) {
            try {
                // a skipped entry before a color makes this insert fail, falling back to defaultColors
                if (s[0] == '#') {
                    list.add(index, Color.parseColor(s))
                }
            } catch (e: Exception) {
                return defaultColors
            }
        }
    }
    // Returns transparent rather than defaultColors when no entry started with '#'; "red,blue"
    // gives this result.
    if (list.isEmpty()) {
        return intArrayOf(Color.TRANSPARENT)
    }
    return list.toIntArray()
}
