/*
 * Sets a boolean flag inside a fragment's existing argument Bundle. The Bundle is changed in
 * place, so later getArguments() reads see the flag.
 */
package com.platform.usercenter.vip.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.heytap.webpro.jsapi.IJsApiFragment;
import com.platform.usercenter.mws.view.MwsWebExtFragment;

public class VipBundleUtil {
    public static void setArgument(IJsApiFragment fragment, String key, boolean value) {
        // Only MwsWebExtFragment instances are touched; any other IJsApiFragment is left
        // unchanged.
        if (fragment instanceof MwsWebExtFragment) {
            Bundle arguments = ((MwsWebExtFragment) fragment).getArguments();
            // No Bundle is created here: a fragment without arguments stays without them, and the
            // flag is dropped.
            if (arguments != null) {
                arguments.putBoolean(key, value);
            }
        }
    }

    public static void setFragmentArgument(Fragment fragment, String key, boolean value) {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            arguments.putBoolean(key, value);
        }
    }
}
