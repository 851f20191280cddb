/*
 * Overlays a web page with two states: a loading view, and an error panel whose message depends on
 * network connectivity. Callers drive it with startLoading and endLoading, and a Boolean kept as
 * the tag of mLoadingLayout records whether loading is in progress; isLoading reads it to suppress
 * click listeners. The pause, resume and destroy calls are forwarded to the embedded LoadingView
 * and ErrView, and a settings link opens the system settings screen.
 */
package com.platform.oms.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.platform.oms.oauth.R;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.net.NetInfoHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class WebErrView extends FrameLayout {
    private static final String TAG = "BottomWebErrorView";
    private ViewGroup mLoadingLayout;
    private LoadingView mLoadingView;
    private ViewGroup mErrorLayout;
    private ErrView mErrView;
    private TextView mErrText;

    public WebErrView(@NonNull Context context) {
        super(context);
        initView();
    }

    public WebErrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.auth_webview_err, this, true);
    }

    /**
     * endLoading(true) hides every child and the overlay itself; endLoading(false) keeps the
     * overlay up and clickable with the error panel, choosing the server-error text when a network
     * is connected and the no-network text otherwise. Either way the loading flag is cleared so
     * the next startLoading runs.
     */
    public void endLoading(boolean isSuccess) {
        if (isSuccess) {
            UCLogUtil.e(TAG, "endLoading true");
            // With Version.hasS() true, setting the LoadingView GONE makes its override call its
            // own onDestroy.
            mLoadingView.setVisibility(GONE);
            mLoadingLayout.setVisibility(GONE);
            mErrorLayout.setVisibility(GONE);
            mErrView.setVisibility(GONE);

            setClickable(false);
            setVisibility(GONE);
        } else {
            UCLogUtil.e(TAG, "endLoading false");
            setClickable(true);
            setVisibility(VISIBLE);
            mErrorLayout.setVisibility(VISIBLE);
            mErrView.setVisibility(VISIBLE);
            mLoadingView.setVisibility(GONE);
            mLoadingLayout.setVisibility(GONE);
            if (NetInfoHelper.isConnectNet(getContext().getApplicationContext())) {
                mErrText.setText(R.string.auth_server_error_tips);
            } else {
                mErrText.setText(R.string.auth_no_network_tips);
            }
        }
        mLoadingLayout.setTag(false);
    }

    /**
     * Tries the general settings action first and falls back to the wireless settings action only
     * if starting the first throws; a failure of the fallback is just logged.
     */
    public void jumpToNetworkSetting(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.SETTINGS");
            context.startActivity(intent);
        } catch (Exception ex1) {
            UCLogUtil.e(TAG, ex1);
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.WIRELESS_SETTINGS");
                context.startActivity(intent);
            } catch (Exception ex) {
                UCLogUtil.e(TAG, ex);
            }
        }
    }

    public void onDestroy() {
        mLoadingView.onDestroy();
        mErrView.onDestroy();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadingLayout = (ViewGroup) findViewById(R.id.loading_layout);
        mLoadingView = (LoadingView) findViewById(R.id.loadingview);
        mErrorLayout = (ViewGroup) findViewById(R.id.err_layout);
        mErrView = (ErrView) findViewById(R.id.errview);
        TextView setNet = (TextView) findViewById(R.id.set_net);
        mErrText = (TextView) findViewById(R.id.err_text);
        // The flag starts as false because startLoading and isLoading unbox the tag, and unboxing
        // a null tag would throw NullPointerException.
        mLoadingLayout.setTag(false);
        setNet.setOnClickListener(v -> {
            jumpToNetworkSetting(getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void onPause() {
        mLoadingView.onPause();
        mErrView.onPause();
    }

    public void onResume() {
        mLoadingView.onResume();
        mErrView.onResume();
    }

    /**
     * The wrapper still reports every click to SensorsDataAutoTrackHelper, even when the listener
     * is skipped or null.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // clicks are ignored while loading
        super.setOnClickListener(v -> {
            if (l != null && !isLoading()) {
                l.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void startLoading() {
        // A repeated call while already loading returns here, so the views are not set up again.
        if ((boolean) mLoadingLayout.getTag()) {
            return;
        }

        UCLogUtil.e(TAG, "startLoading");
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(VISIBLE);
        mLoadingLayout.setVisibility(VISIBLE);
        mErrorLayout.setVisibility(GONE);
        mErrView.setVisibility(GONE);
        mLoadingLayout.setTag(true);
        setClickable(false);
    }

    private boolean isLoading() {
        return (boolean) mLoadingLayout.getTag();
    }

    public boolean isErr() {
        return mErrorLayout.getVisibility() == VISIBLE;
    }
}
