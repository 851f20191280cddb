/*
 * Load-more footer drawn as a single TextView: createView builds it 48dp high, and convert sets
 * its text from the current loadMoreStatus. The colour is kept in textColor and applied on every
 * create and convert, so setTextColor also reaches views bound later.
 */
package com.heytap.store.base.widget.view

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.heytap.store.base.core.util.DisplayUtil

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、没有更多。文字颜色可随主题改变。
 */
class FooterLoadMoreView : LoadMoreView() {

    private var textColor: Int = Color.parseColor("#4D000000")
    /**
     * The last view created or bound; setTextColor recolours only this one immediately.
     */
    private var textView: TextView? = null

    fun setTextColor(color: Int) {
        textColor = color
        textView?.setTextColor(color)
    }

    override fun createView(parent: ViewGroup): View = TextView(parent.context).apply {
        gravity = Gravity.CENTER
        textSize = 12f
        setTextColor(textColor)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(parent.context, 48f))
        textView = this
    }

    override fun convert(holder: BaseViewHolder) {
        val view = holder.itemView as TextView
        textView = view
        view.setTextColor(textColor)
        // Any status other than loading, fail or end shows an empty string.
        view.text = when (loadMoreStatus) {
            STATUS_LOADING -> "正在加载…"
            STATUS_FAIL -> "加载失败，点击重试"
            STATUS_END -> "没有更多了"
            else -> ""
        }
    }
}
