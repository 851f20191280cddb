package com.heytap.webpro.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.heytap.basic.utils.log.Logger;
import com.heytap.webpro.WebProManager;

/**
 * Opens a web page in its own host activity, after the app's router interceptors had their say.
 * Without setFragment the page opens in a WebProFragment inside a WebProActivity.
 */
public class WebProRouter {
    private static final String TAG = "WebProRouter";

    private Uri mUri;
    private final Bundle mExtBundle = new Bundle();
    private String mFragment = WebProFragment.class.getName();
    private Class<? extends Activity> mActivity = WebProActivity.class;

    public WebProRouter setUri(Uri uri) {
        mUri = uri;
        return this;
    }

    public WebProRouter setUrl(String url) {
        mUri = url == null ? null : Uri.parse(url);
        return this;
    }

    public WebProRouter addExt(Bundle bundle) {
        if (bundle != null) {
            mExtBundle.putAll(bundle);
        }
        return this;
    }

    public WebProRouter setFragment(Class<? extends Fragment> fragmentClass, Class<? extends Activity> activityClass) {
        mFragment = fragmentClass.getName();
        mActivity = activityClass;
        return this;
    }

    /**
     * False when nothing could open the page (no uri, no context, or every interceptor declined).
     */
    public boolean start(Context context) {
        if (context == null || mUri == null) {
            Logger.e(TAG, "start without context or uri");
            return false;
        }
        return WebProManager.getRouterInterceptor().intercept(context,
                new RouterData(mUri, mFragment, mExtBundle, mActivity));
    }

    public boolean startUrl(Context context) {
        return start(context);
    }
}
