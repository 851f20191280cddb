/*
 * A popup menu built entirely in code: setContent fills a vertical container with one text row per
 * item, and show drops it below an anchor. A row click dismisses the popup, then reports the item
 * and its title to the listener. The window is focusable and closes on an outside touch, and its
 * own background is cleared so only the container's rounded white shape shows.
 */
package com.heytap.store.splash.widget

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.entity.HomeConfigDetailBean

/**
 * 首页右上角"更多"菜单：运营配置的菜单项，点击回调所选项。
 */
class StoreMenuPopupWindow(private val window: Window) :
    PopupWindow(window.context) {

    interface OnPopupWindowClickListener {
        fun onPopupWindowClick(bean: HomeConfigDetailBean?, title: String?)
    }

    private val container = LinearLayout(window.context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = DisplayUtil.dip2px(context, 8f)
        setPadding(0, padding, 0, padding)
        background = GradientDrawable().apply {
            cornerRadius = DisplayUtil.dip2px(context, 12f).toFloat()
            setColor(Color.WHITE)
        }
    }
    private var listener: OnPopupWindowClickListener? = null

    init {
        contentView = container
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(null)
    }

    fun setOnPopupWindowClickListener(listener: OnPopupWindowClickListener?) {
        this.listener = listener
    }

    fun setContent(list: List<HomeConfigDetailBean>?) {
        // Old rows are removed first, so a second call replaces the menu; a null list leaves it
        // empty.
        container.removeAllViews()
        val horizontal = DisplayUtil.dip2px(window.context, 20f)
        val vertical = DisplayUtil.dip2px(window.context, 12f)
        list.orEmpty().forEach { bean ->
            container.addView(TextView(window.context).apply {
                text = bean.title
                textSize = 15f
                setTextColor(Color.BLACK)
                setPadding(horizontal, vertical, horizontal, vertical)
                // The listener is read when a row is clicked, so one set after setContent still
                // receives clicks.
                setOnClickListener {
                    dismiss()
                    listener?.onPopupWindowClick(bean, bean.title)
                }
            })
        }
    }

    /** 显示在 anchor 下方、右对齐 */
    fun show(anchor: View) {
        // An empty menu is never shown.
        if (container.childCount == 0) return
        showAsDropDown(anchor, 0, 0, Gravity.END)
    }
}
