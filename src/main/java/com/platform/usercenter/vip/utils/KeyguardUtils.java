/*
 * Starts the system screen-lock confirmation screen. verifyScreenPass builds a
 * CONFIRM_DEVICE_CREDENTIAL intent, optionally with a custom header string, and launches it for
 * result. It returns false without launching anything when the device has no secure lock. The
 * outcome arrives in the activity's onActivityResult under the given request code, which is 6000
 * by default.
 */
package com.platform.usercenter.vip.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class KeyguardUtils {

    /**
     * Default request code seen in onActivityResult when the caller passes none.
     */
    public static final int REQUEST_CODE_SCREENPASS = 6000;

    /**
     * Get the confirm device credential intent.
     */
    private static Intent getConfirmDeviceCredentialIntent(Context context, String headString) {
        // With no secure lock there is no credential to confirm, so null tells the caller to skip
        // launching.
        if (!isDeviceSecure(context)) {
            return null;
        }
        Intent intent = new Intent("android.app.action.CONFIRM_DEVICE_CREDENTIAL");
        intent.setComponent(null);
        intent.putExtra("start_type", "customize_head");
        // The header extra is added only for a non-empty string; otherwise only start_type is
        // sent.
        if (!TextUtils.isEmpty(headString)) {
            intent.putExtra("customize_head_str", headString);
        }

        return intent;
    }

    /**
     * Use {@link KeyguardManager#isDeviceSecure()} to check if the account
     * have device password.
     */
    private static boolean isDeviceSecure(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE))
                .isDeviceSecure();
    }

    private static Intent getConfirmDeviceCredentialIntent(Context context) {
        return getConfirmDeviceCredentialIntent(context, null);
    }

    public static boolean verifyScreenPass(Activity oActivity) {
        return verifyScreenPass(oActivity, null);
    }

    public static boolean verifyScreenPass(Activity oActivity, String headString) {
        return verifyScreenPass(oActivity, headString, REQUEST_CODE_SCREENPASS);
    }

    public static boolean verifyScreenPass(Activity oActivity, String headString, int requestCode) {
        boolean verifyResult = false;
        Intent oIntent = getConfirmDeviceCredentialIntent(oActivity, headString);
        if (oIntent != null) {
            oActivity.startActivityForResult(oIntent, requestCode);
            // True only means the screen was launched, not that the user passed the check.
            verifyResult = true;
        }
        return verifyResult;
    }
}
