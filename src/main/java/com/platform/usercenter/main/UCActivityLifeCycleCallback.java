/*
 * Application-wide activity lifecycle callback that runs one-time foreground initialization, keeps
 * ActivityManager's per-task activity registry current and cleans up when activities are
 * destroyed. Initialization runs on the first pre-create or create callback. Work that ignores CTA
 * runs at once, and work that needs CTA runs immediately or after a cta_status_event reports true.
 * On destruction the activity leaves the registry, and if UCContentObserver's account status flag
 * is on but no account is logged in, other tasks are cleared.
 */
package com.platform.usercenter.main;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.DiffInit;
import com.platform.usercenter.FlexibleActivityUtil;
import com.platform.usercenter.UCStartTraceHelper;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.member.captcha.UCCaptchaDialogActivity;
import com.platform.usercenter.newcommon.log_collect.LogCollectManager;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.util.ActivityManager;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import router.Router;

public class UCActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "UCActivityLifeCycleCallback";
    // application初始化标志，仅初始化一次
    private boolean mInit = false;

    private final DiffInit mDiffInit;

    public UCActivityLifeCycleCallback(DiffInit diffInit) {
        mDiffInit = diffInit;
    }

    /**
     * Uses reflection to clear the private mAdded list of the framework FragmentManagerImpl, so
     * the destroyed activity's framework fragments are no longer held there. Any failure, such as
     * the field not existing, is only logged.
     */
    private void freeFragments(Activity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        try {
            Class classFragmentManagerImpl = Class.forName("android.app.FragmentManagerImpl", true, fm.getClass().getClassLoader());
            Field mAdded = classFragmentManagerImpl.getDeclaredField("mAdded");
            mAdded.setAccessible(true);
            ArrayList mAddedFragList = (ArrayList) mAdded.get(fm);
            if (mAddedFragList != null) {
                mAddedFragList.clear();
            }
        } catch (Throwable e) {
            UCLogUtil.e(TAG, e.getMessage());
        }
    }

    private void initHeytapStore(Activity activity) {
        // Only activities whose local class name starts with this package prefix hand off to the
        // app-diff provider, passing a callback that supplies the token and the login.
        if (activity.getLocalClassName().startsWith("com.heytap.store")) {
            IAppDiffProvider appDiffProvider = (IAppDiffProvider) Router.getInstance().build("/AppDiff/Provider").navigation();
            if (appDiffProvider != null) {
                appDiffProvider.jump2HeytapStore(activity, "", new DiffLoginCallback());
            }
        }
    }

    /**
     * Guarded by mInit so that it runs at most once, even though both onActivityPreCreated and
     * onActivityCreated call it. The CTA provider must be routable, because its result is
     * dereferenced without a null check.
     */
    private void initInForeground() {
        if (mInit) {
            return;
        }
        boolean isAgreeCTA = ((IPublicCtaProvider) Router.getInstance().build("/cta/provider").navigation()).getCtaStatus() == 1;
        mDiffInit.initInForegroundIgnoreCta();
        // cta已同意，直接调用强依赖cta的初始化方法
        if (isAgreeCTA) {
            mDiffInit.initInForegroundAfterCta();
        } else {
            // Observes without a lifecycle owner, so every later true event calls
            // initInForegroundAfterCta again, not only the first.
            LiveEventBus.get("cta_status_event", Boolean.class).observeForever((ctaStatus) -> {
                // cta同意后，调用强依赖cta的初始化方法
                if (ctaStatus) {
                    mDiffInit.initInForegroundAfterCta();
                }
            });
        }
        mInit = true;
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        UCLogUtil.d(activity.getLocalClassName() + " -----> onActivityPreCreated");
        initInForeground();
        initHeytapStore(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        synSysLogStatus();
        UCLogUtil.d(activity.getLocalClassName() + " -----> onActivityCreated");
        initInForeground();
        // onActivityPreCreated is called only from Android Q onward, so on older versions the
        // store handoff happens here; on Q and later it has already run there.
        if (!Version.hasQ()) {
            initHeytapStore(activity);
        }
        UCStartTraceHelper.uploadStartTrace(activity);
        addActivity(activity);
        FlexibleActivityUtil.addOutSideTouchListener(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        UCLogUtil.d(activity.getLocalClassName() + " -----> onActivityStarted");
    }


    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        synSysLogStatus();
        UCLogUtil.d(activity.getLocalClassName() + " -----> onActivityResumed");
        ActivityManager.onActivityResume(activity);
        RedDotManager.getInstance().hideLauncherRedDot(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        UCLogUtil.d(activity.getLocalClassName() + " -----> onActivityPaused");
        ActivityManager.onActivityPause(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        UCLogUtil.d(activity.getLocalClassName() + " -----> onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        //不需要
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        UCLogUtil.d(activity.getLocalClassName() + " -----> onActivityDestroyed");
        // Locking the registry map keeps the lookup, the removal and the size check below
        // consistent with other threads that lock the same map.
        synchronized (ActivityManager.mCreatActivityMap) {
            int taskId = activity.getTaskId();
            List<Reference<Activity>> activitys = ActivityManager.mCreatActivityMap.get(taskId);
            if (activitys != null) {
                UCLogUtil.d("===> before remove " + activity.getClass().getSimpleName() + ". task id = " + taskId + " size is " + activitys.size());
                ActivityManager.onActivityDestroyed(activity);
                // When the account status flag is on but no account is logged in, activities of
                // every other task are removed and the flag is reset, so this happens once per
                // flag change. Destroying the captcha dialog activity is exempt and clears
                // nothing.
                if (MainApplication.mAccountStatus && !AccountAgent.isLogin(activity.getBaseContext(), "")) {
                    if (!(UCCaptchaDialogActivity.class.getName().equalsIgnoreCase(activity.getClass().getName()))) {
                        //这里将其他任务栈中的activity去掉
                        removeOtherTask(taskId);
                        MainApplication.setAccountStatus(false);
                    }
                }

                if (ActivityManager.mCreatActivityMap.size() == 0) {
                    //前台已经没有任何activity
                    recycleData();
                }
            } else {
                UCLogUtil.d("===> error: mActivityMap.get(taskId) is null. taskid = " + taskId);
            }
        }
        // Runs outside the lock, including when the task had no registry entry.
        freeFragments(activity);
    }

    /***
     * 添加activity至管理堆栈中
     * @param activity
     */
    private void addActivity(Activity activity) {
        ActivityManager.addActivity(activity);
    }

    private void recycleData() {

    }

    /***
     * 移除其他任务栈中的activity
     *
     * @param targetTaskId  必须项
     */
    private void removeOtherTask(int targetTaskId) {
        ActivityManager.removeOtherTask(targetTaskId);
    }


    public static void synSysLogStatus() {
        LogCollectManager.getInstance().synSysLogStatus();
    }

    /**
     * Login callback passed to the store handoff. It returns the current token and, when asked to
     * log in, requests the signed-in account, reporting true only when that account comes back
     * logged in. A failed or cancelled sign-in reports nothing.
     */
    private static class DiffLoginCallback implements IAppDiffProvider.LoginCallback {

        @Override
        public String getToken() {
            return AccountAgent.getToken(BaseApp.mContext, "");
        }

        @Override
        public void goToLogin(IAppDiffProvider.ResultCallback resultCallback1) {
            AccountAgent.reqSignInAccount(BaseApp.mContext, "", new AccountNameTask.onReqAccountCallback<SignInAccount>() {
                @Override
                public void onReqStart() {

                }

                @Override
                public void onReqLoading() {

                }

                @Override
                public void onReqFinish(SignInAccount entity) {
                    if (entity != null && entity.isLogin) {
                        if (resultCallback1 != null) {
                            resultCallback1.onResult(true);
                        }
                    }
                }
            });
        }
    }
}
