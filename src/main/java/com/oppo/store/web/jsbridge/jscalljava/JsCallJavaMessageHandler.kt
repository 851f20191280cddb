/*
 * Runs H5 bridge calls on the main thread: JSCommondMethod posts a message whose what picks the
 * action and whose obj is a Call, and dispatch hands it to the fragment set by setFragment. Both
 * setFragment and initHandler must run before calls arrive, because with no handler a post is a
 * no-op. The fragment is held weakly, so calls still queued after the page closes are dropped, and
 * release empties the queue and forgets both references.
 */
package com.oppo.store.web.jsbridge.jscalljava

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.heytap.store.platform.tools.GsonUtils
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.bean.ClientTitleBean
import com.oppo.store.web.jsbridge.TopRightControlBean
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * 把 H5 对原生的调用切到主线程，交给当前网页 Fragment 处理。消息的 obj 为 [Call]。
 */
class JsCallJavaMessageHandler {

    /** 一次调用：参数与回复 H5 用的回调 */
    class Call(val params: JSONObject, val callback: JavaCallJs?)

    /**
     * Weak so a queued message doesn't keep a closed page's fragment alive; dispatch then finds
     * null and drops the call.
     */
    private var fragmentRef: WeakReference<WebBrowserFragment>? = null
    private var handler: Handler? = null

    fun setFragment(fragment: WebBrowserFragment) {
        fragmentRef = WeakReference(fragment)
    }

    fun initHandler(activity: FragmentActivity?) {
        // Only the first call with a non-null activity creates the handler; later calls keep it,
        // so all messages go through one handler.
        if (activity == null || handler != null) return
        handler = Handler(Looper.getMainLooper()) { message ->
            dispatch(message)
            true
        }
    }

    fun getWeakHandler(): Handler? = handler

    /** 当前页面的 WebView */
    fun getWebView(): WebView? = fragmentRef?.get()?.delegateManager?.getWebViewSettingDelegate()?.getWebView()

    /**
     * After this getWeakHandler returns null, so new posts are dropped until initHandler runs
     * again.
     */
    fun release() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        fragmentRef = null
    }

    private fun dispatch(message: Message) {
        val fragment = fragmentRef?.get() ?: return
        // Calls that arrive while the fragment is detached are dropped, and their H5 callback gets
        // no reply.
        if (!fragment.isAdded) return
        val call = message.obj as? Call ?: return
        val params = call.params
        // A what code with no branch here falls through and does nothing.
        when (message.what) {
            LOGIN -> fragment.doLogin(call.callback, params.optBoolean("isAsync", false))
            SET_CALENDAR -> fragment.setCalendarRemind(params.toString(), call.callback)
            DELETE_CALENDAR -> fragment.deleteCalendar(params.toString(), call.callback)
            GET_CALENDAR -> fragment.getCalendarRemind(params.toString(), call.callback)
            SHOW_CALENDAR_ALERT -> fragment.showCalendarRemindAlert(call.callback)
            CHECK_LOCATION_PERMISSION -> fragment.setCheckLocationPermissionCb(call.callback)
            CONTROL_TOP_RIGHT -> fragment.controlTopRight(GsonUtils.fromJson(params.toString(), TopRightControlBean::class.java))
            // isNeed defaults to true when params lack it; the same params are also parsed whole
            // into ClientTitleBean.
            SET_MENU -> fragment.setMenu(params.optBoolean("isNeed", true),
                GsonUtils.fromJson(params.toString(), ClientTitleBean::class.java))
            UPDATE_SCORE -> fragment.updataScore(params.optString("score"))
            DOWNLOAD_FILE -> fragment.downLoadFile(params.optString("url"))
        }
    }

    /**
     * These codes must match the ones JSCommondMethod posts, and each value must stay distinct.
     */
    companion object {
        const val LOGIN = 1
        const val SET_CALENDAR = 2
        const val DELETE_CALENDAR = 3
        const val GET_CALENDAR = 4
        const val SHOW_CALENDAR_ALERT = 5
        const val CHECK_LOCATION_PERMISSION = 6
        const val CONTROL_TOP_RIGHT = 7
        const val SET_MENU = 8
        const val UPDATE_SCORE = 9
        const val DOWNLOAD_FILE = 10
    }
}
