/*
 * Gives the embedded web page access to app features: the clipboard, location, payment, barcode
 * scanning, screen orientation, risk-control request signing and a device fingerprint. Each
 * JSBridgeInterface method takes the page's JSON argument and the name of a JavaScript callback.
 * Most of them reply through the manager's invokeJavaScriptCallback, with code 0 and an empty
 * message on success, or a nonzero code and a message on failure. The manager's WebView supplies
 * the context, and several methods cast it to Activity. UI and callback work is posted with
 * MainLooper.runOnUiThread, while header signing runs on a background executor.
 */
package com.oppo.store.web.jsbridge.jscalljava

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.location.LocationManager
import android.provider.Settings
import android.text.TextUtils
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.base.core.util.RiskControlUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.base.core.util.thread.AppThreadExecutor
import com.heytap.store.base.core.util.thread.MainLooper
import com.heytap.store.pay.IStorePayService
import com.heytap.store.platform.barcode.ScanScheduler
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.location.base.ILocation
import com.heytap.store.platform.location.base.entity.LocationInfo
import com.heytap.store.platform.location.base.listener.LocationListener
import com.heytap.store.platform.tools.ContextGetterUtils
import com.oppo.store.web.browser.R
import com.oppo.store.web.util.showPermissionTipsDialog
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * heytap应用内业务统一接口类
 */
class HeyTapBusinessJSInterface(val mHeyTapJSInterfaceManager: HeyTapJSInterfaceManager) {

    /**
     * 获取剪切板内容
     *  "text": ""
     */
    @JSBridgeInterface
    fun clipboard(json: JSONObject?, jsCallbackMethodName: String?) {
        // A null argument returns without any callback; apart from that check, the argument's
        // contents are not read.
        if (json == null) return

        // The clipboard is read on the calling thread, and only the reply is posted to the UI
        // thread.
        val clipboardContent = DeviceInfoUtil.getClipboardContent(mHeyTapJSInterfaceManager.webView.context)
        MainLooper.runOnUiThread {
            try {
                val returnArg = JSONObject()
                returnArg.put("text", clipboardContent)
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 0, "", returnArg)
            } catch (e: JSONException) {
                // Code 1 with the exception message is the reply this class gives whenever
                // building the JSON result throws.
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, e.message)
            }
        }

    }

    /**
     * 基础定位能力
     */
    @JSBridgeInterface
    fun getLocation(json: JSONObject?, jsCallbackMethodName: String?) {
        // The permission re-check needs an Activity, so the WebView's context is cast to one.
        val context = mHeyTapJSInterfaceManager.webView.context
        // Location is attempted only when the re-check returns true; otherwise the method ends
        // without a callback to the page.
        if (PermissionDialog.reCheckLocationPermission(context as Activity,
                11)) {
            // When permission tips are enabled, the explanation dialog appears first and locating
            // starts only from its confirm action; its cancel action does nothing.
            if (AppConfig.getInstance().isNeedShowPermissionTips) {
                showPermissionTipsDialog(context, context.getString(R.string.before_permission_ask_tips),
                    context.getString(R.string.before_common_sdk_permission_location, context.getString(R.string.permission_store_sdk_name)),
                    context.getString(R.string.pf_core_sure), {
                        // Stores, in the background, the flag that the SDK permission explanation
                        // has been shown.
                        SpUtil.putBooleanOnBackground("key_sdk_permission_show", true)
                        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        // Only the GPS provider is checked; if it is off, the user gets a settings
                        // prompt and the page receives no callback.
                        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                            val locationService = HTAliasRouter.getInstance().getService(ILocation::class.java)
                            // The router may return no location service, in which case the ?.
                            // calls skip both init and start and nothing is reported.
                            locationService?.init(ContextGetterUtils.getApp())
                            locationService?.startLocation(object : LocationListener<LocationInfo> {
                                override fun onSuccess(locationInfo: LocationInfo?) {
                                    val returnArg = JSONObject()
                                    try {
                                        returnArg.put("type", 0)
                                        // If locationInfo is null, put receives null and org.json
                                        // drops the key, so the page gets only {"type":0}.
                                        returnArg.put("lat", locationInfo?.latitude)
                                        returnArg.put("lng", locationInfo?.longitude)
                                        mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 0, "", returnArg)
                                    } catch (e: JSONException) {
                                        mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, e.message)
                                    }
                                }

                                override fun onFailed(code: Int, message: String) {
                                    // The provider's failure code and message are forwarded
                                    // unchanged, so the page can receive codes other than 1.
                                    mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, code, message)
                                }
                            })
                        }else{
                            // This dialog offers to open settings or to decline, and the back key
                            // cannot dismiss it.
                            COUIAlertDialogBuilder(context).setTitle("此服务需要开启定位服务，请前往设置")
                                .setPositiveButton("开启设置"){ dl , which ->
                                    context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                    // The positive button opens the system location source
                                    // settings; the page is not told about either choice.
                                    dl.dismiss()
                                }
                                .setNegativeButton("禁止") { dl, which ->
                                    dl.dismiss()
                                }
                                .setOnKeyListener { dialog, keyCode, event -> true } //不响应返回键，使用户必须在两个选项中选择一个
                                .create().show()
                        }
                    },
                    context.getString(R.string.permission_dialog_cancel),
                    {}, false)
            } else {
                // Same flow as the confirm action above, but without the tips dialog and without
                // writing the shown flag.
                val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    val locationService = HTAliasRouter.getInstance().getService(ILocation::class.java)
                    locationService?.init(ContextGetterUtils.getApp())
                    locationService?.startLocation(object : LocationListener<LocationInfo> {
                        override fun onSuccess(locationInfo: LocationInfo?) {
                            val returnArg = JSONObject()
                            try {
                                returnArg.put("type", 0)
                                returnArg.put("lat", locationInfo?.latitude)
                                returnArg.put("lng", locationInfo?.longitude)
                                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 0, "", returnArg)
                            } catch (e: JSONException) {
                                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, e.message)
                            }
                        }

                        override fun onFailed(code: Int, message: String) {
                            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, code, message)
                        }
                    })
                } else {
                    COUIAlertDialogBuilder(context).setTitle("此服务需要开启定位服务，请前往设置")
                        .setPositiveButton("开启设置") { dl, which ->
                            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                            dl.dismiss()
                        }
                        .setNegativeButton("禁止") { dl, which ->
                            dl.dismiss()
                        }
                        .setOnKeyListener { dialog, keyCode, event -> true } //不响应返回键，使用户必须在两个选项中选择一个
                        .create().show()
                }
            }
        }
    }


    /**
     * 支付接口：
     *  url：含有超链接的抽象页，需要调用deeplink至支付详情页面进行结算
     *  form：form参数
     */
    @JSBridgeInterface
    fun heytapPay(json: JSONObject?, jsCallbackMethodName: String?) {
        if (json == null) return
        // optString gives empty strings for a missing url or form, and these are passed on without
        // a check.
        val deeplink = json.optString("url")
        val params = json.optString("form")
        val payService = HTAliasRouter.getInstance().getService(IStorePayService::class.java)
        val context = mHeyTapJSInterfaceManager.webView.context
        // A null context ends the call before any payment starts or any event subscription is
        // made.
        if (context == null) {
            return
        }
        if (payService != null) {
            // The pay module receives both the deeplink and the form parameters.
            payService.startHeytapPayWeb(context as Activity, deeplink, params)
        } else {
            // 支付模块不存在时通过deeplink跳转
            MainLooper.runOnUiThread {
                // Without the pay module, only the url is used and the form parameters are not
                // passed on.
                DeeplinkHelper.navigation(context as Activity, deeplink)
            }
        }
        // The reply fires on the first RxBus event tagged heytapResponse after this subscription
        // is made, and take(1) ends the stream after it. The page always gets code 0 with an empty
        // object, whatever the event carries.
        RxBus.get().register(RxBus.Event::class.java).filter { it?.tag == "heytapResponse" }.take(1).subscribe {
            if (it?.tag == "heytapResponse") {
                //支付回调
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName,
                    0, "", JSONObject())
            }
        }
    }

    /**
     * 扫一扫接口（二维码识别）
     */
    @JSBridgeInterface
    fun scanCode(json: JSONObject?, jsCallbackMethodName: String?) {
        // A null argument is ignored; otherwise its contents are unused.
        json?.let {
            val scheduler = ScanScheduler.getInstance()
            // The callback is registered before scanBarCode starts the scan, so the result has
            // somewhere to go.
            scheduler.setScanCallback {
                try {
                    val returnArg = JSONObject()
                    // Null and empty results both become "code": "", so the key is always present;
                    // putting null would drop it.
                    if (TextUtils.isEmpty(it)) {
                        returnArg.put("code", "")
                    } else {
                        returnArg.put("code", it)
                    }
                    mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 0, "", returnArg)
                    // Clearing the callback after a successful reply stops it from answering the
                    // page again; the catch path leaves it set.
                    scheduler.setScanCallback(null)
                } catch (e: Exception) {
                    mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName,
                        1, e.message)
                    e.printStackTrace()
                }
            }
            // Scanning is launched from the WebView's context, cast to Activity.
            scheduler.scanBarCode(
                mHeyTapJSInterfaceManager.webView.context as Activity
            )
        }
    }

    /**
     * 设置横竖屏
     *  {"isLandScape": true/false} true为横屏，false或未传时按竖屏处理
     */
    @JSBridgeInterface
    fun setFullScreenOrientationModel(data: JSONObject, jsCallbackMethodName: String?) {
        val context = mHeyTapJSInterfaceManager.webView.context
        // Contexts that are not an Activity return silently; this method never calls back to the
        // page.
        val activity = context as? Activity ?: return
        // A missing key defaults to false, e.g. {} gives portrait and {"isLandScape": true} gives
        // landscape.
        val result = data.optBoolean("isLandScape", false)
        if (result) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * 支持H5至APP获取风控生成签名的请求头
     * h5 data e.g. {"header": {"signDataDisable":"1","vcode":395,"vname":"5.3.8"},
     *                      "body": "", "url": "...", "type":"POST"}
     */
    @JSBridgeInterface
    fun buildSignHeaders(json: JSONObject?, jsCallbackMethodName: String?) {
        // Signing runs as a background task, so every reply, including the null-argument error, is
        // sent from that thread.
        AppThreadExecutor.getInstance().executeNormalTask {
            val data = json
            if (data == null) {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName,
                    1, "h5 data is empty")
                return@executeNormalTask
            }
            // url is a var because a non-JSON body may be appended to it below.
            var url = data.optString("url")
            if (TextUtils.isEmpty(url)) {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName,
                    1, "url is empty")
                return@executeNormalTask
            }
            val jsonStr = data.optString("header")
            val headerMap = HashMap<String, String>()
            // The header object's JSON text is parsed into a map; if parsing yields no map, an
            // empty one is used and signing proceeds with no extra headers.
            val tempMap = GsonUtils.jsonToObject(jsonStr, headerMap.javaClass) as? Map<*, *> ?: emptyMap<Any, Any>()
            for (entry in tempMap.keys) {
                // Keys are cast to String and values are converted with toString, so a numeric
                // field such as vcode is passed on as text.
                headerMap[entry as String] = tempMap[entry].toString()
            }
            var body = data.optString("body")
            // 非JSON格式的body拼接到url参数中
            if (!TextUtils.isEmpty(body) && !GsonUtils.isJSONValid(body)) {
                // Example: url "/pay?x=1" with body "k=v" becomes "/pay?x=1&k=v", or "/pay?k=v"
                // when url has no "?". The body is then cleared so it is not signed twice.
                url = if (url.contains("?")) "${url}&${body}" else "${url}?${body}"
                body = ""
            }
            // The method is upper-cased, e.g. "post" becomes "POST"; a missing type gives an empty
            // string.
            val method = data.optString("type").uppercase(Locale.getDefault())

            // The signer gets the app context, the method, the possibly emptied body, the possibly
            // extended url and the page's extra headers.
            val headers = RiskControlUtil.getCommonSignHeaders(ContextGetterUtils.getApp(), method, body, url, headerMap)
            // A null or empty header map is reported as failure code 1 instead of an empty
            // success.
            if (headers == null || headers.isEmpty()) {
                mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName,
                    1, "get sign header is empty")
                return@executeNormalTask
            }
            // Each signed header becomes one field of the success payload.
            val jsObject = JSONObject(headers)
            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 0,
                "", jsObject)
        }
    }


    /**
     * 设备指纹
     * 用于提供h5环境获取设备指纹的能力
     * h5 data e.g.  {}
     */
    @JSBridgeInterface
    fun deviceFingerprint(json: JSONObject?, jsCallbackMethodName: String?) {
        // A null argument returns without a callback; an empty object such as {} is enough to
        // proceed.
        if (json == null) return
        // The token request starts on the UI thread, and the risk-control error code and message
        // are forwarded unchanged.
        MainLooper.runOnUiThread {
            val context = mHeyTapJSInterfaceManager.webView.context
            RiskControlUtil.getToken(context, object : RiskControlUtil.IRiskResultCallback {
                override fun onFail(errorCode: Int, errorMessage: String) {
                    mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, errorCode, errorMessage)
                }

                override fun onSuccess(token: String) {
                    try {
                        val returnArg = JSONObject()
                        // The fingerprint token is returned to the page under the key "fp".
                        returnArg.put("fp", token)
                        mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 0,
                            "", returnArg)
                    } catch (e: JSONException) {
                        mHeyTapJSInterfaceManager.invokeJavaScriptCallback(jsCallbackMethodName, 1, e.message)
                    }
                }
            })
        }
    }

    @JSBridgeInterface
    fun sobotService(json: JSONObject?, jsCallbackMethodName: String?) {}

    companion object {
        private val TAG = HeyTapBusinessJSInterface::class.java.simpleName
    }
}
