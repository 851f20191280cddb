/*
 * Abstract activity that shows a single PageWebFragment for a URL the subclass supplies. init, the
 * base-class hook, calls showWebViewFragment, which finishes the activity when getLoadUrl is empty
 * and otherwise passes the URL under WEB_VIEW_INIT_URL in the fragment arguments. showNewFragment
 * then puts that fragment into activity_fragment_frame_layout. Messages posted to mActivityHandler
 * go to handlerServerMessage, which does nothing unless a subclass overrides it.
 */
package com.platform.oms.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.platform.oms.oauth.R;
import com.platform.usercenter.tools.handler.WeakHandler;
import com.platform.usercenter.tools.log.UCLogUtil;

public abstract class WebviewLoadingActivity extends BasicToolBarActivity {
    private static final String TAG = "WebviewLoadingActivity";

    public static final String EXTRA_BACK_TO_KEYWORD = "back_to_keyword";
    public static final String EXTRA_METHOD_CLASS_NAMES = "method_class_names";
    public static final String EXTRA_URL = "extra_url";

    protected static int REQUEST_CODE_START_ACTIVITY_DEFAULT = 1101;
    /**
     * Equals 1103, two above the default code.
     */
    protected static int REQUEST_CODE_START_ACTIVITY_BACK_REFRESH = REQUEST_CODE_START_ACTIVITY_DEFAULT + 2;

    @SuppressLint("HandlerLeak")
    protected final WeakHandler<WebviewLoadingActivity> mActivityHandler = new WeakHandler<WebviewLoadingActivity>(this) {
        @Override
        protected void handleMessage(Message msg, WebviewLoadingActivity reference) {
            handlerServerMessage(msg);
        }
    };

    protected void showNewFragment(Fragment f, int containerId, Bundle extras, boolean isNeedPush) {
        if (f != null) {
            // With null extras, any arguments already set on the fragment are kept.
            if (extras != null) {
                f.setArguments(extras);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            try {
                // Replaces whatever the container holds and records the change on the back stack;
                // commitAllowingStateLoss avoids an exception after state is saved, though the
                // change may then not be restored. Any exception is logged and the fragment is not
                // shown.
                fragmentTransaction.replace(containerId, f).addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                UCLogUtil.e(TAG, e);
            }
        }
    }

    protected abstract PageWebFragment getFragment();

    /**
     * 布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.auth_fragment_container;
    }

    protected abstract String getLoadUrl();

    protected void handlerServerMessage(Message msg) {

    }

    /**
     * 展示内容
     */
    @Override
    protected void init() {
        showWebViewFragment();
    }

    protected void showWebViewFragment() {
        // getLoadUrl is called twice here, so it should return the same value each time.
        if (!TextUtils.isEmpty(getLoadUrl())) {
            Bundle fragmentData = new Bundle();
            fragmentData.putString(PageWebFragment.WEB_VIEW_INIT_URL, getLoadUrl());
            showNewFragment(getFragment(), R.id.activity_fragment_frame_layout, fragmentData, false);
        } else {
            finish();
        }
    }
}
