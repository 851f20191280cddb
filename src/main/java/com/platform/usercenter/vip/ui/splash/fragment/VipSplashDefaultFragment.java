/*
 * Shows the plain launch page, built in code, and decides whether a poster follows. The observer
 * calls after(), which starts the poster request and schedules the hand-off to the main page after
 * a configured delay. The request is skipped for cross-domain users. If a poster image finishes
 * loading, isInterruptShowMain is set and a full or half poster fragment is passed to the
 * observer; otherwise the delayed call asks the observer to show the main page. If the fragment is
 * not added when the delay ends, isShowMainNow makes onResume retry at once.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import trace.TraceReporter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.heytap.member.R;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.glide.GlideCallback;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.vip.VipSplashPageTrace;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.ui.main.IHomeContainer;
import com.platform.usercenter.vip.ui.splash.VipSplashResultUtils;
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel;
import com.platform.usercenter.vip.utils.ColorDateUtils;

import router.RouterCenter;

/**
 * 无广告的启动页
 */
public class VipSplashDefaultFragment extends VipBaseInjectFragment {

    private static final String TAG = "VipSplashDefaultFragment";

    /**
     * Set when the delayed hand-off found the fragment not added; onResume then retries the
     * hand-off with no delay.
     */
    private boolean isShowMainNow;

    /**
     * Set once a poster image has loaded and never reset; after that, every showMainInner call
     * returns early and leaves the hand-off to the poster page.
     */
    private boolean isInterruptShowMain;
    /**
     * Supplied by VipSplashDefaultFragment_MembersInjector; it must be set before onCreate,
     * because the view model is created from it there.
     */
    ViewModelProvider.Factory mFactory;
    VipSplashViewModel viewModel;

    public VipSplashDefaultFragment() {
        // Required empty public constructor
    }

    /**
     * 创建启动页
     *
     * @return VipSplashDefaultFragment
     */
    public static VipSplashDefaultFragment newInstance() {
        VipSplashDefaultFragment fragment = new VipSplashDefaultFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so the poster request lives as long as this
        // fragment does.
        viewModel = ViewModelProviders.of(this, mFactory).get(VipSplashViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The whole layout is built in code; with no context, createViewInner returns null and the
        // fragment has no view.
        return createViewInner(getContext());
    }


    private View createViewInner(Context context) {
        if (context == null) {
            return null;
        }
        // 做成一个布局
        LinearLayout rootLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(params);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        // 145dp of bottom padding lifts the centred icon, name and description above the middle of
        // the screen.
        int paddingBottom = McDisplayUtil.dp2px(context, 145);

        int paddingX = 0;
        rootLayout.setPaddingRelative(0, 0, paddingX, paddingBottom);

        // 添加入应用的icon
        ImageView imageViewIcon = new ImageView(context);
        // The splash icon resource id comes from the common-extension provider found through the
        // router.
        ICommonExtProvider commonExtProvider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        int iconId = commonExtProvider.getSplashIconId();
        imageViewIcon.setImageResource(iconId);
        // 修改为null 兼容无障碍
        imageViewIcon.setContentDescription(null);
        rootLayout.addView(imageViewIcon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // 添加 应用名字
        TextView textViewAppName = new TextView(context);
        // Reads the theme's primary label colour, with 0 as the fallback when the attribute is
        // missing; the TypedArray is recycled after the read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.couiColorLabelPrimary});
        textViewAppName.setTextColor(typedArray.getColor(0, 0));
        textViewAppName.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textViewAppName.setTextSize(24);
        typedArray.recycle();
        LinearLayout.LayoutParams appNameLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        appNameLp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.usercenter_ui_size_space_l);
        rootLayout.addView(textViewAppName, appNameLp);

        //添加描述
        TextView textViewDesc = new TextView(context);
        textViewDesc.setTextAppearance(R.style.couiTextBodyXS);
        // The same one-element TypedArray pattern is used for the secondary label colour of the
        // description.
        typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.couiColorLabelSecondary});
        textViewDesc.setTextColor(typedArray.getColor(0, 0));
        typedArray.recycle();

        textViewDesc.setEllipsize(TextUtils.TruncateAt.END);
        textViewDesc.setGravity(4);
        // The description wraps within 208dp, is ellipsized at the end and always takes at least
        // two lines of height.
        textViewDesc.setMaxWidth(McDisplayUtil.dp2px(context, 208));
        textViewDesc.setMinLines(2);
        textViewDesc.setText(R.string.ucvip_portal_vip_splash_desc);
        LinearLayout.LayoutParams descLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        descLp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.usercenter_ui_size_space_xxs);
        rootLayout.addView(textViewDesc, descLp);

        // The app name is looked up from this app's own package name.
        textViewAppName.setText(McApkInfoHelper.getAppName(textViewAppName.getContext(), McApkInfoHelper.getPackageName
                (textViewAppName.getContext())));


        ColorDateUtils colorDateUtils = new ColorDateUtils(requireActivity());
        // Extra letter spacing of 0.75 em is applied only when ColorDateUtils reports Chinese.
        if (colorDateUtils.isChinese()) {
            textViewDesc.setLetterSpacing(0.75f);
        }
        return rootLayout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // 在 返回时候进行 下一步的 页面判定
        if (isShowMainNow) {
            // A delay of 0 still posts the hand-off to the UI thread instead of running it inline.
            showMainWithDelay(0);
        }
    }

    /**
     * savedInstanceState is not read. The poster request starts first, so that a poster which
     * loads within the delay can set isInterruptShowMain before the timer fires.
     */
    public void after(Bundle savedInstanceState) {
        // 在这里获取数据
        getPosterInfo();

        // The delay comes from the config centre key launchAdTime and falls back to 450 ms.
        int launchAdTime = UcConfigManager.getInstance().getValue("launchAdTime", 450, Integer.class);

        // 延时后展示主页
        showMainWithDelay(launchAdTime);
    }

    private LiveData<Boolean> isCrossDomainUserLiveData() {
        IVipProvider iVipProvider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        return iVipProvider.isCrossDomainUserLiveData();
    }

    /**
     * 获取海报信息，跨域用户不查询
     */
    private void getPosterInfo() {
        // The observer is tied to this fragment's lifecycle; only a false value starts the poster
        // request, so cross-domain users always fall through to the timed hand-off.
        isCrossDomainUserLiveData().observe(this, (Boolean isCrossDomain) -> {
            if (!isCrossDomain) {
                getPosterInfoInner();
            }
        });
    }


    private void getPosterInfoInner() {
        viewModel.getPosterInfo().observe(this, res -> {
            // Null or unsuccessful results are ignored, and the timer alone decides when the main
            // page appears.
            if (res == null) {
                return;
            }
            if (Resource.isSuccessed(res.status)) {
                PosterResult poster = res.data;
                // A poster needs both poster info and a non-empty image URL; without either, no
                // poster page is shown.
                if (VipSplashResultUtils.getPosterInfo(poster) == null || VipSplashResultUtils.getImageUrl(poster) == null || StringUtil.isEmptyOrNull(VipSplashResultUtils.getImageUrl(poster))) {
                    return;
                }

                // 添加海报页
                // 通过图片加载框架，将大图的第一帧抓取出来
                GlideManager.getInstance().loadLister(requireActivity(), VipSplashResultUtils.getImageUrl(poster), new
                        GlideCallback() {
                            @Override
                            public boolean onResourceReady(Bitmap bitmap) {
                                // 证明 图片加载 成功, 中断 后续的 执行
                                isInterruptShowMain = true;
                                addPosterFragment(poster);
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e) {
                                // A failed load only logs; isInterruptShowMain stays false, so the
                                // timer still shows the main page.
                                McLogUtil.d(TAG, "onLoadFailed()...");
                                return false;
                            }
                        });
            }
        });
    }

    /**
     * 添加海报页
     */
    private void addPosterFragment(PosterResult poster) {
        String fragmentTag = "";
        VipSplashBasePosterFragment fragment = null;
        // The style decides the page: FULL gives the full poster and HALF gives the half poster.
        // Any other style leaves fragment null, so nothing is added and no page trace is sent.
        if ("FULL".equals(poster.getStyle())) {
            // The poster goes in as JSON in the fragment's arguments, and the poster fragment
            // reads it back from there.
            fragment = VipSplashPosterFragment.newInstance(new Gson().toJson(poster));
            fragmentTag = "VipSplashPosterFragment";
        } else if ("HALF".equals(poster.getStyle())) {
            fragment = VipSplashHalfPosterFragment.newInstance(new Gson().toJson(poster));
            fragmentTag = "VipSplashHalfPosterFragment";
        }

        // The page trace is reported only when this fragment is still added and a poster fragment
        // was built.
        if (isAdded() && fragment != null) {
            IHomeContainer containerActivity = (IHomeContainer) getActivity();
            if (containerActivity != null) {
                containerActivity.getFragmentChangeObserver().addPosterFragment(fragment, fragmentTag);
            }

            TraceReporter.report(VipSplashPageTrace.page(VipSplashResultUtils.getTrackId(poster),
                    VipSplashResultUtils.getImageUrl(poster), poster.getMessageId(), "false"));
        }
    }

    private void showMainWithDelay(long delay) {
        // BackgroundExecutor posts the hand-off to the UI thread after delay milliseconds.
        BackgroundExecutor.runOnUiThread(() -> {
            showMainInner();
        }, delay);
    }

    private void showMainInner() {
        if (isInterruptShowMain) {
            McLogUtil.i(TAG, "isInterruptShowMain");
            return;
        }
        // When the fragment is not added, the hand-off is postponed: isShowMainNow lets onResume
        // call back here later.
        if (isAdded()) {
            McLogUtil.i(TAG, "showMain");
            IHomeContainer containerActivity = (IHomeContainer) getActivity();
            if (containerActivity != null && containerActivity.getFragmentChangeObserver() != null) {
                containerActivity.getFragmentChangeObserver().showMain();
            }
        } else {
            // 未添加时，等 onResume 再展示主页
            McLogUtil.i(TAG, "isShowMainNow");
            isShowMainNow = true;
        }
    }
}
