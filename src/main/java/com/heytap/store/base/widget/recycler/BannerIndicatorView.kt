/*
 * Draws one rounded mark per page, with the current page as a wider bar. It keeps the count and
 * current page in step with one of three sources: a ViewPager2, a RecyclerView driven by
 * BannerLayoutManager, or a Banner. Each source ends in update, which folds the position into the
 * page count and hides the view for fewer than two pages. update also requests a new layout,
 * because the measured width depends on the count. onMeasure and onDraw use the same dot size, bar
 * width and gap, so the drawn row fills the measured width exactly.
 */
package com.heytap.store.base.widget.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.widget.banner.Banner

/**
 * 轮播的页码指示点：当前页为长条，其余为圆点。跟随 BannerLayoutManager 列表或 Banner 翻页。
 */
class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotSize = DisplayUtil.dip2px(context, 4f).toFloat()
    private val selectedWidth = DisplayUtil.dip2px(context, 10f).toFloat()
    private val gap = DisplayUtil.dip2px(context, 4f).toFloat()
    private var count = 0
    private var current = 0
    private var normalColor = Color.parseColor("#80FFFFFF")
    private var selectedColor = Color.WHITE
    /** 真实页数；bindRecyclerView 给出时优先于 LayoutManager 的 realCount */
    private var fixedCount = 0
    /**
     * The ViewPager2 currently followed by pageCallback, kept so a rebind can unregister from it.
     */
    private var boundPager: ViewPager2? = null
    private var bannerPager: ViewPager2? = null
    /**
     * Banner binding keeps its own pager and callback apart from boundPager, because each
     * bindBanner call creates a new callback.
     */
    private var bannerCallback: ViewPager2.OnPageChangeCallback? = null
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Uses the full adapter item count for a plain ViewPager2.
            update(boundPager?.adapter?.itemCount ?: 0, position)
        }
    }

    /** 浅色背景上的配色：深色点 */
    fun setDarkColor(context: Context) {
        normalColor = Color.parseColor("#26000000")
        selectedColor = Color.parseColor("#8C000000")
        invalidate()
    }

    /** 深色图片上的配色：白色点 */
    fun setLightColor(context: Context) {
        normalColor = Color.parseColor("#80FFFFFF")
        selectedColor = Color.WHITE
        invalidate()
    }

    fun bindRecyclerView(recyclerView: RecyclerView, count: Int) {
        fixedCount = count
        bindRecyclerView(recyclerView)
    }

    /** 跟随 ViewPager2 翻页；重复绑定时先解开上一次的 ViewPager2 */
    fun bindViewPager2(viewPager: ViewPager2) {
        boundPager?.unregisterOnPageChangeCallback(pageCallback)
        boundPager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        // Syncs at once, so the dots are right before the first page change.
        update(viewPager.adapter?.itemCount ?: 0, viewPager.currentItem)
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Only settled positions are synced, so the dots do not move mid-drag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) syncWith(rv)
            }
        })
        // Posted so the first sync runs after the list has laid out and a snap view can exist.
        recyclerView.post { syncWith(recyclerView) }
    }

    fun bindBanner(banner: Banner<*, *>) {
        bannerCallback?.let { bannerPager?.unregisterOnPageChangeCallback(it) }
        // Initial sync before the callback is registered. With no adapter, the page is taken as 0.
        update(banner.realCount, banner.adapter?.getRealPosition(banner.currentItem) ?: 0)
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                update(banner.realCount, banner.adapter?.getRealPosition(position) ?: position)
            }
        }
        banner.viewPager2.registerOnPageChangeCallback(callback)
        bannerPager = banner.viewPager2
        bannerCallback = callback
    }

    private fun syncWith(recyclerView: RecyclerView) {
        // Lists with any other layout manager are ignored.
        val lm = recyclerView.layoutManager as? BannerLayoutManager ?: return
        val total = recyclerView.adapter?.itemCount ?: 0
        // Priority is fixedCount, then the layout manager's realCount, then the adapter count. For
        // example, fixedCount 0, realCount 4 and 400 items give 4.
        val count = if (fixedCount > 0) fixedCount else if (lm.realCount > 0) lm.realCount else total
        update(count, lm.getRealPosition(lm.currentPosition))
    }

    private fun update(count: Int, current: Int) {
        this.count = count
        // Folds looping positions into range: count 4 and position 9 give 1. A zero count resets
        // the position to 0 and avoids a modulo by zero.
        this.current = if (count > 0) current % count else 0
        visibility = if (count > 1) VISIBLE else GONE
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is one bar plus a dot and a gap for each other page. With 3 pages that is 10 + 2 ×
        // (4 + 4) = 26dp before padding.
        val width = if (count <= 0) 0f else selectedWidth + (count - 1) * (dotSize + gap)
        setMeasuredDimension(width.toInt() + paddingLeft + paddingRight, dotSize.toInt() + paddingTop + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        var x = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        for (i in 0 until count) {
            val w = if (i == current) selectedWidth else dotSize
            paint.color = if (i == current) selectedColor else normalColor
            // A corner radius of half the dot size makes the dots round and the bar a pill.
            canvas.drawRoundRect(x, top, x + w, top + dotSize, dotSize / 2, dotSize / 2, paint)
            x += w + gap
        }
    }
}
