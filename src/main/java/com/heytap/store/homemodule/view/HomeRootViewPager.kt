package com.heytap.store.homemodule.view

import android.content.Context
import android.util.AttributeSet
import kotlin.math.abs

class HomeRootViewPager : NoInterceptViewPager {

    companion object {
        private const val SMOOTH_SCROLL_THRESHOLD = 2
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun setCurrentItem(item: Int) {
        val curItem = currentItem
        val offset = abs(item - curItem)

        // 如果偏移超过了平滑滚动距离，就直接切了
        if (offset > SMOOTH_SCROLL_THRESHOLD) {
            setCurrentItem(item, false)
        } else {
            super.setCurrentItem(item)
        }
    }
}
