/*
 * Hosts the launch splash and the main home page behind a CTA gate. onCreate sets transparent
 * system bars and injects the ViewModel factory. It then builds the view model and observers and
 * attaches the splash fragment at once. Once CTA passes, afterCta takes one of three paths:
 * restore after recreation, check the launcher icon on export green-brand devices, or run init.
 * init loads local dynamic-UI scripts into mRapidView and adds the main fragment hidden. Activity
 * results and new intents are forwarded to fragments, and orientation changes are throttled onto
 * an event bus.
 */
package com.platform.usercenter.vip.ui.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coui.appcompat.theme.a_2;
import com.heytap.member.R;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidPool;
import com.heytap.usercenter.cta.common.api.ICtaCheck;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.monitor.PageMonitorObserver;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.CommonUiHookHelper;
import com.platform.usercenter.support.util.TranslucentBarUtil;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.vip.core.VipInject;
import com.platform.usercenter.vip.core.base.VipBaseInjectFragment;
import com.platform.usercenter.vip.ui.launcher.LauncherIconManager;
import com.platform.usercenter.vip.ui.launcher.observer.VipLauncherObserver;
import com.platform.usercenter.vip.ui.main.IHomeContainer;
import com.platform.usercenter.vip.ui.main.VipMainFragment;
import com.platform.usercenter.vip.ui.splash.fragment.VipFragmentChangeObserver;
import com.platform.usercenter.vip.ui.splash.init.DynamicObserver;
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel;
import com.platform.usercenter.vip.utils.AppProcessUtils;
import com.platform.usercenter.vip.utils.VipCtaUtils;

import java.util.List;
import java.util.Map;

/**
 * @Description: MainActivity
 */
@Route(path = "/vip/vipMain")
@VisitPage(pid = "vip_main_activity", desc = "启动页")
public class VipMainActivity extends BaseActivity implements ICtaCheck, IHomeContainer {
    public static final String FRAGMENT_TAG_FULL_SPLASH = "VipSplashPosterFragment";
    public static final String FRAGMENT_TAG_HALF_SPLASH = "VipSplashHalfPosterFragment";
    public static final String EVENT_MSG_REDDOT_REFERSH = "eventMsgRedDotRefersh";
    private static final String TAG = "VipMainActivity";
    /**
     * Written in onSaveInstanceState only while VipMainFragment fills the container; a non-empty
     * value on recreation sends afterCta down the restore path.
     */
    private static final String LAST_TAB_ID = "LAST_TAB_ID";
    /**
     * Package-private so VipMainActivity_MembersInjector can assign it; it is null until the
     * inject call in onCreate.
     */
    ViewModelProvider.Factory mFactory;
    private VipFragmentChangeObserver mFragmentChangeObserver;
    private InitObserver mInitObserver;
    private CommonUiHookHelper mUiHookHelper;
    VipSplashViewModel viewModel;
    private PageMonitorObserver mPageMonitorObserver;
    /**
     * Null until the dynamic config has loaded and its callback has run, so getRapidView can
     * return null early on.
     */
    private IRapidView mRapidView;
    /**
     * Baseline for onConfigurationChanged; only a change of orientation, not other configuration
     * changes, counts as a screen-size event.
     */
    private int currentOrientation;
    /**
     * 防止快速折叠屏手机连续变换屏幕大小时，频繁调用onConfigurationChanged，限制两次调用实际的方法时间间隔 1秒
     */
    private long lastScreenSizeChangeTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.ucvip_portal_vip_main_activity);

        //初始化dagger
        VipInject.init(McBaseApp.getContext());
        // Has to run before the ViewModelProviders call below, which reads mFactory.
        VipInject.getInstance().androidInjector().inject(this);

        viewModel = ViewModelProviders.of(this, mFactory).get(VipSplashViewModel.class);
        mInitObserver = new InitObserver(viewModel, this);
        mFragmentChangeObserver = new VipFragmentChangeObserver(this);
        mFragmentChangeObserver.showSplashDefaultFragment();
        // Commits the splash fragment at once, so it is in place before any CTA view or restore
        // logic runs.
        getSupportFragmentManager().executePendingTransactions();

        final boolean isChange = savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString(LAST_TAB_ID));
        IPublicCtaProvider ctaProvider = VipCtaUtils.getCtaProvider();
        // Without a CTA provider the activity cannot gate startup, so it closes.
        if (null == ctaProvider) {
            finish();
            return;
        }
        currentOrientation = getResources().getConfiguration().orientation;
        //cta检查
        if (!ctaProvider.isPassCta()) {
            // A non-zero result continues startup with the original saved state; zero means CTA
            // was not accepted and the activity finishes.
            ctaProvider.showCtaView(VipMainActivity.this, true)
                    .observe(VipMainActivity.this, result -> {
                        if (result != 0) {
                            afterCta(savedInstanceState);
                        } else {
                            finish();
                        }
                    });
        } else {
            afterCta(savedInstanceState);
        }
    }

    private void afterCta(Bundle savedInstanceState) {
        mPageMonitorObserver = new PageMonitorObserver(this);

        // A value under LAST_TAB_ID means the activity was recreated while the main page was
        // showing, so the normal startup is skipped.
        final boolean isChange = savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString(LAST_TAB_ID));
        if (isChange) {
            restoreFragment(savedInstanceState);
            return;
        }

        if (McRuntimeEnvironment.sIsExp && McCommonXor8Provider.isBrandGreen(McDeviceInfoUtil.getBrand())) {
            checkLauncherIcon(savedInstanceState);
        } else {
            init(savedInstanceState);
        }
    }

    private void checkLauncherIcon(Bundle savedInstanceState) {
        // On a recreation after the launcher region changed, the whole application restarts
        // instead of continuing.
        if (savedInstanceState != null && LauncherIconManager.isChangeLauncherRegion()) {
            //重启application
            AppProcessUtils.restartApplication(this);
            return;
        }
        VipLauncherObserver launcherObserver = new VipLauncherObserver(this);
        // init runs only when the check emits true; on false the activity stays on the splash and
        // nothing else starts.
        launcherObserver.checkHideLauncherIcon().observe(this, aBoolean -> {
            if (aBoolean) {
                init(savedInstanceState);
            }
        });
    }

    private void init(Bundle savedInstanceState) {
        //cta已同意
        mInitObserver.initAfterCta();

        //获取本地资源
        final Map<String, String> cacheScripts = new ArrayMap<>();
        // The scripts are copied into cacheScripts, and DynamicObserver's ready callback then
        // builds the "vip_home_fragment" view on the UI thread and stores it in mRapidView.
        final DynamicObserver dynamicObserver = new DynamicObserver();
        viewModel.getLocalDynamicUIConfig().observe(VipMainActivity.this, dynamicUIScripts -> {
            if (null != dynamicUIScripts.data) {
                cacheScripts.putAll(dynamicUIScripts.data);
                dynamicObserver.init(cacheScripts, () -> runOnUiThread(() -> dynamicObserver.loadConfig(
                        VipMainActivity.this, viewModel, "vip_home_fragment", view -> mRapidView = view)));
            }
        });

        // The main fragment is added hidden, so the splash stays visible while it prepares.
        mFragmentChangeObserver.addMainFragmentAndHide();
    }

    /**
     * fragment状态异常时的恢复
     */
    private void restoreFragment(Bundle savedInstanceState) {
        // An uninitialised RapidPool after recreation means the dynamic-UI state is gone, so init
        // runs again in full; otherwise the existing main fragment is simply shown.
        boolean init = true;
        //动态化兜底未初始化
        if (!RapidPool.getInstance().isInitialize()) {
            McLogUtil.i(TAG, "restoreFragment not init");
        } else {
            init = false;
        }
        if (init) {
            init(savedInstanceState);
            return;
        }
        mFragmentChangeObserver.showMain();
    }

    private void setStatusBar() {
        // 设置全透明
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        TranslucentBarUtil.generateTintBar(this, Color.TRANSPARENT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        a_2.i().b(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //支撑非登陆的onActivityResult
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Passes the result to every non-null attached fragment, including ones that did not start
        // the request, and then to super.
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (null != fragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (null == mUiHookHelper) {
            mUiHookHelper = new CommonUiHookHelper();
        }
        // The back press goes through only when the hook returns true; otherwise the helper
        // handles it.
        if (mUiHookHelper.hookFinishBackAlert(VipMainActivity.this, getIntent())) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newOrientation = newConfig.orientation;
        // The timer is reset to 0 so the throttle never drops a real rotation. For example, now
        // minus 0 is always above 1000, so the event posts at once.
        if (currentOrientation != newOrientation) {
            currentOrientation = newOrientation;
            lastScreenSizeChangeTime = 0;
            onScreenSizeChangeEvent();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // super is not called, so the framework's own saved state is not written; only LAST_TAB_ID
        // survives recreation.
        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.ucvip_portal_vip_splash_activity_container_view);
        if (fragment instanceof VipMainFragment) {
            outState.putString(LAST_TAB_ID, "VipMainFragment");
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Only the first VipBaseInjectFragment found receives the new intent, and setIntent runs
        // first so getIntent returns it.
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof VipBaseInjectFragment) {
                ((VipBaseInjectFragment) fragment).onNewIntent(intent);
                break;
            }
        }
        super.onNewIntent(intent);
    }

    public void onScreenSizeChangeEvent() {
        long now = System.currentTimeMillis();
        // Drops events less than 1000 ms apart. A call at t=5000 after one at t=4500 is ignored,
        // while one at t=5600 posts and becomes the new mark.
        if (now - lastScreenSizeChangeTime > 1000) {
            lastScreenSizeChangeTime = System.currentTimeMillis();
            LiveEventBus.get("vip_main_onconfigurationchanged_event")
                    .post(null);
        }

    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public boolean supportCommonBack() {
        // This activity opts out of the shared back handling that BaseActivity offers.
        return false;
    }

    @Override
    public int getDecorViewBgColor() {
        // White when getDarkLightStatus is true, black otherwise.
        return McDisplayUtil.getDarkLightStatus(this) ? Color.WHITE : Color.BLACK;
    }

    @Override
    public VipFragmentChangeObserver getFragmentChangeObserver() {
        return mFragmentChangeObserver;
    }

    @Override
    public PageMonitorObserver getPageMonitorObserver() {
        return mPageMonitorObserver;
    }

    @Override
    public IRapidView getRapidView() {
        return mRapidView;
    }
}
