package com.platform.account.oauth.web.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Account deep links in OAuth pages: non-web links that one of this app's own activities handles.
 */
public final class AcDeeplinkHelper {
    private AcDeeplinkHelper() {
    }

    public static boolean checkIsAccountDeeplink(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                && !"javascript".equalsIgnoreCase(scheme) && !"file".equalsIgnoreCase(scheme);
    }

    /**
     * Opens the link inside this app only; a link no activity of the app handles is dropped.
     */
    public static void jump(Context context, String url) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        context.startActivity(intent);
    }
}
