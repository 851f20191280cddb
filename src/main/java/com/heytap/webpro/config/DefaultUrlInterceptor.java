/*
 * Catches tel:, mailto: and sms: navigations and starts an ACTION_VIEW activity for them, so the
 * web view never loads those schemes; any other uri, or a null one, is left to the web view.
 */
package com.heytap.webpro.config;

import android.content.Intent;
import android.net.Uri;

import com.heytap.basic.utils.log.Logger;
import com.heytap.webpro.jsapi.IJsApiFragment;

/**
 * Hands tel:, mailto: and sms: links to the system instead of loading them.
 */
public class DefaultUrlInterceptor implements IUrlInterceptor {
    private static final String TAG = "DefaultUrlInterceptor";

    @Override
    public boolean intercept(IJsApiFragment fragment, Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if (!"tel".equals(scheme) && !"mailto".equals(scheme) && !"sms".equals(scheme)) {
            return false;
        }
        try {
            fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Logger.e(TAG, "open " + scheme + " failed: " + e);
        }
        // This is true even when starting the activity failed, so a broken link is dropped rather
        // than loaded.
        return true;
    }
}
