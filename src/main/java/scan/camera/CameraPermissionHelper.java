/*
 * Drives the camera permission flow for a scanning screen. registerPermissionLauncher must be
 * called while the activity is being created, as registerForActivityResult requires;
 * requestCameraPermission then launches the request through that launcher. The grant result is
 * published through permissionResult. On denial, a non-cancelable dialog offers to open the app's
 * permission settings or to exit. The public flags openedSettings and requestInFlight record that
 * settings were opened and that a request is still pending, for callers to read. It also shows a
 * camera-unavailable dialog, returns a scan string as the activity result and checks the
 * permission directly.
 */
package scan.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.google.zxing.client.android.FinishListener;
import com.heytap.member.R;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.ui.CommonPermissionUtil;

import java.lang.ref.WeakReference;

public class CameraPermissionHelper {
    /**
     * Set on the main thread with setValue: true after a grant, false after a denial;
     * requestCameraPermission returns this same object.
     */
    private final MutableLiveData<Boolean> permissionResult;
    public boolean openedSettings;
    public boolean requestInFlight;
    /**
     * Decoded once when the class loads and tried first as the settings action when
     * McRuntimeEnvironment.sIsExp is false.
     */
    private static final String permissionSettingsAction = McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&af|mf|&ik|agf&XMZEA[[AGFWIXXWLM\\IAD");

    public CameraPermissionHelper() {
        permissionResult = new MutableLiveData<>();
    }

    public LiveData<Boolean> getPermissionResult() {
        return permissionResult;
    }

    private void showPermissionDeniedDialog(FragmentActivity fragmentActivity) {
        WeakReference<FragmentActivity> weakReference = new WeakReference<>(fragmentActivity);
        // A width of 600dp or more counts as a tablet and gets the centered dialog style.
        boolean isTablet = weakReference.get().getResources().getConfiguration().screenWidthDp >= 600;
        COUIAlertDialogBuilder builder;
        if (isTablet) {
            builder = new COUIAlertDialogBuilder(weakReference.get(), R.style.COUIAlertDialog_Center);
        } else {
            builder = new COUIAlertDialogBuilder(weakReference.get());
        }
        builder.setTitle(fragmentActivity.getString(R.string.scan_qr_code))
                .setMessage(fragmentActivity.getString(R.string.msg_camera_permmison_delay))
                .setPositiveButton(R.string.color_runtime_warning_dialog_ok, (dialog, which) -> {
                    dialog.dismiss();
                    openedSettings = true;
                    requestInFlight = false;
                    if (weakReference.get() != null) {
                        openPermissionSettings(weakReference.get());
                    }
                })
                .setNegativeButton(R.string.button_exit, new FinishListener(fragmentActivity))
                .setCancelable(false)
                .create()
                .show();
    }

    @SuppressLint("QueryPermissionsNeeded")
    private void openPermissionSettings(Activity activity) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // With sIsExp set, the standard MANAGE_APP_PERMISSIONS action is used. Otherwise the
            // decoded action with a packageName extra is tried, falling back to
            // MANAGE_APP_PERMISSIONS when nothing resolves it, so both extras can end up on the
            // intent.
            if (McRuntimeEnvironment.sIsExp) {
                intent.setAction("android.intent.action.MANAGE_APP_PERMISSIONS");
                intent.putExtra("android.intent.extra.PACKAGE_NAME", activity.getPackageName());
            } else {
                intent.setAction(permissionSettingsAction);
                intent.putExtra("packageName", activity.getPackageName());
                if (!canHandleIntent(activity, intent)){
                    intent.setAction("android.intent.action.MANAGE_APP_PERMISSIONS");
                    intent.putExtra("android.intent.extra.PACKAGE_NAME", activity.getPackageName());
                }
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e("UcZxingPermission", e);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, 1002);
            }
        }
    }

    /**
     * 提示相机不可用,关闭对话框时结束当前页面
     */
    public void showCameraFrameworkBugDialog(FragmentActivity fragmentActivity) {
        boolean isTablet = fragmentActivity.getResources().getConfiguration().screenWidthDp >= 600;
        COUIAlertDialogBuilder builder;
        if (isTablet) {
            builder = new COUIAlertDialogBuilder(fragmentActivity, R.style.COUIAlertDialog_Center);
        } else {
            builder = new COUIAlertDialogBuilder(fragmentActivity);
        }
        builder.setTitle(fragmentActivity.getString(R.string.scan_qr_code))
                .setMessage(fragmentActivity.getString(R.string.msg_camera_framework_bug))
                .setPositiveButton(R.string.button_ok, new FinishListener(fragmentActivity))
                .setOnCancelListener(new FinishListener(fragmentActivity))
                .create()
                .show();
    }

    public ActivityResultLauncher<String> registerPermissionLauncher(FragmentActivity activity) {
        // The request counts as in flight from registration, not from the moment the request is
        // launched.
        requestInFlight = true;
        WeakReference<FragmentActivity> weakReferenceActivity = new WeakReference<>(activity);
        return activity.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // On denial, requestInFlight stays true until the dialog's positive button
                    // clears it; permissionResult is set in both branches.
                    if (!isGranted) {
                        if (weakReferenceActivity.get() != null) {
                            showPermissionDeniedDialog(weakReferenceActivity.get());
                        }
                    } else {
                        requestInFlight = false;
                    }
                    permissionResult.setValue(isGranted);
                }
        );
    }

    public void returnScanResult(String scanResult, Activity context) {
        // A null or empty result is ignored and the activity stays open.
        if (!TextUtils.isEmpty(scanResult)) {
            Intent intent = new Intent();
            intent.putExtra("scan_result_string", scanResult);
            context.setResult(Activity.RESULT_OK, intent);
            context.finish();
        }
    }

    public LiveData<Boolean> requestCameraPermission(Activity context, String desc,
                                                     ActivityResultLauncher<String> permissionLauncher) {
        // The grant arrives later, through the launcher callback, so the returned LiveData may
        // still hold an earlier value or none yet.
        CommonPermissionUtil.INSTANCE.launch(context, permissionLauncher, Manifest.permission.CAMERA, desc);
        return permissionResult;
    }

    @SuppressLint("QueryPermissionsNeeded")
    private static boolean canHandleIntent(@NonNull Context context, @NonNull Intent intent) {
        // True only when the package manager resolves an activity for the intent.
        return intent.resolveActivity(context.getPackageManager()) == null? false : true;
      }

    /**
     * 判断是否有相机权限
     *
     * @param context 当前页面
     * @return 是否有权限
     */
    public boolean hasCameraPermission(FragmentActivity context) {
        // Checks this process's pid and uid without prompting the user.
        return context.checkPermission(Manifest.permission.CAMERA,
                android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
