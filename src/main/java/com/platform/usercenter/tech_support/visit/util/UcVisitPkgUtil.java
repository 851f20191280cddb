/*
 * Tries the platform's calling package, known only for activities started for a result, then the
 * referrer; every miss yields "" rather than null.
 */
package com.platform.usercenter.tech_support.visit.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Finds the package that started an activity.
 */
public class UcVisitPkgUtil {

    private UcVisitPkgUtil() {
    }

    /** The calling package, else the referrer's package, else "". */
    public static String getRefererCompat(Activity activity) {
        if (activity == null) {
            return "";
        }
        String calling = activity.getCallingPackage();
        if (!TextUtils.isEmpty(calling)) {
            return calling;
        }
        // An android-app referrer carries the source package as its host; web or other referrers
        // give no package, so they fall through to "".
        Uri referrer = activity.getReferrer();
        if (referrer != null && "android-app".equals(referrer.getScheme())) {
            String host = referrer.getHost();
            return host == null ? "" : host;
        }
        return "";
    }
}
