package com.platform.account.oauth.web.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.heytap.member.R;

/**
 * Covers an OAuth page while it loads, then hides; after a failed load it says in plain words what
 * failed and takes a click to retry.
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
        int padding = (int) (32 * getResources().getDisplayMetrics().density);
        mMessage.setPadding(padding, 0, padding, 0);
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
     * Success hides the view; failure tells what the code means: 2 an untrusted certificate, 4 a
     * certificate not valid for the date, any other code a page that couldn't be loaded.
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
        mMessage.setText(errorCode == 2 ? R.string.oauth_error_certificate_untrusted
                : errorCode == 4 ? R.string.oauth_error_certificate_date : R.string.oauth_error_load);
        mMessage.setVisibility(View.VISIBLE);
    }
}
