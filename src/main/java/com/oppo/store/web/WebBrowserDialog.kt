/*
 * Builds and shows the dialogs the web browser needs: an SSL warning, a calendar reminder prompt,
 * and a dialog that sends the user to calendar permission settings. Each method returns without
 * doing anything when its context (and, for the calendar dialogs, its web view) is null. The
 * instance keeps the last dialog of each kind. The CalendarDialog is created once and reused, so
 * its click wrapper and its exposure statistics belong only to the first call.
 */
package com.oppo.store.web

import android.content.Context
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.GotoSettingsUtil
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.dialog.CalendarDialog
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.oppo.store.web.browser.R
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil

class WebBrowserDialog {

    private  var cacheDialog: AlertDialog? = null
    private  var calendarDialog:AlertDialog? = null
    var calendarDialog1: CalendarDialog? = null

    @Suppress("DEPRECATION")
    fun showSslErrorDialog(mContext: Context?, handler: SslErrorHandler, url: String?) {

        if(mContext == null){
            return
        }

        // Either button dismisses the dialog and calls cancel on the handler.
        var dialog = COUIAlertDialogBuilder(mContext)
            .setTitle(R.string.webbrowser_safe_taps)
            .setMessage(R.string.webbrowser_safe_taps_content)
            .setNegativeButton(
                R.string.webbrowser_safe_taps_cancel
            ) { dialog, which ->
                dialog.dismiss()
                handler.cancel()
            }
            .setPositiveButton(
                R.string.webbrowser_safe_taps_allow
            ) { dialog, which ->
                dialog.dismiss()
                handler.cancel()
            }
            .create()
        cacheDialog = dialog
        if (cacheDialog != null) {
            cacheDialog!!.show()
        }
    }

    fun showCalendarDialog(mContext: Context?, mWebView: WebView?,  click: CalendarDialog.OnOpenClick?) {
        if(mContext == null || mWebView == null){
            return
        }
        // On the first call the dialog is created, shown and logged for exposure, and the caller's
        // callbacks are wrapped. Later calls only show it again and store the "is_show_calendar"
        // flag in the background.
        if(calendarDialog1 == null) {

            calendarDialog1 = CalendarDialog(mContext)
            calendarDialog1!!.show()
            StatisticsUtil.calendarRemindExp("签到日历提醒弹窗曝光", null)
            StatisticsUtil.calendarRemindExp("签到日历提醒的开启来源（弹框）")
            calendarDialog1!!.setOpenClick(object : CalendarDialog.OnOpenClick {
                // The caller is notified first, and then the dialog is dismissed.
                override fun click(view: View?) {
                    click?.click(view)
                    calendarDialog1!!.dismiss()
                }

                override fun close(view: View?) {
                    click?.close(view)
                    // The close path informs the page through getCalendarJs with the same
                    // arguments that the permission dialog below uses.
                    JavaCallJsUtil.getCalendarJs("300", "close", mWebView)
                }

            })
        }else{
            calendarDialog1!!.show()
            SpUtil.putBooleanOnBackground("is_show_calendar",true)
        }
    }

    /**
     * 统一权限管理
     */
    fun showCalensarDialog(mContext: Context?,mWebView: WebView?)
    {
        if(mContext == null ||  mWebView == null){
            return
        }
        calendarDialog = AlertDialog.Builder(mContext)
            .setTitle(R.string.webbrowser_taps)
            .setMessage(R.string.permission_calendar_dialog_context)
            .setPositiveButton(
                R.string.webbrowser_taps_allow
            ) { dialog, which ->
                JavaCallJsUtil.getCalendarJs("300", "close", mWebView)
                // Both buttons first send the page the close callback, and only the allow button
                // then opens the app's permission settings.
                GotoSettingsUtil.goToPermission(mContext)
                dialog.dismiss()

            }
            .setNegativeButton(
                R.string.webbrowser_taps_cancel
            ) { dialog, which ->
                JavaCallJsUtil.getCalendarJs("300", "close", mWebView)
                dialog.dismiss()
            }
            .setOnKeyListener { dialog, keyCode, event ->  //拦截所有按键
                true
            }
            .create()
        // The key listener returns true for every key, back included, so the dialog can be closed
        // only through its two buttons.
        if (calendarDialog != null) {
            calendarDialog!!.show()
        }
    }
}
