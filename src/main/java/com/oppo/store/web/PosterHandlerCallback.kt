/*
 * Handles messages for a WebBrowserFragment by passing each one to realHandleMessage, which
 * returns false for every message, so the Handler goes on to its own handleMessage. A
 * NoClassDefFoundError raised during that call is caught, and the message is then reported as
 * handled.
 */
package com.oppo.store.web

import android.os.Handler
import android.os.Message

import androidx.fragment.app.Fragment

internal class PosterHandlerCallback(private val mWebBrowserFragment: WebBrowserFragment?) : Handler.Callback {
    private var mPosterRequestCount = 0

    fun realHandleMessage(msg: Message): Boolean {
        val fragment: Fragment? = mWebBrowserFragment
        if (fragment != null && fragment.activity != null) {
            fragment.activity
        }
        return false
    }

    override fun handleMessage(msg: Message): Boolean {
        return try {
            realHandleMessage(msg)
        } catch (e: NoClassDefFoundError) {
            true
        }
    }

    companion object {
        val TAG: String = PosterHandlerCallback::class.java.simpleName
        const val MSG_RETURN_POSTER = 1
        const val MSG_REQUEST_POSTER_COUNT = 2
        const val MSG_REQUEST_POSTER_ERROR = 3
        /**
         * Works out to 3 * 2 = 6.
         */
        private const val MAX_REQUEST_POSTER = MSG_REQUEST_POSTER_ERROR * MSG_REQUEST_POSTER_COUNT
    }
}
