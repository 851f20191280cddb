/*
 * Obtains the runtime permissions a web face-verify flow needs before handing off to the chrome
 * client: camera only for the real-time mode, camera plus microphone for the recorded-video mode.
 * When the permissions are already held it proceeds at once; otherwise the host must forward
 * onRequestPermissionsResult here. The recorded-video path reports to WBH5FaceVerifySDK, which
 * receives activity results through onActivityResult, and gets a cancel result when the mode
 * cannot start.
 */
package com.oppo.store.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.oppo.store.web.client.StoreJsBridgeWebChromeClient;

/**
 * 网页人脸核身的权限申请：拿到相机（与录音）权限后让 StoreJsBridgeWebChromeClient 进入核身。
 */
public class WBH5FaceVerifyHelper {

    /**
     * These request codes tell the two flows apart in onRequestPermissionsResult.
     */
    private static final int PERMISSION_TRTC = 0x1801;
    private static final int PERMISSION_RECORD = 0x1802;

    private final FragmentActivity activity;
    private final StoreJsBridgeWebChromeClient chromeClient;
    /**
     * Stored by requestCameraAndSomePermissions so that a permission result arriving later still
     * picks the same record mode.
     */
    private boolean belowApi21;

    public WBH5FaceVerifyHelper(FragmentActivity activity, StoreJsBridgeWebChromeClient chromeClient) {
        this.activity = activity;
        this.chromeClient = chromeClient;
    }

    /** 实时音视频核身只要相机权限 */
    public void requestCameraPermission() {
        if (granted(Manifest.permission.CAMERA)) {
            if (chromeClient != null) chromeClient.enterTrtcFaceVerify();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, PERMISSION_TRTC);
        }
    }

    /** 录像核身要相机与录音权限 */
    public void requestCameraAndSomePermissions(String acceptType, boolean belowApi21) {
        this.belowApi21 = belowApi21;
        if (granted(Manifest.permission.CAMERA) && granted(Manifest.permission.RECORD_AUDIO)) {
            enterOldMode();
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSION_RECORD);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, as when the request is interrupted, counts as not granted;
        // for example, {GRANTED, DENIED} gives false.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == PERMISSION_TRTC) {
            if (chromeClient != null) chromeClient.enterTrtcFaceVerify();
        } else if (requestCode == PERMISSION_RECORD && allGranted) {
            enterOldMode();
        } else if (requestCode == PERMISSION_RECORD) {
            // The SDK then delivers null to the page's pending file callback, ending the request
            // as cancelled.
            WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(WBH5FaceVerifySDK.VIDEO_REQUEST, Activity.RESULT_CANCELED, null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
    }

    private void enterOldMode() {
        // Old mode is used when the caller asks for it or the device runs below LOLLIPOP. A false
        // return from the client means recording could not start, and that is reported as a
        // cancel.
        if (chromeClient != null && !chromeClient.enterOldModeFaceVerify(belowApi21 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
            WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(WBH5FaceVerifySDK.VIDEO_REQUEST, Activity.RESULT_CANCELED, null);
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
