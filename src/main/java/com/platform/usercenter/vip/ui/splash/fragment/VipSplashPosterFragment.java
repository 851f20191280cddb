/*
 * Shows a splash poster described by a JSON string, counts down to an automatic skip, and lets the
 * user either skip or open the poster's target. newInstance stores the JSON in the fragment
 * arguments. Once the view exists, initView finds the views, then readArgus parses the JSON and
 * loads the image, startCount starts a three-second CountDownTool, and initListener wires the
 * clicks. Tick and finish callbacks update the skip button, and finishing or either click cancels
 * the timer before control passes to the base-class callbacks.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.coui.appcompat.button.COUIButton;
import com.google.gson.Gson;
import com.heytap.member.R;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.mctools.ui.Views;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.ui.splash.VipSplashResultUtils;
import com.platform.usercenter.vip.utils.CountDownTool;

public class VipSplashPosterFragment extends VipSplashBasePosterFragment implements CountDownTool.CountDownCallback {

    public static final String TAG = VipSplashPosterFragment.class.getSimpleName();

    /**
     * Set on the first page-container click so that repeated taps do not open the target again;
     * nothing resets it, so one fragment instance navigates through this path at most once.
     */
    private boolean isClick;
    private CountDownTool mCountTool;
    /**
     * Label for the next tick: each onTick shows the current value and then decrements it, so the
     * first tick shows 3, the next 2, and so on.
     */
    private int mCurrCount = 3;
    private COUIButton mSkip;
    private ImageView mPosterImg;
    private LinearLayout llToPage;
    private PosterResult mPosterResult;

    public VipSplashPosterFragment() {

    }

    private void initListener() {
        mSkip.setOnClickListener(view -> {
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

    private void initView(View root) {
        mPosterImg = Views.findViewById(root, R.id.ucvip_portal_vip_splash_poster_fragment_poster);
        mSkip = Views.findViewById(root, R.id.ucvip_portal_vip_splash_poster_fragment_skip);
        llToPage = Views.findViewById(root, R.id.ucvip_portal_vip_splash_poster_fragment_to_page_cotainer);

        // readArgus needs mPosterImg, which is found above. The click handlers read mCountTool and
        // mPosterResult when tapped, and these calls set both fields.
        readArgus();
        startCount();
        initListener();

    }

    public static VipSplashPosterFragment newInstance(String posterJson) {
        Bundle args = new Bundle();
        args.putString("poster_json", posterJson);
        VipSplashPosterFragment fragment = new VipSplashPosterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readArgus() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String posterJson = arguments.getString("poster_json");
            mPosterResult = new Gson().fromJson(posterJson, PosterResult.class);
            // The image URL is checked for null and for emptiness before loading. When the
            // fragment has no context, the load is skipped.
            if (mPosterResult != null && VipSplashResultUtils.getImageUrl(mPosterResult) != null
                    && !StringUtil.isEmptyOrNull(VipSplashResultUtils.getImageUrl(mPosterResult))) {

                if (getContext() != null) {
                    GlideManager.getInstance()
                            .loadView(getContext(),
                                    VipSplashResultUtils.getImageUrl(mPosterResult),
                                    mPosterImg);
                }

            }
        }
    }

    private void startCount() {
        // 3 * 1000 gives a 3000 ms countdown, which matches the initial mCurrCount of 3.
        mCountTool = new CountDownTool(3 * 1000, this);
        mCountTool.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so that no tick or finish callback reaches the views or triggers a skip
        // after destruction.
        mCountTool.cancel();
    }

    @Override
    public void onFinish() {
        // The final label always uses 1, however far mCurrCount has dropped. The timer is then
        // cancelled and completion is reported to the base class.
        mSkip.setText(getSkipStr(1));
        mCountTool.cancel();
        onSkipFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The skip button is made visible on every tick, so it shows from the first tick onward.
        mSkip.setVisibility(View.VISIBLE);
        mSkip.setText(getSkipStr(mCurrCount--));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs here rather than in onCreateView because the inflated hierarchy must exist
        // for the view lookups.
        initView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.ucvip_portal_vip_splash_poster_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
