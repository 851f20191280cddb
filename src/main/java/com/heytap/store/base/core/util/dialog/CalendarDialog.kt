/*
 * Builds its layout in code, a prompt above two buttons, and reports taps through an optional
 * OnOpenClick listener.
 */
package com.heytap.store.base.core.util.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.heytap.store.base.core.util.DisplayUtil

/**
 * 询问是否开启签到日历提醒的弹窗：开启或关闭。
 */
class CalendarDialog(context: Context) : Dialog(context) {

    interface OnOpenClick {
        fun click(view: View?)
        fun close(view: View?)
    }

    private var openClick: OnOpenClick? = null

    init {
        // 20 dp is converted to pixels for the current screen density.
        val padding = DisplayUtil.dip2px(context, 20f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            text = "开启日历提醒，签到不错过"
            textSize = 16f
        })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(Button(context).apply {
            text = "暂不开启"
            // The listener is read at click time, so setOpenClick may be called after
            // construction; with a null listener the dialog still closes.
            setOnClickListener { view ->
                openClick?.close(view)
                dismiss()
            }
        })
        buttons.addView(Button(context).apply {
            text = "开启提醒"
            // This button only notifies; the dialog stays open until the listener dismisses it.
            setOnClickListener { view -> openClick?.click(view) }
        })
        root.addView(buttons)
        setContentView(root)
        // Touching outside does not close the dialog, but the back key still can, and that path
        // does not call close.
        setCanceledOnTouchOutside(false)
    }

    fun setOpenClick(click: OnOpenClick?) {
        openClick = click
    }
}
