/*
 * Opens a screen where the user can manage this app's permissions. When
 * McRuntimeEnvironment.sIsExp is set, it uses the standard MANAGE_APP_PERMISSIONS action.
 * Otherwise it tries an alternate action, decoded by McCommonXor8Provider, with its own package
 * extra, and switches to the standard action if nothing resolves it. If starting the activity
 * throws, it falls back to the app details settings page, launched for result with the caller's
 * request code, but only when something can handle it.
 */
package com.platform.usercenter.vip.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

import java.lang.ref.WeakReference;

public class SettingsJumpCompat {
    private static final String TAG = "SettingsJumpCompat";
    private static final String ACTION_MANAGE_APP_PERMISSIONS = "android.intent.action.MANAGE_APP_PERMISSIONS";
    /**
     * Decoded once when the class loads; it is paired with the "packageName" extra rather than the
     * standard one.
     */
    private static final String ACTION_GREEN_MANAGE_APP_PERMISSIONS = McCommonXor8Provider.getNormalStrByDecryptXOR8("gxxg&af|mf|&ik|agf&XMZEA[[AGFWIXXWLM\\IAD");
    private static final String EXTRA_PACKAGE_NAME = "android.intent.extra.PACKAGE_NAME";
    private static final String EXTRA_GREEN_PACKAGE_NAME = "packageName";

    public static void jumpToSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        WeakReference<Activity> reference = new WeakReference<>(activity);
        Intent intent = new Intent();
        intent.setComponent(null);
        try {
            if (McRuntimeEnvironment.sIsExp) {
                intent.setAction(ACTION_MANAGE_APP_PERMISSIONS);
                intent.putExtra(EXTRA_PACKAGE_NAME, activity.getPackageName());
            } else {
                intent.setAction(ACTION_GREEN_MANAGE_APP_PERMISSIONS);
                intent.putExtra(EXTRA_GREEN_PACKAGE_NAME, activity.getPackageName());
                // When the alternate action has no handler, the action is swapped, but the earlier
                // "packageName" extra stays on the intent alongside the standard extra.
                if (!checkIntentAvailable(reference.get(), intent)) {
                    intent.setAction(ACTION_MANAGE_APP_PERMISSIONS);
                    intent.putExtra(EXTRA_PACKAGE_NAME, activity.getPackageName());
                }
            }
            // Started without a result, so requestCode applies only on the fallback path.
            reference.get().startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            // Reuses the same intent, so earlier extras remain; only the action and data change to
            // point at this package's details page.
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", reference.get().getPackageName(), null));

            // This lies outside the try, so the resolve check is what keeps an unhandled intent
            // from throwing here.
            if (intent.resolveActivity(reference.get().getPackageManager()) != null) {
                reference.get().startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * 当前intent是否可用
     *
     * @param context Context
     * @param intent  intent
     * @return true:可用，false:不可用
     */
    private static boolean checkIntentAvailable(@NonNull Context context, @NonNull Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
