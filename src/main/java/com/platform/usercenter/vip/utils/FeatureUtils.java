package com.platform.usercenter.vip.utils;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Device feature switches, read from the global settings: a feature is on when its key holds
 * "1" or "true". A build that does not declare the feature reports it off.
 */
public final class FeatureUtils {

    private FeatureUtils() {
    }

    public static boolean isFeatureSupport(ContentResolver resolver, String featureName) {
        if (resolver == null || featureName == null) {
            return false;
        }
        String value = Settings.Global.getString(resolver, featureName);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
