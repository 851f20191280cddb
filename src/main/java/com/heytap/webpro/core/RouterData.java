/*
 * An immutable value built by WebProRouter and handed to the router interceptors; toIntent turns
 * it into the explicit intent that starts the host activity, which reads the three extras back
 * under the same keys.
 */
package com.heytap.webpro.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * One route of WebProRouter: the page uri, the web fragment's class name, extra arguments and the
 * activity that hosts the fragment.
 */
public class RouterData {
    /**
     * These extra keys are shared with WebProActivity's onCreate, which reads them back, so a key
     * renamed here must change there too.
     */
    public static final String KEY_URI = "$webext_uri";
    public static final String KEY_FRAGMENT = "$webext_fragment";
    public static final String KEY_EXT_BUNDLE = "$webext_ext_bundle";

    private final Uri mUri;
    private final String mFragment;
    private final Bundle mExtBundle;
    private final Class<? extends Activity> mActivity;

    public RouterData(Uri uri, String fragment, Bundle extBundle, Class<? extends Activity> activity) {
        mUri = uri;
        mFragment = fragment;
        mExtBundle = extBundle;
        mActivity = activity;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getFragment() {
        return mFragment;
    }

    public Bundle getExtBundle() {
        return mExtBundle;
    }

    public Class<? extends Activity> getActivity() {
        return mActivity;
    }

    /**
     * The intent that WebProActivity reads.
     */
    public Intent toIntent(Context context) {
        // This is an explicit intent aimed at mActivity; null fields are stored as null extras,
        // which the activity reads back as absent.
        Intent intent = new Intent(context, mActivity);
        intent.putExtra(KEY_URI, mUri);
        intent.putExtra(KEY_FRAGMENT, mFragment);
        intent.putExtra(KEY_EXT_BUNDLE, mExtBundle);
        return intent;
    }
}
