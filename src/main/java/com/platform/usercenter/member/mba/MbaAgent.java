/*
 * recover checks the package's state through OutsideApk and PackageManager, then either reports
 * success or builds a guide step that sends the user to the settings page or to the market. The
 * guide runs at once, or behind a snack bar's OK action when the param asks for a snack bar guide,
 * has a root view and autoOpen is off. Results reach the callback as onSuccess, as onFail for a
 * missing package, or as onLoading with a code.
 */
package com.platform.usercenter.member.mba;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.material.snackbar.Snackbar;
import com.platform.usercenter.member.mba.entity.RecoverParam;
import com.platform.usercenter.member.mba.entity.RecoverTypeEnum;

/**
 * Recovers an app the user needs: succeeds when it is installed, enabled and new enough; opens
 * its settings page when it is disabled, or the app market when it is missing or too old.
 */
public class MbaAgent {
    public static final int CODE_NO_MARKET = 5501;
    public static final int CODE_NO_PACKAGE = 5502;
    public static final int CODE_GUIDED = 5503;

    private MbaAgent() {
    }

    public static void recover(Activity activity, RecoverParam param, IResultCallback callback) {
        // callback must be non-null, because it is called even when activity or param is null.
        if (activity == null || param == null || param.pkg == null || param.pkg.isEmpty()) {
            callback.onFail(CODE_NO_PACKAGE, "no package to recover");
            return;
        }
        Boolean enabled = OutsideApk.isPkgEnabled(activity, param.pkg);
        // enabled is null for a missing app, so only an installed and enabled app can pass. An
        // enabled app at version 3 against a minVersion of 5 still goes to the guide.
        if (Boolean.TRUE.equals(enabled) && versionCode(activity, param.pkg) >= param.minVersion) {
            callback.onSuccess();
            return;
        }
        Runnable guide = () -> {
            // Only an installed but disabled app goes to its settings page. A missing app, or an
            // enabled but old one, falls through to the market.
            if (Boolean.FALSE.equals(enabled)) {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", param.pkg, null)));
                callback.onLoading(CODE_GUIDED, "enable the app in its settings");
                return;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + param.pkg)));
                callback.onLoading(CODE_GUIDED, "install the app from the market");
            } catch (ActivityNotFoundException e) {
                callback.onLoading(CODE_NO_MARKET, "app market not found");
            }
        };
        if (param.recoverTypeEnum == RecoverTypeEnum.SNACK_BAR_GUIDE && param.rootView != null && !param.autoOpen) {
            // The snack bar shows the package name as its text.
            Snackbar.make(param.rootView, param.pkg, param.snackBarDuration)
                    .setAction(android.R.string.ok, v -> guide.run())
                    .show();
        } else {
            guide.run();
        }
    }

    private static int versionCode(Activity activity, String pkg) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(pkg, 0);
            return info.versionCode;
        } catch (Exception e) {
            // Any lookup failure counts as version 0, so the app then passes only when minVersion
            // is 0 or less.
            return 0;
        }
    }
}
