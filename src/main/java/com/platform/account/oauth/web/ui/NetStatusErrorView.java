package com.platform.account.oauth.web.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers an OAuth page while it loads, then hides; after a failed load it shows the error code and
 * takes a click to retry.
 */
public class NetStatusErrorView extends FrameLayout {
    private final ProgressBar mProgress;
    private final TextView mMessage;
    private boolean mLoading;

    public NetStatusErrorView(Context context) {
        this(context, null);
    }

    public NetStatusErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        addView(mMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMessage.setVisibility(GONE);
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void startLoading() {
        mLoading = true;
        setVisibility(VISIBLE);
        setClickable(false);
        mProgress.setVisibility(VISIBLE);
        mMessage.setVisibility(GONE);
    }

    public void endLoading() {
        endLoading(true, 0);
    }

    /**
     * Success hides the view; failure shows "error <code>, tap to retry".
     */
    public void endLoading(boolean success, int errorCode) {
        mLoading = false;
        mProgress.setVisibility(GONE);
        if (success) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setClickable(true);
        mMessage.setText("error " + errorCode + ", tap to retry");
        mMessage.setVisibility(View.VISIBLE);
    }
}
