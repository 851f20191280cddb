package com.platform.usercenter.mctools.ui

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

/**
 * The soft keyboard: hiding it, telling whether it shows, and resizing a full-screen page above
 * it.
 */
open class KeyboardUtils {
    companion object {
        /** Visible height lost beyond this share of the screen means the keyboard shows. */
        private const val KEYBOARD_SHARE = 0.15f

        @JvmStatic
        fun hideSoftInput(activity: Activity?) {
            if (activity == null) {
                return
            }
            val view = activity.currentFocus ?: activity.window.decorView
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun isSoftInputVisible(activity: Activity?): Boolean {
            if (activity == null) {
                return false
            }
            val root = activity.window.decorView.rootView
            val visible = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(visible)
            return root.height - visible.bottom > root.height * KEYBOARD_SHARE
        }

        /**
         * A full-screen page does not resize for the keyboard; this sets the content's height to
         * the visible area whenever it changes.
         */
        @JvmStatic
        fun fixAndroidBug5497(activity: Activity) {
            val content: FrameLayout? = activity.findViewById(android.R.id.content)
            if (content == null || content.childCount == 0) {
                return
            }
            val child = content.getChildAt(0)
            var lastHeight = 0
            child.viewTreeObserver.addOnGlobalLayoutListener {
                val visible = Rect()
                child.getWindowVisibleDisplayFrame(visible)
                if (visible.bottom != lastHeight) {
                    lastHeight = visible.bottom
                    child.layoutParams.height = lastHeight
                    child.requestLayout()
                }
            }
        }
    }
}
