package com.platform.usercenter.mws.util.gray;

import android.net.Uri;
import android.text.TextUtils;

import com.platform.usercenter.mws.MwsAgent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Gray release of web pages: urls on the gray host list get the app's gray scope as the
 * "grayEnvScope" query parameter. Without a gray scope (MwsAgent) urls stay as they are.
 */
public final class UwsGrayHelper {
    public static final String KEY_GRAY = "grayEnvScope";

    private static volatile Set<String> sGrayWhiteList = Collections.emptySet();

    private UwsGrayHelper() {
    }

    public static void setGrayWhiteListString(Set<String> hosts) {
        sGrayWhiteList = hosts == null ? Collections.emptySet() : new HashSet<>(hosts);
    }

    public static boolean isGrayHost(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(MwsAgent.getGrayConfigValue())) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && sGrayWhiteList.contains(host);
    }

    /**
     * The url with the gray parameter, or the url itself when it gets none.
     */
    public static String getGrayUrl(String url) {
        if (!isGrayHost(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter(KEY_GRAY) != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter(KEY_GRAY, MwsAgent.getGrayConfigValue()).build().toString();
    }
}
