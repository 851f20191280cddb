/*
 * Forwards deep-link handling unchanged to the DeepLinkUtilV2 singleton, giving callers a static
 * entry point.
 */
package com.platform.usercenter.vip.utils;

import android.content.Context;

public class DeepLinkUtil {

    public static void deepLink(Context context, String link) {
        DeepLinkUtilV2.INSTANCE.deepLink(context, link);
    }
}
