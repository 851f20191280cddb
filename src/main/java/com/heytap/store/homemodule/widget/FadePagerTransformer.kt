/*
 * Cross-fades ViewPager2 pages in place. For positions in [-1, 1], each page is shifted by
 * -distance * position, which cancels the scroll so the page stays put, and its alpha is 1 -
 * |position|. Pages further away are fully transparent. For example, a 1080px-wide page at
 * position -0.5 gets translationX 540 and alpha 0.5.
 */
package com.heytap.store.homemodule.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 渐变ViewPager切换动画
 *
 */
class FadePagerTransformer @JvmOverloads constructor(
    /**
     * 方向
     */
    var orientation: Int = ViewPager2.ORIENTATION_HORIZONTAL
) : ViewPager2.PageTransformer {

    companion object {
        const val MIN_ALPHA = 0.0f
    }

    /**
     * orientation must match the pager's, because it selects both the distance (width or height)
     * and the axis that is translated.
     */
    override fun transformPage(page: View, position: Float) {
        val distance =
            (if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) page.width else page.height)
        when {
            position < -1 -> {
                page.alpha = MIN_ALPHA
            }
            position <= 1 -> {
                // Offset the page against the scroll so it stays in place while fading
                when {
                    position < 0 -> if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
                        page.translationY = (-distance * position)
                    } else {
                        page.translationX = (-distance * position)
                    }
                    else -> if (orientation == ViewPager2.ORIENTATION_VERTICAL) {
                        page.translationY = (-distance * position)
                    } else {
                        page.translationX = (-distance * position)
                    }
                }
                page.alpha = (1f - abs(position)).coerceAtLeast(MIN_ALPHA)
            }
            else -> { // (1,+Infinity]
                page.alpha = MIN_ALPHA
            }
        }
    }

}
