/*
 * Shows a half-screen poster page. It reads a poster from a JSON argument, loads its image and
 * runs a three-second countdown that updates the skip button on each tick. At the end of the
 * countdown, the base class hands off to the main page. Tapping skip cancels the countdown and
 * goes straight to the main page; tapping the poster area cancels it, shows the main page and
 * opens the poster link. The countdown is also cancelled in onDestroy.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.coui.appcompat.button.COUIButton;
import com.google.gson.Gson;
import com.heytap.member.R;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.ui.splash.VipSplashResultUtils;
import com.platform.usercenter.vip.utils.CountDownTool;

import router.RouterCenter;

/**
 * @function: 半屏画面
 */
public class VipSplashHalfPosterFragment extends VipSplashBasePosterFragment implements CountDownTool.CountDownCallback {
    public static final String TAG = VipSplashHalfPosterFragment.class.getSimpleName();
    /**
     * Seconds shown on the skip button; it starts at 3 and drops by one each tick.
     */
    private int mCurrCount = 3;
    /**
     * Lets only the first poster tap through, on top of NoDoubleClickListener, so the link is
     * opened at most once.
     */
    private boolean isClick;

    private LinearLayout llToPage;
    private COUIButton mSkip;
    private ImageView mPosterImg;

    /**
     * 对应接口中的海报信息
     **/
    private PosterResult mPosterResult;
    private CountDownTool mCountTool;

    public VipSplashHalfPosterFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_vip_splash_half_poster_fragment, container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to run after super.onViewCreated, so the base class has already stored the
        // fragment manager.
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListener() {
        mSkip.setOnClickListener(v -> {
            // Cancelling first stops onFinish from starting a second hand-off after the skip.
            mCountTool.cancel();
            onSkipClickListener(mPosterResult.getStyle(), mPosterResult.getMessageId());
        });

        llToPage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!isClick) {
                    isClick = true;
                    mCountTool.cancel();
                    onToPageClickListener(mPosterResult.getMessageId(), mPosterResult);
                }
            }
        });
    }

    private void initView(View rootView) {
        mPosterImg = (ImageView) Views.findViewById(rootView, R.id.ucvip_portal_vip_splash_half_poster_fragment_poster);
        mSkip = (COUIButton) Views.findViewById(rootView, R.id.ucvip_portal_vip_splash_half_poster_fragment_skip);
        llToPage = (LinearLayout) Views.findViewById(rootView, R.id.ucvip_portal_vip_splash_half_poster_fragment_to_page);

        TextView tvAppName = (TextView) Views.findViewById(rootView, R.id.ucvip_portal_vip_splash_half_poster_fragment_app_name);
        ICommonExtProvider commonExtProvider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        // If the provider is missing, the app-name view keeps whatever text the layout gave it.
        if (commonExtProvider != null) {
            tvAppName.setText(commonExtProvider.getAppName());
        }

        // 初始化参数
        readArgus();

        // 开始倒计时
        startCount();

        // 监听单击事件
        initListener();
    }

    /**
     * 通过海报json创建半屏海报页
     *
     * @param posterJson json格式的对象
     * @return HalfPosterFragment
     */
    public static VipSplashHalfPosterFragment newInstance(String posterJson) {
        // Putting the poster JSON in the arguments Bundle lets the fragment be recreated from the
        // same data.
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENTS_POSTER_JSON_KEY, posterJson);
        VipSplashHalfPosterFragment fragment = new VipSplashHalfPosterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArgus() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // 通过Gson 反序列化成对象
        PosterResult poster = new Gson().fromJson(arguments.getString(ARGUMENTS_POSTER_JSON_KEY),
                PosterResult.class);
        mPosterResult = poster;

        // The image is loaded only when the poster has a non-empty URL and the fragment has a
        // context; otherwise the poster view stays empty.
        if (mPosterResult != null && VipSplashResultUtils.getImageUrl(mPosterResult) != null && !StringUtil.isEmptyOrNull(VipSplashResultUtils.getImageUrl(mPosterResult))) {
            // 设置图片
            if (getContext() != null) {
                GlideManager.getInstance().loadView(getContext(), VipSplashResultUtils.getImageUrl(mPosterResult), mPosterImg);
            }
        }
    }

    private void startCount() {
        // The countdown runs for MILLIS_IN_FUTURE (3000 ms) and calls onTick and onFinish on this
        // fragment.
        mCountTool = new CountDownTool(MILLIS_IN_FUTURE, this);
        mCountTool.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The skip button becomes visible at the first tick.
        mSkip.setVisibility(View.VISIBLE);
        // Post-decrement shows the current value and then lowers it; for example, ticks show 3, 2,
        // 1.
        mSkip.setText(getSkipStr(mCurrCount--));
    }

    @Override
    public void onFinish() {
        // Shows the counter text for 1, stops the tool and lets the base class show the main page,
        // or defer it while the app is in the background.
        mSkip.setText(getSkipStr(1));
        mCountTool.cancel();
        onSkipFinish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops tick and finish callbacks from reaching a destroyed fragment.
        mCountTool.cancel();
    }
}
