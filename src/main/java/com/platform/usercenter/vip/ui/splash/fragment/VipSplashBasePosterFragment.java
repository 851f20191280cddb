/*
 * Holds the behaviour shared by the poster splash pages. It builds the skip-button text, handles
 * skip and poster clicks with trace reports, and hands off to the main page through the host
 * activity's fragment change observer. The hand-off always runs on the UI thread, and it only acts
 * while the fragment is added and the app is in the foreground. When the countdown ends in the
 * background, a flag is set instead, and onResume retries the hand-off.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import trace.TraceReporter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.heytap.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.vip.VipSplashPageTrace;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.ui.main.IHomeContainer;
import com.platform.usercenter.vip.ui.splash.VipSplashResultUtils;
import com.platform.usercenter.vip.utils.AppProcessUtils;
import com.platform.usercenter.vip.utils.VipJumpUtils;

/**
 * 启动海报页的基类
 * 实现类:半屏海报: {@link  VipSplashHalfPosterFragment}，全屏海报 {@link VipSplashPosterFragment}
 */
public class VipSplashBasePosterFragment extends Fragment {
    public static final String TAG = "VipSplashPublicMethod";

    /**
     * Countdown length in milliseconds that subclasses pass to CountDownTool.
     */
    public static final int MILLIS_IN_FUTURE = 3000;
    public static final int INT_TIME = 3;
    /**
     * Set when the countdown finished while the app was in the background; onResume checks it and
     * shows the main page then.
     */
    protected boolean isShowMainNow = false;
    protected FragmentManager fragmentManager;


    public static final String ARGUMENTS_POSTER_JSON_KEY = "poster_json";


    /**
     * A positive count gives the counter string; for example 3 is formatted into the counter text.
     * Zero or a negative count gives the plain skip text.
     */
    protected String getSkipStr(int mCurrCount) {
        String text;
        if (mCurrCount > 0) {
            text = getString(R.string.ucvip_portal_vip_splash_skip_counter, mCurrCount);
        } else {
            text = getString(R.string.ucvip_portal_vip_splash_skip);
        }
        return text;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShowMainNow) {
            showMain();
        }
    }

    /**
     * 处理跳过逻辑
     *
     * @param style 样式
     * @param msgId 消息ID
     */
    protected void onSkipClickListener(String style, String msgId) {
        // The skip trace is reported before the hand-off, with the poster style and message id.
        TraceReporter.report(VipSplashPageTrace.skip(style, msgId, "false"));
        showMain();
    }

    protected void onSkipFinish() {
        // Unlike the skip click, the end of the countdown checks the foreground first, so the
        // hand-off is not lost while the app is hidden.
        if (AppProcessUtils.isAppOnForeground(requireActivity())) {
            // APP在前台，展示主页
            showMain();
        } else {
            // APP不在前台，等待APP回到前台再展示主页
            isShowMainNow = true;
            McLogUtil.w(TAG, "jump false");
        }
    }

    /**
     * 点击海报：上报点击埋点，展示主页并跳转海报链接
     *
     * @param msgId 消息ID
     * @param posterResult posterResult
     */
    protected void onToPageClickListener(String msgId, PosterResult posterResult) {
        // The link is taken null-safely: if the poster value or its link is missing,
        // linkDataAccount stays null, and Gson serializes that as the JSON text "null".
        PosterResult.Value value = VipSplashResultUtils.getValue(VipSplashResultUtils.getPosterInfo(posterResult));
        LinkDataAccount linkDataAccount = value != null && value.getLink() != null ? value.getLink() : null;
        TraceReporter.report(VipSplashPageTrace.click(VipSplashResultUtils.getTrackId(posterResult), VipSplashResultUtils.getImageUrl
                (posterResult), msgId, "false"));
        // The main page is shown before the jump, so it is what remains underneath once the linked
        // page is opened.
        showMain();
        String linkDataJson = new Gson().toJson(linkDataAccount);
        jumpPoster(linkDataJson);
    }

    /**
     * 初始化
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentManager = getParentFragmentManager();
    }

    protected void showMain() {
        // Calls from a background thread are posted to the UI thread, because the observer runs
        // fragment transactions and window changes.
        if (BackgroundExecutor.isMainThread()) {
            showMainInner();
        } else {
            BackgroundExecutor.runOnUiThread(() -> showMainInner());
        }
    }

    private void showMainInner() {
        // If the fragment is detached or the app is in the background, this returns without
        // setting isShowMainNow; only onSkipFinish arranges a retry.
        if (isAdded() && AppProcessUtils.isAppOnForeground(requireContext())) {
            // The host activity must implement IHomeContainer, or this cast throws.
            IHomeContainer containerActivity = (IHomeContainer) getActivity();
            if (containerActivity != null && containerActivity.getFragmentChangeObserver() != null) {
                containerActivity.getFragmentChangeObserver().showMain();
            }
        }
    }

    private void jumpPoster(String linkDataJson) {
        VipJumpUtils.jumpLinkData(requireActivity(), linkDataJson);
    }
}
