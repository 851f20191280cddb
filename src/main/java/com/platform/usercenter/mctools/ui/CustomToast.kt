/*
 * Both overloads end in the text overload, which skips null input. It then builds a Runnable that
 * cancels the toast held in sToast and shows a new one. The Runnable runs inline on the main
 * thread and is posted through MAIN otherwise, so sToast is only touched there.
 */
package com.platform.usercenter.mctools.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows a short toast on the main thread; a new toast replaces the one still showing.
 */
open class CustomToast {
    companion object {
        private val MAIN = Handler(Looper.getMainLooper())
        private var sToast: Toast? = null

        @JvmStatic
        fun showToast(context: Context?, resId: Int) {
            if (context != null) {
                showToast(context, context.getString(resId))
            }
        }

        @JvmStatic
        fun showToast(context: Context?, text: CharSequence?) {
            if (context == null || text == null) {
                return
            }
            // The application context is used so that sToast does not keep an activity alive after
            // it closes.
            val app = context.applicationContext ?: context
            val show = Runnable {
                sToast?.cancel()
                sToast = Toast.makeText(app, text, Toast.LENGTH_SHORT).also { it.show() }
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                show.run()
            } else {
                MAIN.post(show)
            }
        }
    }
}
