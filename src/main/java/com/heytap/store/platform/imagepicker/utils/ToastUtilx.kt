/*
 * Shows toasts on the application context and keeps at most one visible. Each call cancels the
 * previous toast before it builds and shows a new one. The resource-id overload resolves its
 * string and then delegates.
 */
package com.heytap.store.platform.imagepicker.utils

import android.annotation.SuppressLint
import android.widget.Toast

import androidx.annotation.StringRes

import com.heytap.store.platform.tools.ContextGetterUtils

@SuppressLint("StaticFieldLeak")
object ToastUtilx {
    private var toast: Toast? = null

    fun show(@StringRes id: Int, duration: Int = Toast.LENGTH_LONG, xOffset: Int = 0, yOffset: Int = 0) {
        show(ContextGetterUtils.getApp().resources.getString(id), duration, xOffset, yOffset)
    }

    fun show(sequence: CharSequence, duration: Int = Toast.LENGTH_LONG, xOffset: Int = 0, yOffset: Int = 0) {
        toast?.cancel()
        // The toast is made with empty text and short length, and both are then replaced by the
        // given text and duration.
        toast = Toast.makeText(ContextGetterUtils.getApp(), "", Toast.LENGTH_SHORT).apply {
            setText(sequence)
            this.duration = duration
            show()
        }
    }

}
