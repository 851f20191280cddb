/*
 * Routes WebView browser-chrome events for a hosted page into the surrounding fragment's
 * delegates. Progress and titles go to the toolbar and progress bar, full-screen video goes to the
 * video delegate, and prompt messages go to the JS bridge handler. File-chooser and permission
 * requests are split between a face-verification path and an ordinary image picker. On the
 * face-verification path the incoming callbacks, params and permission request are kept in fields
 * and a helper is asked for camera permissions; enterOldModeFaceVerify or enterTrtcFaceVerify
 * later reads those fields. Activity and attachment state are read through the settings delegate.
 */
package com.oppo.store.web.client

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.platform.tools.ToastUtils
import com.oppo.store.web.SelectImageActivityWrapper
import com.oppo.store.web.WBH5FaceVerifyHelper
import com.oppo.store.web.WBH5FaceVerifySDK
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.delegate.DelegateManager
import com.oppo.store.web.delegate.WebVideoDelegate
import com.oppo.store.web.delegate.WebViewSettingDelegate
import com.oppo.store.web.jsbridge.jscalljava2.JsBridgeWebChromeClient
import com.oppo.store.web.jsbridge.jscalljava2.JsCallJava

@SuppressLint("NewApi")
class StoreJsBridgeWebChromeClient(
    val webViewSettingDelegate: WebViewSettingDelegate,
    var selectImageActivityWrapper: SelectImageActivityWrapper?,
    val webVideoDelegate: WebVideoDelegate?,
    val delegateManager: DelegateManager?
) : JsBridgeWebChromeClient() {
    /**
     * Kept from onShowFileChooser on the face-verification path and passed to the SDK by
     * enterOldModeFaceVerify when apiBelow21 is false.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Kept from openFileChooser on the face-verification path and passed to the SDK by
     * enterOldModeFaceVerify when apiBelow21 is true.
     */
    private var uploadMsg: ValueCallback<Uri>? = null
    /**
     * Set to the first accepted MIME type in onShowFileChooser, or to the given type in
     * openFileChooser.
     */
    private var acceptType: String? = null
    private var fileChooserParams: WebChromeClient.FileChooserParams? = null
    /**
     * Last permission request seen, whatever its origin; enterTrtcFaceVerify grants it or, when
     * null, navigates back.
     */
    private var request: PermissionRequest? = null

    // 人脸识别相关对象
    @JvmField var wbh5FaceVerifyHelper: WBH5FaceVerifyHelper? = null
    /**
     * Without a helper, the face-verification paths still store their state but request no
     * permissions.
     */
    fun setWbh5FaceVerifyHelper(helper: WBH5FaceVerifyHelper?) { wbh5FaceVerifyHelper = helper }
    private var webView: WebView? = null
    /**
     * Kept, together with callback, when the location permission check fails, leaving the
     * geolocation prompt unanswered here.
     */
    var origin: String? = null
    var callback: GeolocationPermissions.Callback? = null
    /**
     * 进入 腾讯人脸识别 老版本模式
     *
     * @param apiBelow21
     */
    fun enterOldModeFaceVerify(apiBelow21: Boolean): Boolean {

        // Picks the SDK call by the callback style the page used: the single-Uri callback from
        // openFileChooser or the array callback from onShowFileChooser. It returns false when the
        // SDK call reports failure.
        if (apiBelow21) {
            val isSuccess: Boolean = WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, activity)
            if (isSuccess) {
                return true
            }
        } else {
            val isSuccess = WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, activity, fileChooserParams)
            if (isSuccess) {
                return true
            }
        }
        return false
    }

    /**
     * 进入 腾讯人脸识别 trtc 模式
     */
    fun enterTrtcFaceVerify() {
        // Resources are granted only for an HTTPS request from the host checked below; a request
        // with a null origin is left ungranted.
        if (request != null && request!!.origin != null) {
            val requestOrigin = request!!.origin
            if ("https".equals(requestOrigin.scheme, ignoreCase = true) &&
                "miniprogram-kyc.tencentcloudapi.com".equals(requestOrigin.host, ignoreCase = true)
            ) {
                request!!.grant(request!!.resources)
            }
        } else if (request == null) {
            if (webView != null && webView!!.canGoBack()) {
                webView!!.goBack()
            }
        }
    }


    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        //地理位置权限
        val isReqPermission: Boolean = PermissionDialog.reCheckLocationPermission(
            activity,
            11
        )
        if (isReqPermission) {
            callback.invoke(origin, true, false)
        } else {
            this.callback = callback
            this.origin = origin
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        if (webVideoDelegate != null) {
            webVideoDelegate.hideCustomView()
        }
    }

    @SuppressLint("WrongConstant")
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // Returning false when the fragment is detached lets the WebView apply its default alert
        // handling.
        if (!isAdded) {
            return false
        }
        // The message appears both as a toast and in a non-cancelable dialog; result.confirm runs
        // only from the OK button, so the page's alert stays pending until it is pressed.
        ToastUtils.show(message, Toast.LENGTH_SHORT)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Alert")
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            result.confirm()
            dialog.dismiss()
        }
        builder.setCancelable(false)
        builder.create().show()
        return true
    }

    override fun onJsPrompt(
        view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult
    ): Boolean {
        // The prompt is confirmed at once and its message is dispatched as a bridge call, with a
        // null handler if the delegate has none.
        result.confirm()

        JsCallJava.newInstance()
            .call(view, webViewSettingDelegate.mJsCallJavaMessageHandler?.getWeakHandler(), message)
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // Stored before the origin check, so enterTrtcFaceVerify sees non-face requests too; only
        // face-verification origins trigger the camera permission request.
        this.request = request
        if (request?.origin != null && WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(request.origin.toString())) {
            this.request = request
            if (null != wbh5FaceVerifyHelper) {
                wbh5FaceVerifyHelper!!.requestCameraPermission()
            }
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (!isAdded) {
            return
        }
        val webBrowserBinding: FragmentWebBrowserBinding? = webViewSettingDelegate.binding

        webBrowserBinding?.progressBarBrowser?.progress = newProgress
        // At 100 the first tab is selected, the toolbar title is set from the current URL, and the
        // progress bar is hidden.
        if (newProgress == 100) {
            delegateManager?.toolBarDelegate?.setFirstSelectTab(true)
            delegateManager?.toolBarDelegate?.setTitle(view, view.url)
            webViewSettingDelegate.binding?.progressBarBrowser?.visibility = View.GONE
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        delegateManager?.toolBarDelegate?.setReceivedTitle(title)
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        if (webVideoDelegate != null) {
            webVideoDelegate.showCustomView(view, callback)
        }
    }

    override fun onShowFileChooser(
        webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        // A missing or empty accept list skips face detection and opens the general selector.
        if (fileChooserParams.acceptTypes != null && fileChooserParams.acceptTypes.isNotEmpty()) {
            acceptType = fileChooserParams.acceptTypes[0]
            if (WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(webView, fileChooserParams, null)) {
                this.webView = webView
                this.filePathCallback = filePathCallback
                this.fileChooserParams = fileChooserParams
                if (null != wbh5FaceVerifyHelper) {
                    wbh5FaceVerifyHelper!!.requestCameraAndSomePermissions(acceptType, false)
                }
                return true
            } else {
                // If the wrapper already holds a callback, this returns true without storing the
                // new one.
                if (selectImageActivityWrapper?.filePathCallback != null) return true
                selectImageActivityWrapper?.filePathCallback = filePathCallback
                if (acceptType.isNullOrEmpty()) {
                    selectImageActivityWrapper?.onlyGoChoosImg()
                } else if (acceptType!!.startsWith("image/*") && fileChooserParams.isCaptureEnabled) {
                    selectImageActivityWrapper?.onlyGoCamera(true)
                } else {
                    selectImageActivityWrapper?.selectImage()
                }
            }
        } else {
            selectImageActivityWrapper?.selectImage()
        }
        // Returning true tells the WebView the chooser is handled here, so the callback has to be
        // answered later by the wrapper or the face flow.
        return true
    }

    /**
     * Older single-callback chooser entry; face detection here checks only the accept type.
     */
    fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
        val isTencentH5 = WBH5FaceVerifySDK.getInstance().isTencentH5FaceVerify(null, null, acceptType)
        if (isTencentH5) {
            this.uploadMsg = uploadMsg
            this.acceptType = acceptType
            if (null != wbh5FaceVerifyHelper) {
                wbh5FaceVerifyHelper!!.requestCameraAndSomePermissions(acceptType, true)
            }
        } else {
            // As in onShowFileChooser, an upload callback already held by the wrapper makes this
            // return without storing the new one.
            if (selectImageActivityWrapper?.getUploadFileCallback() != null) return
            selectImageActivityWrapper?.setUploadFileCallback(uploadMsg)
            selectImageActivityWrapper?.selectImage()
        }
    }

    /**
     * Both properties read through the settings delegate; isAdded guards the alert and progress
     * handlers against a detached fragment.
     */
    val activity: FragmentActivity
        get() = webViewSettingDelegate.activity

    val isAdded: Boolean
        get() = webViewSettingDelegate.isAdded
}
