/*
 * Hosts the credits market fragment behind two gates: a CTA consent check, then a cross-domain
 * user check. onCreate records the activity in a static stack, then either shows the CTA view or
 * goes straight to registerLoginReceiver. That method listens for account login broadcasts and
 * calls onCrossDomainChecked, which adds the fragment or, for a cross-domain user, removes it and
 * re-adds it once the cross-domain view reports back. The window background, a keyboard workaround
 * and the whitelist load run when the main thread first goes idle.
 */
package com.platform.usercenter.credits.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.heytap.member.R;
import com.heytap.usercenter.accountsdk.helper.Base64Helper;
import com.heytap.usercenter.accountsdk.helper.Constants;
import com.heytap.usercenter.accountsdk.utils.UCAccountXor8Provider;
import com.heytap.webpro.theme.H5ThemeHelper;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.credits.UcCreditDispatcherManager;
import com.platform.usercenter.credits.core.base.CreditBaseActivity;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.ui.KeyboardUtils;
import com.platform.usercenter.tech_support.visit.UcVisitAgent;
import com.platform.usercenter.tech_support.visit.UcVisitConstant;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.veldatia.credits.CreditInitializer;
import com.veldatia.credits.CreditMarketFragment;
import com.veldatia.credits.CreditUtil;
import com.veldatia.credits.WhitelistViewModel;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Stack;

import theme.AttrColorUtil;

/**
 * 使用Fragment通用类来封装
 */
@VisitPage(ignore = true)
public class CreditMarketNewActivity extends CreditBaseActivity {

    /**
     * Shared by all instances: each onCreate pushes this instance and onDestroy removes it, so the
     * stack lists the market activities still alive.
     */
    public static Stack<CreditMarketNewActivity> activityStack;

    public WhitelistViewModel viewModel;

    public HashMap<String, String> intentParams;

    /**
     * Stays null when CTA consent is refused or no cross-user dispatcher exists, which is why
     * onDestroy checks it before unregistering.
     */
    public CreditMarketReceiver loginReceiver;

    public CreditMarketFragment marketFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate; tablets follow the activity behind, and
        // other devices get a fixed orientation that ignores the sensor.
        if (McDeviceTypeFactory.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        viewModel = ViewModelProviders.of(this).get(WhitelistViewModel.class);
        // 缓存固化的页面参数
        intentParams = CreditUtil.getStatisticsParams(this);
        // For the pictorial source package, the window draws system bar backgrounds and may show
        // above the lock screen.
        if (CreditUtil.isPictorialPackage(intentParams.get(CreditConstant.KEY_FROM_TYPE))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        if (activityStack == null) {
            activityStack = new Stack<>();

        }
        activityStack.push(this);

        // 获取cta权限获取到后再执行下面的操作
        int ctaStatus = UcCreditDispatcherManager.getInstance().getCtaStatus(this);
        // Status 0 means consent is still missing, so the CTA view is shown and its result
        // decides: 0 closes the page, and any other value continues to the receiver and the
        // fragment.
        if (ctaStatus == 0) {
            UcCreditDispatcherManager.getInstance().showCtaView(this).observe(this, status -> {
                if (status == 0) {
                    finish();
                } else {
                    registerLoginReceiver();
                }
            });
        } else {
            registerLoginReceiver();
        }
        // Returning false removes the idle handler after its first run, so this deferred setup
        // happens only once per activity.
        Looper.myQueue().addIdleHandler(() -> {
            getWindow().setBackgroundDrawable(
                    new ColorDrawable(AttrColorUtil.getAttrColor(CreditMarketNewActivity.this, R.attr.couiColorBackgroundWithCard)));
            KeyboardUtils.fixAndroidBug5497(CreditMarketNewActivity.this);
            viewModel.loadWhitelist();
            return false;
        });
    }

    public final void addMarketFragment() {
        // Looks up the fragment by tag first, so one restored by the FragmentManager after
        // recreation is reused rather than duplicated. A new fragment gets the intent extras, or
        // an empty bundle when there are none.
        marketFragment = (CreditMarketFragment) getSupportFragmentManager()
                .findFragmentByTag("CreditMarketFragment");

        if (marketFragment == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            marketFragment = new CreditMarketFragment();
            marketFragment.setArguments(bundle);
        }

        if (!marketFragment.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // commitAllowingStateLoss does not throw if the activity state has already been saved,
            // at the cost of the transaction possibly being lost on restore.
            fragmentManager.beginTransaction().add(R.id.container, marketFragment, "CreditMarketFragment").commitAllowingStateLoss();
        }
    }

    public final void registerLoginReceiver() {
        CreditInitializer.initTrack();
        // 监听登陆广播
        if (UcCreditDispatcherManager.getInstance().mCrossUserDispatcher != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CreditConstant.ACTION_HEYTAP_ACCOUNT_LOGIN);
            intentFilter.addAction(UCAccountXor8Provider.getProviderUsercenterAccountLoginComponentSafeXor8());
            loginReceiver = new CreditMarketReceiver(this);
            // When Version.hasT() holds, the overload taking Context.RECEIVER_EXPORTED is used; in
            // both branches, the permission from getComponentSafe restricts which senders can
            // deliver.
            if (Version.hasT()) {
                registerReceiver(loginReceiver, intentFilter, CreditConstant.getComponentSafe(), null, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(loginReceiver, intentFilter, CreditConstant.getComponentSafe(), null);
            }
        }
        // Runs whether or not the receiver was registered, so the fragment is still added when no
        // cross-user dispatcher exists.
        onCrossDomainChecked(true);
    }

    @Override
    public void onDestroy() {
        if (activityStack != null) {
            activityStack.remove(this);
        }
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    /**
     * isFirstLoad is true when called from registerLoginReceiver, which adds the fragment for
     * ordinary users. It is false when called from the receiver, where an ordinary user needs
     * nothing. A cross-domain user always has the fragment removed and then re-added after the
     * cross-domain view emits.
     */
    public final void onCrossDomainChecked(boolean isFirstLoad) {
        if (UcCreditDispatcherManager.getInstance().isCrossDomainUser()) {
            if (marketFragment != null && marketFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(marketFragment).commitAllowingStateLoss();
            }

            // isThird is true when the source package recorded in intentParams is this app itself.
            boolean isThird = TextUtils.equals(getPackageName(), intentParams.get(CreditConstant.KEY_FROM_PKG));
            UcCreditDispatcherManager.getInstance().showCrossDomainUser(this, isThird).observe(this, i -> addMarketFragment());
        } else if (isFirstLoad) {
            addMarketFragment();
        }

    }

    public static class CreditMarketReceiver extends BroadcastReceiver {
        /**
         * The soft reference lets the activity be collected while the receiver is still
         * registered; onReceive skips the call once it is gone.
         */
        public SoftReference<CreditMarketNewActivity> activityRef;

        public CreditMarketReceiver(CreditMarketNewActivity activity) {
            activityRef = new SoftReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 加一个判断是否是account 登录的回调
            if (TextUtils.equals(intent.getAction(), CreditConstant.ACTION_HEYTAP_ACCOUNT_LOGIN)
                    || TextUtils.equals(intent.getAction(), UCAccountXor8Provider.getProviderUsercenterAccountLoginComponentSafeXor8())) {
                String gsonStr = intent.getStringExtra(Constants.EXTRA_NAME_BROADCAST_ACTION_USERENTITY);
                boolean loginSuccess = false;
                if (!TextUtils.isEmpty(gsonStr)) {
                    UserEntity userEntity = UserEntity.fromGson(Base64Helper.base64Decode(gsonStr));
                    // Only result 30001004 counts as a successful login; a missing extra, a null
                    // entity or any other result triggers onCrossDomainChecked(false).
                    if (userEntity != null && userEntity.getResult() == 30001004) {
                        loginSuccess = true;
                    }
                }
                if (!loginSuccess && activityRef != null && activityRef.get() != null) {
                    activityRef.get().onCrossDomainChecked(false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed, so the next visit record is tagged as coming from a back
        // action.
        UcVisitAgent.getInstance().setNextFromEventId(UcVisitConstant.KEY_BACK_EVENT);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration to H5ThemeHelper so themed web content is told about the
        // change.
        H5ThemeHelper.notifyThemeChanged(this, newConfig);
    }

}
