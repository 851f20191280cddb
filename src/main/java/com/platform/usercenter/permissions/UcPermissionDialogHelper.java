/*
 * Shows, on a live activity, a dialog that cannot be cancelled and names a denied permission by
 * its system label. OK opens the app's details settings, or the general settings if that screen is
 * missing, and then calls gotoSettings. Cancel calls onCancle.
 */
package com.platform.usercenter.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * The dialog shown when the user has denied a permission for good: it names the permission and
 * offers to open the app's settings page, where it can be granted.
 */
public class UcPermissionDialogHelper {

    private UcPermissionDialogHelper() {
    }

    /** What the user chose in the dialog. */
    public interface PermissionDeniedDialogCallback {
        /** The app's settings page was opened. */
        default void gotoSettings() {
        }

        void onCancle();
    }

    public static void showPermissionDeniedDialog(Activity activity, PermissionDeniedDialogCallback callback,
            String permission) {
        // No dialog can be shown on a finishing or destroyed activity, so the call returns and no
        // callback runs.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The dialog cannot be cancelled, so back or outside taps do not close it. The user must
        // press one of the two buttons, which fires one callback.
        new AlertDialog.Builder(activity)
                .setMessage(permissionLabel(activity, permission))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    openAppSettings(activity);
                    if (callback != null) {
                        callback.gotoSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancle();
                    }
                })
                .show();
    }

    private static CharSequence permissionLabel(Activity activity, String permission) {
        try {
            PackageManager pm = activity.getPackageManager();
            // For android.permission.CAMERA this gives the label the system shows; an unknown name
            // falls back to the raw permission string.
            return pm.getPermissionInfo(permission, 0).loadLabel(pm);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return permission;
        }
    }

    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Fallback when no activity handles the app-details screen.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
