/*
 * Sets up the action bar's search box once, on creation, and restyles it on demand. The
 * constructor shows the search layout and swaps the hot-word list and its foreground for the plain
 * hint text when hot words are off. It then applies the top-of-page style, and the owner calls
 * changeSearchLayoutBack as scrolling changes. A null binding turns each step into a no-op.
 */
package com.heytap.store.splash.helper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBinding

/**
 * 顶部搜索框：显示搜索框，并随页面滚动切换背景（页面顶部时半透明白，滚动后浅灰）。
 */
class SearchViewHelper(
    private val context: Context,
    private val binding: HeytapStoreSdkActionbarBinding?,
    showHotWords: Boolean
) {

    init {
        binding?.searchViewLayout?.visibility = View.VISIBLE
        if (!showHotWords) {
            binding?.hotWordRv?.visibility = View.GONE
            binding?.hotWordForeground?.visibility = View.GONE
            binding?.tvSearchHintText?.visibility = View.VISIBLE
        }
        changeSearchLayoutBack(true)
    }

    /** isTop 为 true 时页面在顶部（标题栏叠在首页背景上） */
    fun changeSearchLayoutBack(isTop: Boolean) {
        // A new drawable is built on each call, with an 18dp radius converted to pixels.
        val radius = DisplayUtil.dip2px(context, 18f).toFloat()
        binding?.searchViewLayout?.background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(if (isTop) Color.parseColor("#CCFFFFFF") else Color.parseColor("#FFF2F2F2"))
        }
    }
}
