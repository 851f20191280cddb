/*
 * Runs one QR scan from a host activity's lifecycle. When the activity is created it registers a
 * camera-permission launcher and a scanner launcher, then starts the permission step. A granted
 * permission opens the scanner screen, whose text result goes to parseMsg. A denial shows the
 * denied-permission dialog, where either choice finishes the activity. parseMsg resolves non-web
 * text as an intent URI, opens web links on accepted domains in a web view, and asks for
 * confirmation on anything else; every outcome of parseMsg finishes the host activity, at once or
 * when its dialog is answered.
 */
package com.platform.usercenter.vip.ui.home.observer;

import trace.TraceReporter;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.google.zxing.client.android.UcCaptureActivity;
import com.heytap.member.R;
import com.heytap.webpro.score.WebProScoreManager;
import com.platform.usercenter.common.business.PermissionDialogTrace;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McOsVersionUtil;
import com.platform.usercenter.mctools.ui.CommonPermissionUtil;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.mws.util.MwsJSSecurityChecker;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.permissions.UcPermissionDialogHelper;
import com.platform.usercenter.router.wrapper.IntentWrapper;
import com.platform.usercenter.dialog.BottomAuthorityDialog;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.vip.utils.CheckPermissionUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Register it as an observer of the activity's own lifecycle before the activity starts, because
 * onCreate below is where both launchers are registered.
 */
public class VipCaptureObserver implements DefaultLifecycleObserver {
    private static final String TAG = "CaptureObserver";
    private final FragmentActivity mActivity;
    /**
     * Opens the scanner screen through CaptureContract and returns the scanned text, or null.
     */
    private ActivityResultLauncher<String> mLauncher;
    /**
     * Granting this permission is the only path that launches mLauncher.
     */
    private ActivityResultLauncher<String> mCameraLauncher;
    /**
     * parseMsg sets this on the first result and launch clears it, so a second result in the same
     * session only finishes the activity.
     */
    private boolean mIsParsing;

    public VipCaptureObserver(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * The isFinishing check stops a second finish call, since dialog buttons, deep links and error
     * paths can all reach this method.
     */
    private void finishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    /**
     * Reached only when the user accepts the bottom authority dialog; it passes the camera
     * launcher and a rationale string to CommonPermissionUtil.
     */
    private void handlerLaunch() {
        //权限申请
        String permissionFormat = mActivity.getResources().getString(R.string.ucvip_portal_vip_camera_use_desc_uninstalled);
        CommonPermissionUtil.INSTANCE.launch(mActivity, mCameraLauncher,
                Manifest.permission.CAMERA, permissionFormat);
    }

    /**
     * This reads mCameraLauncher, so it must only run after onCreate has registered the launchers.
     */
    public void launch() {
        mIsParsing = false;
        // On API level 23 and above the request goes straight through the camera launcher; below
        // that the code checks the permission itself and shows a bottom dialog when it is missing.
        if (McOsVersionUtil.getOSVersionCode() >= 23) {
            mCameraLauncher.launch(Manifest.permission.CAMERA);
        } else {
            if (CheckPermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA)) {
                // 已授权，直接打开扫描
                mCameraLauncher.launch(Manifest.permission.CAMERA);
            } else {
                //权限申请弹窗
                BottomAuthorityDialog dialog = BottomAuthorityDialog.newInstance(mActivity.getString(R.string.ucvip_portal_vip_scan_authority_dialog_content,
                        McApkInfoHelper.getAppName(mActivity, mActivity.getPackageName())));
                // With the activity as lifecycle owner, the result is delivered only while the
                // activity is at least started.
                mActivity.getSupportFragmentManager().setFragmentResultListener(
                        "authority_request_key", mActivity,
                        (requestKey, result) -> {
                            // A missing key reads as false, so leaving the dialog any other way
                            // leaves the flow idle.
                            if (result.getBoolean("authority_bundle_key", false)) {
                                //权限申请
                                handlerLaunch();
                                TraceReporter.report(PermissionDialogTrace.accessPermissionClick(Manifest.permission.CAMERA));
                            }
                        });
                dialog.show(mActivity.getSupportFragmentManager(), "BottomAuthorityDialog");
                TraceReporter.report(PermissionDialogTrace.accessPermissionView(Manifest.permission.CAMERA));
            }
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // The Activity Result API requires registration before the activity reaches STARTED and
        // throws if it happens later, so both launchers are registered here.
        mLauncher = mActivity.registerForActivityResult(new CaptureContract(UcCaptureActivity.class), this::parseMsg);
        mCameraLauncher = mActivity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
            if (result) {
                // The trace timestamp is the current epoch time in milliseconds, as a decimal
                // string.
                TraceReporter.report(registerForActivityResult(String.valueOf(System.currentTimeMillis())));
                mLauncher.launch("");
            } else {
                UcPermissionDialogHelper.PermissionDeniedDialogCallback callback = new UcPermissionDialogHelper.PermissionDeniedDialogCallback() {
                    @Override
                    public void gotoSettings() {
                        finishActivity();
                    }

                    @Override
                    public void onCancle() {
                        finishActivity();
                    }
                };
                // Both callback choices finish the activity, so a denied permission ends the scan
                // screen.
                UcPermissionDialogHelper.showPermissionDeniedDialog(mActivity, callback, Manifest.permission.CAMERA);
            }
        });
        launch();
    }

    /**
     * The order of checks matters. The guard runs first, so a repeat delivery cannot re-enter.
     * Null or empty text, which is what a cancelled scan produces, finishes the activity. Only
     * http or https text reaches the domain check. For example, text with an intent: scheme goes
     * to openScanDplink, while an https link on a domain that is not accepted shows the confirm
     * dialog.
     */
    public void parseMsg(String msg) {
        McLogUtil.i(TAG, "qr msg = " + msg + " mIsParsing:" + mIsParsing);
        if (mIsParsing) {
            finishActivity();
            return;
        }
        mIsParsing = true;
        if (TextUtils.isEmpty(msg)) {
            finishActivity();
            return;
        }
        if (!URLUtil.isNetworkUrl(msg)) {
            openScanDplink(msg);
            return;
        }
        if (WebProScoreManager.getInstance().isAvailableDomain(msg)) {
            LinkInfo linkInfo = new LinkInfo();
            linkInfo.linkUrl = msg;
            linkInfo.linkType = "WEBVIEW";
            linkInfo.open(mActivity);
            finishActivity();
            return;
        }
        showQRErrorTips(msg);
    }


    /**
     * Treats the text as an intent URI and launches it only when it resolves to this app's package
     * or to a package on the deep-link allow list; anything unresolved or not listed falls back to
     * the confirm dialog. Parse or launch failures are logged, shown as a toast of the exception
     * message, and finish the activity.
     */
    private void openScanDplink(String msg) {
        try {
            Intent intent = IntentWrapper.parseUri(msg, Intent.URI_INTENT_SCHEME);
            ComponentName resolve = intent.resolveActivity(mActivity.getPackageManager());
            if (resolve == null) {
                showQRErrorTips(msg);
                return;
            }
            String packageName = resolve.getPackageName();
            // The resolved package is used for the decision and is pinned on the launched intent,
            // which keeps no explicit component or selector.
            intent.setComponent(null);
            intent.setSelector(null);
            boolean isCtoQr = McApkInfoHelper.getPackageName(mActivity)
                    .equalsIgnoreCase(packageName);
            if (isCtoQr) {
                //本应用
                intent.setPackage(packageName);
                mActivity.startActivity(intent);
                finishActivity();
                return;
            }
            if (MwsJSSecurityChecker.getInstance()
                    .isDeepLinkWhiteList(packageName)) {
                //白名单
                intent.setPackage(packageName);
                mActivity.startActivity(intent);
                finishActivity();
                return;
            }
            showQRErrorTips(msg);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            CustomToast.showToast(McBaseApp.getContext(), e.getMessage());
            finishActivity();
        }
    }

    /**
     * Builds the read-only trace payload sent after a granted permission: fixed event, method and
     * log-tag values plus the caller's timestamp.
     */
    public static Map<String, String> registerForActivityResult(@NonNull String timeStamp) {
        final HashMap<String, String> traceInfo = new HashMap(4);
        traceInfo.put("event_id", "10006000011");
        traceInfo.put("method_id", "register_for_activity_result");
        traceInfo.put("log_tag", "100");
        traceInfo.put("timestamp", timeStamp);
        return Collections.unmodifiableMap(traceInfo);
    }

    /**
     * 扫码提示
     *
     * @param msg 扫码内容
     */
    public void showQRErrorTips(String msg) {
        // setCancelable(false) means only the two buttons close this dialog, and each button
        // finishes the activity.
        COUIAlertDialogBuilder builder;
        if (ScreenAdapterUtil.isGridLeast8(mActivity)) {
            builder = new COUIAlertDialogBuilder(mActivity, R.style.COUIAlertDialog_Center);
        } else {
            builder = new COUIAlertDialogBuilder(mActivity);
        }
        builder
                .setTitle(R.string.scan_safe_tips)
                .setMessage(mActivity.getString(R.string.ucvip_portal_scan_safe_detail)
                        + msg)
                .setPositiveButton(R.string.ucvip_portal_dialog_scan_open, (dialogInterface, i) -> {
                    // Builds a plain VIEW intent for the scanned text and starts it only if some
                    // activity resolves it; otherwise the button just closes the dialog.
                    Intent selector = new Intent(Intent.ACTION_VIEW);
                    selector.addCategory(Intent.CATEGORY_DEFAULT);
                    selector.setData(Uri.parse(msg));
                    Intent intent = selector;
                    if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                        mActivity.startActivity(intent);
                    }
                    dialogInterface.dismiss();
                    finishActivity();
                })
                .setNegativeButton(R.string.ucvip_portal_dialog_scan_close,
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            finishActivity();
                        })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * The String input is ignored, and the intent always targets the class given at construction.
     */
    private static class CaptureContract extends ActivityResultContract<String, String> {
        private final Class mTargetCls;

        public CaptureContract(Class mTargetCls) {
            this.mTargetCls = mTargetCls;
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, String input) {
            return new Intent(context, mTargetCls);
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            // Cancel, back or a missing intent all yield null, which parseMsg treats as empty and
            // then finishes.
            if (resultCode != Activity.RESULT_OK || intent == null) {
                McLogUtil.w(TAG, "qr null or qr back");
                return null;
            } else {
                try {
                    return intent.getStringExtra("scan_result_string");
                } catch (Exception exception) {
                    McLogUtil.e(TAG, exception);
                    // A failed read of the extra returns an empty string, which parseMsg also
                    // treats as empty.
                    return "";
                }
            }
        }
    }

}
