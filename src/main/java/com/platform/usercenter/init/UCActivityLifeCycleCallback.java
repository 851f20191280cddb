/*
 * Hooks into every activity lifecycle event of the application, but acts only on activities that
 * pass isMemberPageActivity; all other activities return at once. The first qualifying create or
 * pre-create runs initInForeground a single time. That step sets up WebPro, the night mode,
 * account and permission hooks, and the DiffInit stages, with the CTA-dependent stage possibly
 * deferred until a CTA status event arrives. Later callbacks keep the shared ActivityManager task
 * map current, sync log collection, hide the launcher red dot and start the store login bridge.
 * When an activity is destroyed, its task entry is removed and the platform fragment list is
 * cleared by reflection.
 */
package com.platform.usercenter.init;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.heytap.webpro.WebProManager;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.platform.usercenter.DiffInit;
import com.platform.usercenter.McSensitivePermissionImpl;
import com.platform.usercenter.UCStartTraceHelper;
import com.platform.usercenter.account.UcAccountHelp;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcnetwork.safe.permission.SensitivePermissionManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.newcommon.log_collect.LogCollectManager;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.util.ActivityManager;
import com.platform.usercenter.util.CommonAccountHelper;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import router.RouterCenter;

public class UCActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "UCActivityLifeCycleCallback";

    /**
     * Receives the foreground initialisation calls; the CTA-dependent stage may run later from the
     * event observer instead of inside initInForeground.
     */
    private final DiffInit mDiffInit;
    /**
     * Guards initInForeground so it runs once per callback instance. It is set only after every
     * step succeeds, so an exception part-way leaves it false and the next qualifying activity
     * retries the whole sequence.
     */
    private boolean mInit = false;

    /**
     * Holds exact fully-qualified class names, matched with equals. A subclass or renamed activity
     * is not matched unless it extends BaseActivity. Arrays.asList gives a fixed-size list, so add
     * and remove here would throw.
     */
    private List<String> pageFilterList = Arrays.asList("com.platform.usercenter.vip.ui.splash.VipMainActivity",
            //store
            "com.heytap.store.splash.ui.OStoreSdkHomeActivity",
            "com.heytap.store.homemodule.HomeEventsActivity",
            "com.heytap.store.product.productdetail.ProductDetailActivity",
            "com.heytap.store.product.common.ProductVideoPlayActivity",
            "com.heytap.store.product.productlite.ProductLiteActivity",
            "com.heytap.store.product.productdetail.SelectDialogDummyActivity",
            "com.heytap.store.product.productdetail.PleaseStayActivity",
            "com.tencent.tauth.AuthActivity",
            "com.heytap.store.product.common.ProductcommentImageGalleryActivity",
            "com.heytap.store.payment.PaySuccessActivity",
            "com.heytap.store.payment.PaymentActivity",
            "com.oppo.store.wxapi.WXPayEntryActivity",
            "com.oppo.store.finshellapi.FinShellApiActivity",
            "com.heytap.store.payment.WXPayWebViewActivity",
            "com.oppo.store.web.WebBrowserActivity",
            "com.heytap.store.platform.imagepicker.gallerypager.ImageGalleryActivity",
            "com.platform.usercenter.mcdebuglib.DebugActivity",
            "com.platform.usercenter.mcdebuglib.InfoActivity",
            "com.platform.usercenter.mcdebuglib.EnvSwitchActivity",
            "com.platform.usercenter.mcdebuglib.SwitchActivity",
            "com.platform.usercenter.mcdebuglib.ProguardActivity",
            "com.didichuxing.doraemonkit.kit.core.UniversalActivity",
            "com.didichuxing.doraemonkit.kit.core.TranslucentActivity",
            "com.didichuxing.doraemonkit.zxing.activity.CaptureActivity",
            "com.platform.usercenter.vip.ui.mine.MineServicesControlActivity",
            "com.platform.usercenter.vip.ui.mine.VipSettingsActivity",
            "com.platform.usercenter.vip.ui.mine.VipVersionLicenseActivity",
            "com.platform.usercenter.vip.ui.mine.VipIcpActivity",
            "com.platform.usercenter.vip.ui.push.OPushDispatcherActivity",
            "com.platform.usercenter.vip.ui.mine.MinePushCategoryListActivity",
            "com.platform.usercenter.vip.ui.device.VipDeviceActivity",
            "com.platform.usercenter.vip.ui.capture.CaptureTransparentActivity",
            "com.platform.usercenter.vip.VipBootRegActivity",
            //msgcenter
            "com.platform.usercenter.msgcenter.ui.MessageCenterActivity",
            "com.platform.usercenter.msgcenter.ui.ServiceNumberMsgListActivity",
            //web
            "com.platform.usercenter.webview.ui.UcVipWebCompatActivity",
            //cta
            "com.heytap.usercenter.cta.common.api.CtacommonViewActivity",
            //feedback
            "com.customer.feedback.sdk.activity.FeedbackActivity",
            //points
            "com.platform.usercenter.credits.ui.CreditSignMainActivity",
            "com.platform.usercenter.credits.ui.SignRuleActivity",
            "com.platform.usercenter.credits.ui.TranslucentWebActivity",
            "com.platform.usercenter.credits.ui.LoadingConfigUrlActivity",
            "com.platform.usercenter.credits.ui.CreditsInstructionsActivity",
            "com.platform.usercenter.credits.ui.CreditMarketNewActivity",
            "com.platform.usercenter.credits.ui.CreditDeepLinkActivity",
            //shsdk
            "com.platform.sdk.center.sdk.mvvm.view.ui.RouterActivity",
            "com.platform.sdk.center.sdk.mvvm.view.ui.PopDialogActivity",
            "com.platform.sdk.center.webview.WebExtcompatActivity",
            "com.platform.usercenter.member.captcha.UCCaptchaVerifyActivity",
            "com.platform.usercenter.member.captcha.UCCaptchaDialogActivity3",
            "com.heytap.store.platform.barcode.CaptureFragmentActivity",
            "com.platform.usercenter.env.test.ui.EnvTestActivity",
            //alipay
            "com.alipay.sdk.app.H5PayActivity",
            "com.alipay.sdk.app.H5AuthActivity",
            "com.alipay.sdk.app.PayResultActivity",
            "com.alipay.sdk.app.AlipayResultActivity",
            "com.alipay.sdk.app.H5OpenAuthActivity",
            "com.alipay.sdk.app.APayEntranceActivity",
            "com.platform.usercenter.deeplink.DeepLinkActivity",
            "com.platform.usercenter.upgrade.ui.UpgradeActivity",
            "com.blankj.utilcode.util.UtilsTransActivity4MainProcess",
            "com.blankj.utilcode.util.UtilsTransActivity",
            "com.heytap.msp.sdk.brand.BrandEnvActivity",
            "com.google.zxing.client.android.UcCaptureActivity"
    );

    public UCActivityLifeCycleCallback(DiffInit diffInit) {
        mDiffInit = diffInit;
    }

    /**
     * An activity qualifies either by extending BaseActivity or by its runtime class name
     * appearing in pageFilterList. For example, an AlipayResultActivity instance matches by name,
     * while an unlisted third-party activity is ignored by every callback below.
     */
    private boolean isMemberPageActivity(Activity activity) {
        if (activity instanceof BaseActivity) {
            return true;
        }
        String name = activity.getClass().getName();
        return pageFilterList.contains(name);
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Log sync runs before initInForeground here, so the log state is current before any
        // foreground setup logs anything.
        if (!isMemberPageActivity(activity)) {
            return;
        }
        UCActivityLifeCycleCallback.synSysLogStatus();
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityCreated");
        initInForeground();
        // onActivityPreCreated is only delivered on Android Q and later, so on those versions the
        // store bridge already ran there; below Q this call is the only place it runs.
        if (!Version.hasQ()) {
            initHeytapStore(activity);
        }
        UCStartTraceHelper.uploadStartTrace(activity);
        addActivity(activity);
        FlexibleActivityUtil.addOutSideTouchListener(activity);
    }

    /**
     * On Q and later this fires before onActivityCreated, so foreground init and the store bridge
     * happen before the activity's own onCreate runs.
     */
    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityPreCreated");
        initInForeground();
        initHeytapStore(activity);
    }

    private void initHeytapStore(Activity activity) {
        // The prefix is tested against getLocalClassName rather than getClass().getName(), which
        // is what pageFilterList uses.
        if (activity.getLocalClassName().startsWith("com.heytap.store")) {
            // The provider may be absent from the router, in which case no jump is made.
            IAppDiffProvider iProvider = (IAppDiffProvider) RouterCenter.getInstance().build("/AppDiff/Provider").navigation();
            if (iProvider != null) {
                iProvider.jump2HeytapStore(activity, "", new DiffLoginCallback());
            }
        }
    }

    /**
     * Supplies the store with the current token, read from CommonAccountHelper's static field at
     * call time, and with a way to trigger login.
     */
    private static class DiffLoginCallback implements IAppDiffProvider.LoginDelegate {
        @Override
        public String getToken() {
            return CommonAccountHelper.userToken;
        }

        @Override
        public void goToLogin(IAppDiffProvider.LoginCallback cb) {
            CommonAccountHelper.reqLogin(McBaseApp.getContext(), account -> {
                // cb is called only with true, and only for a logged-in account; a failed or
                // cancelled login never calls cb back.
                if (account != null && account.isLogin && cb != null) {
                    cb.onResult(true);
                }
            });
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityStarted");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        // Log status is re-synced on each resume, not only at creation, so a change made while
        // another app was in front is picked up.
        UCActivityLifeCycleCallback.synSysLogStatus();
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityResumed");
        ActivityManager.onActivityResume(activity);
        // This runs on every resume of a qualifying activity, not only the first.
        RedDotManager.getInstance().hideLauncherRedDot(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityPaused");
        ActivityManager.onActivityPause(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityStopped");
    }


    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (!isMemberPageActivity(activity)) {
            return;
        }
        McLogUtil.d(activity.getLocalClassName() + " -----> onActivityDestroyed");
        // The map is shared static state keyed by task id. Locking on it keeps the lookup, the
        // removal and the emptiness check consistent with other code that synchronizes on the same
        // object.
        SparseArray<List<Reference<Activity>>> activityMap = ActivityManager.mCreatActivityMap;
        synchronized (activityMap) {
            int taskId = activity.getTaskId();
            List<Reference<Activity>> refs = activityMap.get(taskId);
            if (refs != null) {
                McLogUtil.d("===> before remove " + activity.getClass().getSimpleName()
                        + ". task id = " + taskId + " size is " + refs.size());
                ActivityManager.onActivityDestroyed(activity);
                // The check runs after the removal, so destroying the last tracked activity of the
                // last task triggers recycleData.
                if (activityMap.size() == 0) {
                    recycleData();
                }
            } else {
                McLogUtil.d("===> error: mActivityMap.get(taskId) is null. taskid = " + taskId);
            }
        }
        // Runs outside the lock and even when the task had no entry in the map.
        freeFragments(activity);
    }

    private void initInForeground() {
        // Lifecycle callbacks arrive on the main thread, so this plain boolean check is not racing
        // other callbacks.
        if (!mInit) {
            //初始化 前台才需要用到的
            initUninstallForeground(McBaseApp.getContext());
            initUi(McBaseApp.getContext());
            // A CTA status of 0 means not agreed; any other value counts as agreed.
            boolean isAgree = ((IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation()).getCtaStatus() != 0;
            //初始化 前台不需要CTA的
            mDiffInit.initInForegroundIgnoreCta();
            // Only the CTA-free stage has run at this point; the agreed branch continues
            // synchronously, the other waits for the event.
            if (isAgree) {
                //已同意, 初始化需要CTA的
                mDiffInit.initInForegroundAfterCta();
            } else {
                //未同意, 监听CTA通过后 再更新
                LiveEventBus.get("cta_status_event_v2", Integer.class)
                        .observeForever(status -> {
                            // The observer is registered with observeForever and is never removed,
                            // so each nonzero status posted afterwards calls
                            // initInForegroundAfterCta again.
                            if (status != 0) {
                                mDiffInit.initInForegroundAfterCta();
                            }
                        });
            }
            //监听登录状态
            UcAccountHelp.setAccountReceiver(McBaseApp.getContext());
            //权限监控
            SensitivePermissionManager.setImplClass(McSensitivePermissionImpl.class);
            // Set last, after the account receiver and the permission implementation are
            // registered.
            mInit = true;
        }
    }

    /**
     * Empty here; because it is protected, subclasses can override it to add their own foreground
     * setup, which runs before initUi.
     */
    protected void initUninstallForeground(Context context) {

    }

    /**
     * 各种UI初始化
     *
     * @param context
     */
    private void initUi(Context context) {
        //WebPro
        WebProManager.with(context).init();

        //暗黑模式，
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Before Q the default night mode is left unchanged; only vector resource loading is
        // enabled on every version.
        if (Version.hasQ()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    private void addActivity(Activity activity) {
        ActivityManager.addActivity(activity);
    }

    private void removeOtherTask(int currentTaskId) {
        ActivityManager.removeOtherTask(currentTaskId);
    }

    private void recycleData() {
    }

    /**
     * Static and public, so it can be called without an instance; here it is called on every
     * qualifying create and resume.
     */
    public static void synSysLogStatus() {
        LogCollectManager.getInstance().synSysLogStatus();
    }

    /**
     * Works on the platform android.app.FragmentManager, not the androidx one, so fragments of a
     * support FragmentManager are not touched.
     */
    private void freeFragments(Activity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        try {
            // The class is loaded through the manager's own class loader so that it resolves to
            // the framework implementation that fragmentManager actually belongs to.
            Class<?> clazz = Class.forName(
                    "android.app.FragmentManagerImpl", true,
                    fragmentManager.getClass().getClassLoader());
            Field mAdded = clazz.getDeclaredField("mAdded");
            mAdded.setAccessible(true);
            // Reads the private list of added fragments and empties it in place. The
            // FragmentManager object itself is left as it is.
            ArrayList<?> fragments = (ArrayList<?>) mAdded.get(fragmentManager);
            if (fragments != null) {
                fragments.clear();
            }
        } catch (Throwable e) {
            // Any Throwable is caught, including a missing class or field or refused reflective
            // access; only its message is logged, which can be null.
            McLogUtil.e("UCActivityLifeCycleCallback", e.getMessage());
        }
    }
}
