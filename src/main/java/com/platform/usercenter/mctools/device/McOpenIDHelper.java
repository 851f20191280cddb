package com.platform.usercenter.mctools.device;

import android.content.Context;

import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess;
import com.platform.usercenter.mctools.McBaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's open ids for the app's own context; see OpenidAccess.
 */
public class McOpenIDHelper {

    public static String getGUID() {
        return OpenidAccess.getGuid(McBaseApp.getContext());
    }

    public static String getOUID() {
        return OpenidAccess.getOuid(McBaseApp.getContext());
    }

    public static String getAPID() {
        return OpenidAccess.getApid(McBaseApp.getContext());
    }

    /** The open id headers; none before the privacy consent (ctaPass false). */
    public static Map<String, String> getOpenIdHeader(Context context, boolean ctaPass) {
        return ctaPass ? OpenidAccess.getOpenIdHeader(context) : new HashMap<>();
    }

    public static Map<String, String> getOpenIdHeader(Context context) {
        return OpenidAccess.getOpenIdHeader(context);
    }
}
