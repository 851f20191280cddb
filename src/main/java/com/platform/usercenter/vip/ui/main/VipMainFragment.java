/*
 * Hosts the VIP main screen: a tab bar and a container whose tab fragments are driven by
 * VipTabObserver. onViewCreated sets up views and event-bus listeners, then runs initData once a
 * user token is known, fetching it first when the shared token is empty. initData creates the
 * activity-scoped view models and observers. On a fresh start with no saved state, it also
 * preloads home data and schedules delayed work on the main thread 3000 ms later. That work
 * handles intent extras, loads desktop icons, checks notifications and validates the token. Login,
 * logout and refresh events re-fetch tabs, and a link from the event bus is opened on resume once
 * a token exists.
 */
package com.platform.usercenter.vip.ui.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.heytap.member.R;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.newcommon.log_collect.LogCollectManager;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.support.util.NavigationCommonUtils;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.ui.home.observer.UpgradeCheckDialogObserver;
import com.platform.usercenter.vip.ui.splash.VipNotification;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import event.EventKeys;

/**
 * VIP启动页主页Fragment
 */

public class VipMainFragment extends VipBaseInjectFragment {

    /**
     * Event-bus key; posting to it makes this fragment re-fetch tab data and red-dot state.
     */
    public static final String REFRESH_DATA = "refreshData";
    private static final String TAG = "VipMainFragment";
    /**
     * Not assigned in this class, so it must be set before initData asks ViewModelProviders for
     * the view models.
     */
    ViewModelProvider.Factory mFactory;
    public VipHomeViewModel mHomeViewModel;
    public FragmentContainerView mContainerView;
    /**
     * Link received from the event bus, held until onResume sees a non-empty token, then opened
     * once and cleared.
     */
    public LinkInfo mLinkInfo;
    VipMainViewModel viewModel;
    TabLayout mTabLayout;
    /**
     * Created only on Android 13 and later and null otherwise, which is why its use is guarded by
     * Version.hasT.
     */
    private VipNotification mNotification;
    private UpgradeCheckDialogObserver mUpgradeCheckDialogObserver;
    private VipTabObserver mVipTabObserver;

    private void delayInitInMainThreadInner() {
        // The delayed task can run after the fragment has detached, so a missing activity ends it.
        if (getActivity() == null) {
            return;
        }
        handleIntentExtra(getActivity().getIntent());
        viewModel.getDesktopIconList();
        if (Version.hasT()) {
            checkNotification();
        }
        // Token validity is checked only when the shared token is non-empty.
        if (!StringUtil.isEmpty(CommonAccountHelper.userToken)) {
            checkTokenValid();
        }
    }

    private void handleIntentExtra(Intent intent) {
        try {
            if (intent != null && intent.getExtras() != null) {
                // Only the jump_warranty_card flag is acted on; an exception while reading extras
                // is logged, not thrown.
                if (intent.getBooleanExtra("jump_warranty_card", false)) {
                    VipJumpUtils.jumpWarrantyCard(intent);
                }
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    private void initData(@Nullable Bundle bundle) {
        // Scoped to the activity, so the same view model outlives this fragment's view and is
        // shared with others using that activity.
        viewModel = ViewModelProviders.of(getActivity(), mFactory).get(VipMainViewModel.class);
        // The tab observer gets both the saved state and the launching intent's extras.
        mVipTabObserver = new VipTabObserver(this, mTabLayout, bundle, requireActivity().getIntent().getExtras(), viewModel);
        mUpgradeCheckDialogObserver = new UpgradeCheckDialogObserver(this);
        getLifecycle().addObserver(mUpgradeCheckDialogObserver);
        // When recreated from saved state, the home preload and delayed start-up work are skipped.
        if (bundle != null) {
            return;
        }
        mHomeViewModel = ViewModelProviders.of(getActivity(), mFactory).get(VipHomeViewModel.class);
        mHomeViewModel.preLoadHomeData();
        delayInitInMainThread();
    }

    private void initEvent() {
        // The refresh and login listeners use the fragment lifecycle, while the link listener uses
        // the view lifecycle.
        LiveEventBus.get(REFRESH_DATA).observe(this, o -> refreshTabData());
        LiveEventBus.get(EventKeys.LINK_INFO_EVENT, LinkInfo.class).observe(getViewLifecycleOwner(), (linkInfo) -> {
            McLogUtil.i(TAG, "linkInfo onChanged");
            this.mLinkInfo = linkInfo;
        });
        //登录成功事件
        LiveEventBus.get("usercenter_account_login_event", Boolean.class)
                .observe(this, aBoolean -> loginStatusChange());
        //登出成功事件
        LiveEventBus.get("usercenter_account_logout_event", Boolean.class)
                .observe(this, aBoolean -> loginStatusChange());
    }

    private void initView(View view) {
        ConstraintLayout parentContainer;
        // This is the container id into which VipFragmentObserver adds the tab fragments.
        mContainerView = view.findViewById(R.id.ucvip_portal_vip_main_container_view);
        mTabLayout = view.findViewById(R.id.tab_layout);

        // When navigation adaptation applies, the parent container's bottom margin becomes
        // usercenter_ui_size_moudle_m while its other margins are kept.
        if (NavigationCommonUtils.isNeedAdapterNavigation()) {
            parentContainer = view.findViewById(R.id.parent_container);
            FrameLayout.LayoutParams tagHomeContainerLayoutParams = (FrameLayout.LayoutParams) parentContainer.getLayoutParams();
            tagHomeContainerLayoutParams.setMargins(tagHomeContainerLayoutParams.leftMargin,
                    tagHomeContainerLayoutParams.topMargin,
                    tagHomeContainerLayoutParams.rightMargin,
                    getResources().getDimensionPixelSize(R.dimen.usercenter_ui_size_moudle_m)
            );
            parentContainer.setLayoutParams(tagHomeContainerLayoutParams);
            NavigationCommonUtils.scrollPageNoNeedPadding(requireActivity(), getActivity().getWindow().getDecorView());
        }
    }

    /**
     * Runs for both login and logout: it refreshes tabs, then posts 101 on TAB_REFRESH_EVENT.
     */
    private void loginStatusChange() {
        refreshTabData();
        //发送用户登录状态变化的通知
        LiveEventBus.get(EventKeys.TAB_REFRESH_EVENT).post(101);
    }

    public void checkNotification() {
        if (Version.hasT()) {
            mNotification.checkNotification();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // A configuration change re-fetches the tab list; the null check covers a change arriving
        // before initData ran.
        super.onConfigurationChanged(newConfig);
        //尝试刷新Tab
        if (mVipTabObserver != null) {
            mVipTabObserver.getTabVoList();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Version.hasT()) {
            mNotification = new VipNotification(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntentExtra(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // While offline, the pending link waits for a later resume.
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            return;
        }

        // The link is cleared after opening, so a later token emission does not open it again.
        CommonAccountHelper.getToken(requireContext()).observe(this, uToken -> {
            if (TextUtils.isEmpty(uToken)) {
                return;
            }
            if (mLinkInfo != null) {
                mLinkInfo.open(requireActivity());
                mLinkInfo = null;
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Tab state goes into the bundle that initData later passes to VipTabObserver.
        if (mVipTabObserver != null) {
            mVipTabObserver.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 刷新缓存的埋点日志
        LogCollectManager.getInstance().flushLog(false);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ucvip_portal_vip_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
        // With an empty shared token, it is fetched first; a missing token is stored as an empty
        // string, and initData runs inside the observer.
        if (TextUtils.isEmpty(CommonAccountHelper.userToken)) {
            CommonAccountHelper.getToken(requireContext())
                    .observe(getViewLifecycleOwner(), accessToken -> {
                        CommonAccountHelper.userToken = TextUtils.isEmpty(accessToken) ? "" : accessToken;
                        initData(savedInstanceState);
                    });
        } else {
            initData(savedInstanceState);
        }
    }

    /**
     * 刷新顶部Tab数据
     */
    public void refreshTabData() {
        // Does nothing before initData has run, since mVipTabObserver and viewModel are null before that.
        if (mVipTabObserver == null || viewModel == null) {
            return;
        }
        mVipTabObserver.getTabVoList();
        viewModel.updateRedDot();
    }

    private void checkTokenValid() {
        // The user is sent to login when the view model reports the token as expired.
        viewModel.checkTokenValid().observe(getViewLifecycleOwner(), isTokenExpired -> {
            if (isTokenExpired) {
                CommonAccountHelper.reqLogin(getActivity());
            }
        });
    }

    private void delayInitInMainThread() {
        // Posts the deferred start-up work to the UI thread 3000 ms later.
        BackgroundExecutor.runOnUiThread(this::delayInitInMainThreadInner, 3000L);
    }

}
