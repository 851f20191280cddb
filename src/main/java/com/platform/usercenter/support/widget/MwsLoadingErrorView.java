package com.platform.usercenter.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.heytap.member.R;

/**
 * The loading and error state of a page: a progress (or the page's loading frame) while it
 * loads, then nothing on success, or a message for the error code (no network, no data, or a
 * failed load). A click on the error state is passed to the view's click listener (retry).
 */
public class MwsLoadingErrorView extends FrameLayout {
    /** Code of an empty answer. */
    public static final int CODE_EMPTY = -9860003;
    /** Code of a missing network. */
    public static final int CODE_NO_NETWORK = -9860002;

    /** What the error state shows. */
    public enum AnimaType {
        ERROR_NET,
        ERROR_EMPTY,
        ERROR_LOAD
    }

    private final ProgressBar mProgress;
    private final TextView mMessage;
    private final FrameLayout mFrameContainer;
    private Fragment mLoadingFragment;
    private Fragment mHost;
    private boolean mLoading;

    public MwsLoadingErrorView(Context context) {
        this(context, null);
    }

    public MwsLoadingErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFrameContainer = new FrameLayout(context);
        mFrameContainer.setId(View.generateViewId());
        addView(mFrameContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mProgress.setVisibility(GONE);
        mMessage.setVisibility(GONE);
    }

    /** Shows this loading frame (a fragment added to host) instead of the progress. */
    public void setCustomLoadingFragment(Fragment fragment, Fragment host) {
        mLoadingFragment = fragment;
        mHost = host;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void startLoading() {
        mLoading = true;
        setVisibility(VISIBLE);
        mMessage.setVisibility(GONE);
        if (mLoadingFragment != null && mHost != null && mHost.isAdded() && !mLoadingFragment.isAdded()) {
            mHost.getChildFragmentManager().beginTransaction()
                    .replace(mFrameContainer.getId(), mLoadingFragment).commitAllowingStateLoss();
            mFrameContainer.setVisibility(VISIBLE);
            mProgress.setVisibility(GONE);
        } else if (mLoadingFragment != null && mLoadingFragment.isAdded()) {
            mFrameContainer.setVisibility(VISIBLE);
            mProgress.setVisibility(GONE);
        } else {
            mProgress.setVisibility(VISIBLE);
        }
    }

    /** Loading succeeded: the view goes away. */
    public void endLoading() {
        stopLoading();
        setVisibility(GONE);
    }

    /** Loading failed with the code: shows its message. */
    public void endLoading(int code) {
        if (code == CODE_EMPTY) {
            endLoading(AnimaType.ERROR_EMPTY, "");
        } else if (code == CODE_NO_NETWORK) {
            endLoading(AnimaType.ERROR_NET, "");
        } else {
            endLoading(AnimaType.ERROR_LOAD, "");
        }
    }

    /** Shows the error state of the type, with message when one is given. */
    public void endLoading(AnimaType type, String message) {
        stopLoading();
        setVisibility(VISIBLE);
        int textRes;
        switch (type) {
            case ERROR_NET:
                textRes = R.string.no_network_connect_str;
                break;
            case ERROR_EMPTY:
                textRes = R.string.load_tips_no_data;
                break;
            default:
                textRes = R.string.ucvip_portal_loading_failed;
                break;
        }
        if (message != null && !message.isEmpty()) {
            mMessage.setText(message);
        } else {
            mMessage.setText(textRes);
        }
        mMessage.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopLoading();
        mLoadingFragment = null;
        mHost = null;
    }

    private void stopLoading() {
        mLoading = false;
        mProgress.setVisibility(GONE);
        mFrameContainer.setVisibility(GONE);
        if (mLoadingFragment != null && mLoadingFragment.isAdded() && mHost != null && mHost.isAdded()) {
            mHost.getChildFragmentManager().beginTransaction().remove(mLoadingFragment).commitAllowingStateLoss();
        }
    }
}
