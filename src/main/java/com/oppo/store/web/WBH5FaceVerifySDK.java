/*
 * Recognises the face-verify page's video requests and fulfils them by recording with the system
 * camera, then hands the video Uri back to the page. One shared instance holds the pending
 * callback from recordVideoForApiBelow21 or recordVideoForApi21 until receiveH5FaceVerifyResult,
 * which the host must call with activity results. The single-Uri callback and the array callback
 * are kept separately, and each is answered once and then cleared.
 */
package com.oppo.store.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页人脸核身（云端 H5 核身页面）需要的本机录像：识别核身页面发起的录像请求，用系统相机录像并把视频交回网页。
 */
public class WBH5FaceVerifySDK {

    /**
     * Request code for the recording; receiveH5FaceVerifyResult returns false for any other code.
     */
    public static final int VIDEO_REQUEST = 0x11;
    /** 云端核身页面所在域名 */
    private static final String FACE_VERIFY_HOST = "miniprogram-kyc.tencentcloudapi.com";

    /**
     * A single instance, so the callback stored when recording starts is still present when the
     * result comes back through another object.
     */
    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    private ValueCallback<Uri> uploadMsg;
    private ValueCallback<Uri[]> filePathCallback;

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    /** 发起权限请求的页面是否为核身页面 */
    public boolean isTencentH5FaceVerify(String origin) {
        if (origin == null) {
            return false;
        }
        // Only the host is compared, ignoring case, so the scheme, path and query do not matter;
        // an origin without a host gives false.
        String host = Uri.parse(origin).getHost();
        return host != null && host.equalsIgnoreCase(FACE_VERIFY_HOST);
    }

    /** 选择文件的请求是否为核身页面要求的录像 */
    public boolean isTencentH5FaceVerify(WebView webView, WebChromeClient.FileChooserParams params, String acceptType) {
        String type = acceptType;
        // An explicit acceptType wins; otherwise the first of the chooser's accept types is used.
        if (type == null && params != null && params.getAcceptTypes() != null && params.getAcceptTypes().length > 0) {
            type = params.getAcceptTypes()[0];
        }
        if (type == null || !type.startsWith("video/")) {
            return false;
        }
        // With no WebView to check, any video request is accepted.
        return webView == null || isTencentH5FaceVerify(webView.getUrl());
    }

    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if (activity == null || uploadMsg == null) {
            return false;
        }
        this.uploadMsg = uploadMsg;
        return startRecord(activity);
    }

    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams params) {
        if (activity == null || filePathCallback == null) {
            return false;
        }
        this.filePathCallback = filePathCallback;
        return startRecord(activity);
    }

    /** 录像结果交回网页；不是录像请求时返回 false */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) {
            return false;
        }
        // A cancelled result, or one without data, becomes null, and both callbacks receive it as
        // a cancel.
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(result);
            uploadMsg = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            filePathCallback = null;
        }
        return true;
    }

    private boolean startRecord(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // If no app can handle video capture, false is returned and nothing is started.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, VIDEO_REQUEST);
        return true;
    }
}
