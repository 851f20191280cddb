/*
 * Routes permission results from WebBrowserFragment by request code. Location, camera, storage and
 * calendar codes each go to their own handler, codes 10 and 109 go to PermissionUtil, and any
 * other code is ignored. Each handler reads only the first grant result. Location results answer
 * both the web chrome client's stored callback and the JS proxy. Calendar results use
 * CalendarHelper.flag to choose which pending calendar action to finish.
 */
package com.oppo.store.web.helper

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.heytap.store.base.core.util.calendar.ICalendarStatuCallBack
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.base.core.util.permission.PermissionUtil
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.browser.R
import com.oppo.store.web.delegate.DelegateManager
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.widget.ScrollInterceptWebView

object PermissionsResultHelper {

	fun onFragmentRequestPermissionsResult(
			fragment: WebBrowserFragment,
			requestCode: Int,
			permissions: Array<out String>,
			grantResults: IntArray,
			calendarHelper: CalendarHelper?,
			checkLocationPermissionCb: JavaCallJs?
	) {
		// permissions is passed on only for codes 10 and 109; the other handlers look at
		// grantResults alone.
		when (requestCode) {
			11 -> {
				handleLocationPermission(
						fragment.requireActivity(),
						grantResults,
						checkLocationPermissionCb,
						fragment.delegateManager
				)
			}

			14 -> {
				handleCameraPermission(fragment, grantResults)
			}

			108 -> {
				handleStoragePermission(fragment, grantResults)
			}

			10 -> {
				PermissionUtil.onRequestPermissionsResult(
						fragment.requireActivity(),
						requestCode,
						permissions,
						grantResults
				)
			}

			109 -> {
				PermissionUtil.onRequestPermissionsResult(
						fragment.requireActivity(),
						requestCode,
						permissions,
						grantResults
				)
			}

			106 -> {
				handleCalendarPermission(
						fragment,
						grantResults,
						calendarHelper,
						fragment.delegateManager
				)
			}
		}
	}

	private fun handleLocationPermission(
			activity: FragmentActivity,
			grantResults: IntArray,
			nativeJsProxy: JavaCallJs?,
			delegateManager: DelegateManager?
	) {
		// An empty result, as on a cancelled request, leaves both callbacks unanswered.
		if (grantResults.isEmpty()) {
			return
		}
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// The chrome client's stored callback gets its saved origin, true and false. If no
			// callback is stored, nothing is invoked.
			delegateManager?.webViewSettingDelegate?.storeJsBridgeWebChromeClient?.callback?.invoke(
					delegateManager.webViewSettingDelegate?.storeJsBridgeWebChromeClient?.origin,
					true,
					false
			)
			if (nativeJsProxy!= null) {
				JavaCallJs.invokeJsCallback(nativeJsProxy, true, null, null)
			}
		} else {
			// On denial, a dialog about location use is shown and closes on click. Both callbacks
			// then receive false, and the JS one also gets an error message.
			PermissionDialog().showCalensarDialog(activity, activity.resources.getString(R.string.permission_location_dialog_context)) { dialog, _ ->
				dialog.dismiss()
			}?.show()
			delegateManager?.webViewSettingDelegate?.storeJsBridgeWebChromeClient?.callback?.invoke(
					delegateManager.webViewSettingDelegate?.storeJsBridgeWebChromeClient?.origin,
					false,
					false
			)
			if (nativeJsProxy!= null) {
				JavaCallJs.invokeJsCallback(nativeJsProxy, false, null, "The user denied permission.")
			}
		}
	}

	private fun handleCameraPermission(
			fragment: WebBrowserFragment,
			grantResults: IntArray
	) {
		// Unlike storage, an empty result counts as denial here: the pending image selection is
		// cancelled and the camera dialog is shown.
		if (grantResults.isEmpty().not() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			fragment.selectImageActivityWrapper?.openSystemCamera()
		} else {
			fragment.selectImageActivityWrapper?.onCancelSelectImage()
			PermissionUtil.showCameraDialog(fragment.requireActivity())
		}
	}

	private fun handleStoragePermission(fragment: WebBrowserFragment, grantResults: IntArray) {
		// Only an explicit denial shows the write dialog. A grant or an empty result does nothing
		// further.
		if (!grantResults.isEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			PermissionUtil.showWriteDialog(fragment.requireActivity())
		}
	}

	private fun handleCalendarPermission(
			fragment: WebBrowserFragment,
			grantResults: IntArray,
			helper: CalendarHelper?,
			delegateManager: DelegateManager?
	) {
		val webView: ScrollInterceptWebView? = delegateManager?.webViewSettingDelegate?.webView
		// An empty result counts as denial and shows the calendar dialog in the else branch.
		if (!grantResults.isEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// Flag 1 is tested on its own, while flags 3, 2 and 4 form one chain, so at most one
			// action runs. For example, flag 2 fetches the reminder and pushes true for non-empty
			// data, or false for null or empty data and on failure.
			if (helper?.flag == 1) {
				helper?.insertCalendarEvent()
			}
			if (helper?.flag == 3) {
				helper?.insertCalendarEvent1()
			} else if (helper?.flag == 2) {
				helper?.getCalendarRemind(object : ICalendarStatuCallBack {
					override fun onSuccess(data: String?) {
						// The callback may arrive after the fragment is detached, and then no
						// status is pushed.
						if (!fragment.isAdded) {
							return
						}
						if (data.isNullOrEmpty()) {
							JavaCallJsUtil.setCalendarStatu(false, webView)
						}else {
							JavaCallJsUtil.setCalendarStatu(true, webView)
						}
					}

					override fun onFail(code: Int, errorMsg: String?) {
						if (fragment.isAdded) {
							JavaCallJsUtil.setCalendarStatu(false, webView)
						}
					}
				})
			} else if (helper?.flag == 4) {
				// Delete goes through fragment.viewModel rather than through the helper.
				fragment.viewModel.deleteCalendarRemind(fragment, webView)
			}
		} else {
			delegateManager?.webViewSettingDelegate?.webBrowserDialog?.showCalensarDialog(fragment.requireActivity(), webView)
		}
	}
}
