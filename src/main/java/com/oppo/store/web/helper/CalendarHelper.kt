/*
 * Turns calendar requests from the web page into calls on the view model and CalendarProxy, and
 * acts only while the fragment is still attached. Each request entry point saves the calendar JSON
 * in the view model and records the pending action in flag. PermissionsResultHelper reads that
 * flag when the calendar permission result 106 arrives and runs the matching insert, query or
 * delete step.
 */
package com.oppo.store.web.helper

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.heytap.store.base.core.util.calendar.CalendarProxy
import com.heytap.store.base.core.util.calendar.ICalendarStatuCallBack
import com.heytap.store.base.core.util.dialog.CalendarDialog
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.browser.R
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel
import com.oppo.store.web.widget.ScrollInterceptWebView

class CalendarHelper(private val fragment: WebBrowserFragment, private val viewModel: WebViewBrowserViewModel) {

	/**
	 * Pending calendar action read after the permission result: 1 set remind, 2 query remind, 3
	 * open clicked in the calendar dialog, 4 delete, and 0 until a request arrives. Each new
	 * request overwrites it, so only the latest one is acted on.
	 */
	var flag = 0
	/**
	 * Resolved once at construction, so the helper must be created while the fragment is attached,
	 * or requireActivity throws.
	 */
	val activity: FragmentActivity = fragment.requireActivity()

	/**
	 * Runs for flag 1. It does nothing if the fragment is detached or the web view is not yet
	 * available, and it passes the constant 2 to the view model.
	 */
	fun insertCalendarEvent() {
		val webView: ScrollInterceptWebView? = fragment.delegateManager?.webViewSettingDelegate?.webView
		if (fragment.isAdded && webView != null) {
			viewModel?.insertCalendarEvent(fragment, webView, 2)
		}
	}

	/**
	 * Runs for flag 3 and mirrors insertCalendarEvent, but calls insertCalendarEvent1 with the
	 * constant 1.
	 */
	fun insertCalendarEvent1() {
		val webView: ScrollInterceptWebView? = fragment.delegateManager?.webViewSettingDelegate?.webView
		if (fragment.isAdded && webView != null) {
			viewModel?.insertCalendarEvent1(fragment, webView, 1)
		}
	}

	fun setCalendarRemind(calendarJson: String?, nativeJsProxy: JavaCallJs?) {
		if (!fragment.isAdded) {
			return
		}
		// The JSON is saved in the view model before the flag is set, because later steps read it
		// back from there. nativeJsProxy is not used here or in the sibling entry points.
		viewModel?.setCalendarJson(calendarJson)
		flag = 1
		checkCalendarPermission()
	}

	fun deleteCalendar(calendarJson: String?, nativeJsProxy: JavaCallJs?) {
		if (!fragment.isAdded) {
			return
		}
        viewModel?.setCalendarJson(calendarJson)
		flag = 4
		checkCalendarPermission()
	}

	fun getCalendarRemind(calendarJson: String?, nativeJsProxy: JavaCallJs?) {
		if (!fragment.isAdded) {
			return
		}
		viewModel?.setCalendarJson(calendarJson)
		flag = 2
		checkCalendarPermission()
	}

	/**
	 * 核对日历权限
	 */
	private fun checkCalendarPermission() {
		// Only flag 2 has an effect here: false is sent to the page at once, and a later
		// permission result with flag 2 may push true. Flags 1, 3 and 4 leave all work to the
		// permission result handling.
		val webView = fragment.delegateManager?.webViewSettingDelegate?.webView
		if (flag == 2) {
			JavaCallJsUtil.setCalendarStatu(false, webView)
		}
	}

    /**
     * Reads the JSON saved by an entry point. If it is null or empty, this fails with code 300 and
     * a string resource without calling CalendarProxy. Otherwise both outcomes of
     * CalendarProxy.getCalendarRemind are forwarded to back unchanged.
     */
    fun getCalendarRemind(back: ICalendarStatuCallBack?) {
        val calendarJson = if(viewModel == null) null else viewModel.calendarJson
        if (TextUtils.isEmpty(calendarJson)){
            back?.onFail(300,activity.resources.getString(R.string.webbrowser_calendar_insert_title) )
            return
        }
        CalendarProxy.getInstance().getCalendarRemind(activity, calendarJson, object : ICalendarStatuCallBack{
            override fun onSuccess(data: String?) {
                back?.onSuccess(data)
            }

            override fun onFail(code: Int, errorMsg: String?) {
                back?.onFail(code, errorMsg)
            }

        })
    }

	fun showCalendarRemindAlert(nativeJsProxy: JavaCallJs?) {
		if (!fragment.isAdded) {
			return
		}
		showCalendarRemind()
	}


	fun showCalendarRemind() {
		if (!fragment.isAdded || fragment.activity == null) {
			return
		}
		val webView: ScrollInterceptWebView? = fragment.delegateManager?.webViewSettingDelegate?.webView
		// Only the dialog's open click sets flag 3 and runs the check; close does nothing.
		fragment.delegateManager?.webViewSettingDelegate?.webBrowserDialog?.showCalendarDialog(fragment.activity,webView, object : CalendarDialog.OnOpenClick {
			override fun click(v: View?) {
				flag = 3
				checkCalendarPermission()
			}

			override fun close(v: View?) {

			}
		})

	}

}
