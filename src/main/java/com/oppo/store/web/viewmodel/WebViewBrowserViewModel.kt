/*
 * Backs a web browser screen with several jobs: it reports the user's id for statistics, adds and
 * deletes calendar reminders, downloads files or images, fetches and reports share data, and pulls
 * a return URL out of some redirect links. The calendar methods insertCalendarEvent and
 * deleteCalendarRemind read calendarJson, so setCalendarJson must run first. Calendar outcomes
 * reach the page through JavaCallJsUtil.getCalendarJs. Success is code 200; failure is another
 * code with a message. Network calls subscribe on the io scheduler and deliver results on the main
 * thread.
 */
package com.oppo.store.web.viewmodel

import android.app.Activity
import android.media.MediaScannerConnection
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.http.HttpUtils
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.calendar.CalendarProxy
import com.heytap.store.base.core.util.calendar.ICalendarDataCallBack
import com.heytap.store.base.core.util.calendar.ICalendarStatuCallBack
import com.heytap.store.base.core.util.calendar.bean.CalendarBean
import com.heytap.store.base.core.util.download.DownLoadTask
import com.heytap.store.base.core.util.download.DownloadManager
import com.heytap.store.base.core.util.file.FileUtils
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.thread.MainLooper
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.ToastUtils
import com.oppo.store.web.api.WebApiService
import com.oppo.store.web.browser.R
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.heytap.store.protobuf.Operation
import com.heytap.store.protobuf.Shares
import com.heytap.store.protobuf.UserInfo
import com.oppo.store.web.util.showPermissionTipsDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.net.URLDecoder
import java.util.HashMap

class WebViewBrowserViewModel : BaseViewModel() {

    /**
     * 是不是Tab页面
     */
    @JvmField var tabFlag : Boolean = true
    fun getTabFlag() = tabFlag

    /**
     * 添加日历用的bean json
     */
    @JvmField var calendarJson : String? = null
    /**
     * Call this before insertCalendarEvent or deleteCalendarRemind. Both return without telling
     * the page anything when the stored JSON is null or empty.
     */
    fun setCalendarJson(json: String?) { calendarJson = json }

    /**
     * Fetches the user info. Only a non-null, non-empty oid is logged in with StatisticsUtil and
     * written as the distinct id cookie for url. A missing or empty oid leaves both untouched.
     */
    fun bindSensorsId(url: String?) {
        HTStoreFacade.getInstance().networkProxy.getApiService(WebApiService::class.java)
                .openAvatar
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpResultSubscriber<UserInfo>() {
                    override fun onSuccess(userInfo: UserInfo) {
                        if (userInfo.oid != null && userInfo.oid.isNotEmpty()) {
                            StatisticsUtil.login(userInfo.oid)
                            HttpUtils.updateCookieDistinctId(ContextGetterUtils.getApp(), url, userInfo.oid)
                        }
                    }
                })
    }

    /**
     * Deletes calendar event id, shows a toast on the UI thread and reports to the page. The page
     * gets 200 with "success", or 102 with the failure text. A missing activity or view, or an id
     * below 1, returns with no toast and no page callback.
     */
    fun deleteCalendar(id: Int, view: WebView?, activity: FragmentActivity?) {
        if (activity == null || view == null) {
            return
        }
        if (id<1){
            return
        }
        if (CalendarProxy.getInstance().deleteCalendar(activity, id)) {
            activity.runOnUiThread {
                ToastUtils.show(ContextGetterUtils.getApp().resources.getString(R.string.webbrowser_calendar_delete_success), 0)
            }
            JavaCallJsUtil.getCalendarJs("200", "success",view)
        } else {
            activity.runOnUiThread {
                ToastUtils.show(ContextGetterUtils.getApp().resources.getString(R.string.webbrowser_calendar_delete_fail), 0)
            }
            JavaCallJsUtil.getCalendarJs("102", ContextGetterUtils.getApp().resources.getString(R.string.webbrowser_calendar_delete_fail),view)
        }
    }
    fun deleteCalendarRemind(fragment: Fragment?, webView: WebView?) {
        if (fragment == null || fragment.activity == null || !fragment.isAdded) return
        if (calendarJson.isNullOrEmpty()) {
            return
        }
        // The callback's result string is treated as the calendar event id and handed to
        // deleteCalendar.
        CalendarProxy.getInstance().getCalendarRemind(fragment.activity, calendarJson, object : ICalendarStatuCallBack {
            override fun onSuccess(result: String?) {
                // An empty result ends the flow with no message to the page.
                if (result.isNullOrEmpty()){
                    return
                }else{
                    // A non-numeric result such as "abc" makes toInt throw, so the page gets code
                    // 102 and no delete is attempted.
                    try {
                        deleteCalendar(result.toInt(),webView,fragment.activity)
                    }catch (ex:Exception){
                        JavaCallJsUtil.getCalendarJs("102", "未查询到日历",webView)
                    }

                }
            }

            // The library's failure message goes to the page unchanged, under code 102.
            override fun onFail(code: Int, msg: String?) {
                JavaCallJsUtil.getCalendarJs("102", msg,webView)
            }

        })
    }
    /**
     * Parses calendarJson into a CalendarBean and copies its fields into the string map that
     * CalendarProxy.insertCalendarEvent takes. On success it reports 200 to the page and shows a
     * toast. When event is 1, it also logs the sign-in reminder click and stores is_add_calendar
     * as true. It returns silently if the fragment, its activity, the JSON or the parsed bean is
     * missing.
     */
    fun insertCalendarEvent(fragment: Fragment?, webView: WebView, event: Int) {
        if (fragment == null || fragment.activity == null) return
        if (TextUtils.isEmpty(calendarJson)) return
        val calendarBean: CalendarBean? = GsonUtils.fromJson(calendarJson, CalendarBean::class.java)
        calendarBean ?: return
        val infoMap = HashMap<String, String>()
        infoMap["startTime"] = calendarBean.startTime
        infoMap["endTime"] = calendarBean.endTime
        infoMap["title"] = calendarBean.title
        infoMap["description"] = calendarBean.description
        infoMap["timeZone"] = calendarBean.timeZone
        // The minutes entry is filled from the bean's mutators field.
        infoMap["minutes"] = calendarBean.mutators
        infoMap["method"] = calendarBean.method
        infoMap["hasAlarm"] = calendarBean.hasAlarm
        infoMap["allDay"] = calendarBean.allDay
        infoMap["rrule"] = calendarBean.rrule
        CalendarProxy.getInstance().insertCalendarEvent(fragment, infoMap, object : ICalendarDataCallBack {
            override fun onSuccess(list: List<CalendarBean>?) {
                if (event == 1) {
                    StatisticsUtil.calendarRemindClk("签到日历提醒-开启成功", "弹窗")
                    SpUtil.putBooleanOnBackground("is_add_calendar", true)
                }
                calendarInsertSuccess(fragment, webView)
                MainLooper.runOnUiThread {
                    ToastUtils.show(ContextGetterUtils.getApp().resources.getString(R.string.webbrowser_calendar_insert_success), 0)
                }
            }

            // A null failure message is sent as an empty string, and the numeric code is passed
            // through as the page's result code.
            override fun onFail(code: Int, msg: String?) {
                calendarInsertFail(fragment, webView, code, msg?: "")
            }
        })
    }

    /**
     * Inserts a fixed sign-in reminder without using calendarJson. Its title comes from a string
     * resource and its description from the calendar_description preference, read asynchronously
     * with an empty default. Unlike insertCalendarEvent, it reports success to the page before
     * writing the event 1 statistics and flag.
     */
    fun insertCalendarEvent1(fragment: Fragment?, webView: WebView, event: Int) {
        if (fragment == null || fragment.activity == null) return
        SpUtil.getStringAsync("calendar_description", "", object : SpUtil.SpResultSubscriber<String>() {
            override fun onSuccess(calendarDescription: String) {
                val infoMap = HashMap<String, String>()
                infoMap["startTime"] = ""
                infoMap["endTime"] = ""
                infoMap["title"] = fragment.getString(R.string.webbrowser_sign_calendar)
                infoMap["description"] = calendarDescription
                infoMap["timeZone"] = ""
                // Numeric settings are passed as strings (minutes 0, method 1, hasAlarm 1, allDay
                // 0), since the map only holds strings.
                infoMap["minutes"] = "0"
                infoMap["method"] = "1"
                infoMap["hasAlarm"] = "1"
                infoMap["allDay"] = "0"
                infoMap["rrule"] = ""
                CalendarProxy.getInstance().insertCalendarEvent(fragment, infoMap, object : ICalendarDataCallBack {
                    override fun onSuccess(list: List<CalendarBean>?) {
                        calendarInsertSuccess(fragment, webView)
                        if (event == 1) {
                            StatisticsUtil.calendarRemindClk("签到日历提醒-开启成功", "弹窗")
                            SpUtil.putBooleanOnBackground("is_add_calendar", true)
                        }
                        MainLooper.runOnUiThread {
                            ToastUtils.show(ContextGetterUtils.getApp().resources.getString(R.string.webbrowser_calendar_insert_success), 0)
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        calendarInsertFail(fragment, webView, code, msg ?: "")
                    }
                })
            }
        })
    }

    /**
     * Skips the page callback once the fragment is detached or has lost its activity.
     */
    internal fun calendarInsertSuccess(fragment: Fragment?, view: WebView?) {
        if (fragment == null || fragment.activity == null || !fragment.isAdded) return
        JavaCallJsUtil.getCalendarJs("200", "success", view)
    }

    /**
     * Checks only isAdded, not the activity. The integer code becomes the page's string code, so 5
     * is sent as "5".
     */
    internal fun calendarInsertFail(fragment: Fragment?, view: WebView?, code: Int, msg: String) {
        if (fragment == null || !fragment.isAdded) return
        JavaCallJsUtil.getCalendarJs(code.toString() + "", msg, view)
    }

    /**
     * Chooses the path by substring. Any URL containing "pdf" or "Pdf" goes to DownloadManager
     * with no listener. Other URLs are saved under FileUtils.WEB_QR_CODE_PHOTO_PATH: a URL
     * containing ".jpg" (for example ".../a.jpg?x=1") is saved as web_photo.jpg, and anything else
     * (for example ".../a.jpeg") as web_photo.png.
     */
    private fun realDownFile(activity: Activity?, url: String?) {
        if (activity == null || url.isNullOrEmpty()) {
            return
        }
        if (url.contains("pdf") || url.contains("Pdf")) {
            DownloadManager.getInstance().download(activity, url, null)
        } else {
            var fileName = "web_photo.png"
            if (url.contains(".jpg")) {
                fileName = "web_photo.jpg"
            }
            var saveFileName = fileName
            DownloadManager.getInstance().download(activity, url, object : DownLoadTask.DownLoadListener<Any> {
                override fun onDownLoadStart() {}
                override fun updateProgress(o: Any?, bytesRead: Long, contentLength: Long) {}
                // After the download, the file is inserted into the media store's images and
                // passed to the media scanner. A toast says it was saved to the album. If no file
                // exists at the expected path, none of this happens.
                override fun onSuccess(o: Any?, type: Int) {
                    if (activity == null) {
                        return
                    }
                    var file = File(FileUtils.WEB_QR_CODE_PHOTO_PATH, saveFileName)
                    if (file.exists()) {
                        ToastUtils.show("图片已保存至相册", 0)
                        // A FileNotFoundException from insertImage is only printed, and the scan
                        // below still runs.
                        try {
                            MediaStore.Images.Media.insertImage(activity.contentResolver, file.absolutePath, saveFileName, null)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }

                        MediaScannerConnection.scanFile(activity, arrayOf(file.absolutePath), null, null)
                    }
                }

                override fun onFailure(cause: Any?, e: Throwable?) {

                }
            }, FileUtils.WEB_QR_CODE_PHOTO_PATH, saveFileName)
        }
    }

    /**
     * Stops when reCheckStoragePermission returns false, so nothing is downloaded until storage
     * permission is granted.
     */
    fun downLoadFile(activity: Activity, downUrl: String?) {
        if (!PermissionDialog.reCheckStoragePermission(activity, 109)) {
            return
        }


        // When the tips flag is set, a dialog explains the storage permission first. Only the
        // confirm button records key_sdk_permission_show and starts the download; cancel does
        // nothing.
        val needShowPermissionTips = AppConfig.getInstance().isNeedShowPermissionTips
        if (needShowPermissionTips) {
            showPermissionTipsDialog(activity, activity.getString(R.string.before_permission_ask_tips), activity.getString(
                    R.string.before_common_sdk_permission_storage, activity.getString(R.string.permission_store_sdk_name)),
                    activity.getString(R.string.pf_core_sure), {
                // 只有点击之后才能更新为true
                SpUtil.putBooleanOnBackground("key_sdk_permission_show", true)
                realDownFile(activity, downUrl)
            }, activity.getString(R.string.permission_dialog_cancel), {

            }, false)
        } else {
            realDownFile(activity, downUrl)
        }
    }
    /**
     * 获取分享信息
     */
    fun getShareInfo(fragment: Fragment?, url: String?) {
        // Fetches share data for url and logs the response. When the returned details list is null
        // or empty, it shows a toast saying the share content does not exist.
        HTStoreFacade.getInstance().networkProxy.getApiService(WebApiService::class.java)
                .getShareInfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpResultSubscriber<Shares>() {
                    override fun onSuccess(info: Shares) {
                        Log.d("sharetest", "onSuccess:$info")
                        if (info.details != null && info.details.isNotEmpty()){
                            info.details[0]
                        }else{
                            ToastUtils.show("分享内容不存在", 0)
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        super.onFailure(e)
                    }
                })
    }
    /**
     * 分享结果后上报
     */
    fun pushShareResult() {
        // Reports a finished share to the server, and the Operation it returns is not read.
        HTStoreFacade.getInstance().networkProxy.getApiService(WebApiService::class.java)
                .pushShareResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpResultSubscriber<Operation>() {
                    override fun onSuccess(operation: Operation) {
                    }
                })
    }

    /**
     * 获取真正的链接地址
     */
    fun getUrl(url: String):String{
        // Returns "" for empty input and for any URL containing neither of the two hosts checked
        // below.
        if (TextUtils.isEmpty(url)){
            return ""
        }
        var isAli = false
        var returnUrl = ""
        //跳支付宝是openapi.alipay.com需要截取
        if (url.contains("openapi.alipay.com")){
            isAli = true
        }
        //跳支付宝是mclient.alipay.com需要截取
        if (url.contains("mclient.alipay.com")){
            isAli = true
        }
        // If a URL contains both hosts, the first host's rule is used.
        if (isAli){
            var temp = ""
            // For the first host, takes the text between the encoded quit_url marker and the next
            // encoded separator, URL-decodes it and removes backslashes. If either marker is
            // missing, the result stays "".
            if (url.contains("openapi.alipay.com")){
                val split = url.split("quit_url%22%3A%22")
                if (split.size>1){
                    temp = split[1]
                    if (!TextUtils.isEmpty(temp)&&temp.contains("%22%2C%22")) {
                        val split1 = temp.split("%22%2C%22")
                        if (split1.size > 1) {
                            val first = URLDecoder.decode(split1[0])
                            returnUrl = first.replace("\\","")
                        }
                    }
                }
            }else{
                val split = url.split("show_url=")
                if (split.size>1){
                    temp = split[1]
                    if (!TextUtils.isEmpty(temp)&&temp.contains("&")) {
                        val split1 = temp.split("&")
                        if (split1.size > 1) {
                            val first = URLDecoder.decode(split1[0])
                            returnUrl = first
                        }
                    }
                }
            }
        }
        return returnUrl

    }
}
