/*
 * Shows an operational-activity pop-up dialog on the VIP home fragment once the upgrade check
 * allows it, and again after the user logs in. execute (run from onCreate) observes the
 * activity-scoped noUpgrade flag. Each true value schedules getDynamicFloatGuideDataInner 1 s
 * later on the UI thread. That method fetches the pop data from the home view model, shows a
 * DynamicPopDialog and reports a success or fail trace. A separate path runs through onResume and
 * showFragment: while mFloatState is STATE_NO_LOGIN, a login turning true triggers the same fetch.
 * isFloatShow stops a second dialog while one is open, and onDestroy drops the fragment and view
 * model references.
 */
package com.platform.usercenter.vip.ui.home.observer;

import trace.TraceReporter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.util.ActivityManager;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipHomePageTrace;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;
import com.platform.usercenter.vip.ui.home.dialog.DynamicPopDialog;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;

/**
 * Description: 运营活动悬浮引导
 */
public class FloatGuideDialogObserver extends BaseObserver {
    private static final String TAG = "FloatGuideDialogObserver";
    /**
     * Written by the constructor's login observer. showFragment proceeds only while this is
     * STATE_NO_LOGIN, and it moves the value to STATE_NO_FINIST on login, so the next resume fails
     * that check.
     */
    private FloatState mFloatState;

    enum FloatState {
        STATE_NO_LOGIN,
        STATE_LOGIN,
        STATE_NO_FINIST
    }

    private VipHomeViewModel viewModel;
    ViewModelProvider.Factory mFactory;
    VipMainViewModel viewMainModel;
    /**
     * True from showing the dialog until its dismiss listener runs; getDynamicFloatGuideDataInner
     * returns early while it is true.
     */
    private boolean isFloatShow = false;
    private VipHomeFragment mFragment;

    public FloatGuideDialogObserver(VipHomeFragment host, VipHomeViewModel homeViewModel) {
        this.mFragment = host;
        this.viewModel = homeViewModel;
        // Scoped to the host activity, so it is the same VipMainViewModel instance that
        // UpgradeCheckDialogObserver posts noUpgrade into when both use that activity.
        viewMainModel = ViewModelProviders.of(host.getActivity(),mFactory).get(VipMainViewModel.class);
        // Bound to the activity lifecycle; until the first value arrives mFloatState stays null,
        // which fails showFragment's STATE_NO_LOGIN check.
        CommonAccountHelper.isLogin(host.getActivity())
                .observe(host.getActivity(), aBoolean -> {
                    if (aBoolean){
                        mFloatState = FloatState.STATE_LOGIN;
                    }else{
                        mFloatState = FloatState.STATE_NO_LOGIN;
                    }
                });
    }


    /**
     * Skips the fetch when the fragment has been released by onDestroy, when another activity is
     * in front, or when a dialog is already open.
     */
    private void getDynamicFloatGuideDataInner() {
        if (mFragment == null) {
            return;
        }
        if (!isTopActivity()) {
            return;
        }
        if (isFloatShow) {
            return;
        }
        viewModel.getDynamicFloatGuideData().observe(mFragment, booleanResource -> {
            // Results are ignored once the fragment is detached or not added, and loading states
            // are ignored because only success or error statuses enter the branch.
            if (mFragment.isAdded() && !mFragment.isDetached()) {
                // 成功或失败就显示
                if (Resource.isSuccessed(booleanResource.status)
                        || Resource.isError(booleanResource.status)) {

                    // Only a successful result with non-null data and a visible fragment shows the
                    // dialog. An error, an invisible fragment or null data falls through to the
                    // "fail" report, e.g. an error with message "x" reports ("fail", "x", "").
                    if (!Resource.isError(booleanResource.status) && mFragment.isVisible()) {
                        if (booleanResource.data != null) {
                            String dataResult = "";
                            String errorCode = "";
                            String json = "";
                            HomeFloatPopEntity entity = booleanResource.data;
                            // With no floatChannel the trace carries an empty result and empty
                            // JSON, yet showPopDialog is still called and checks popUpChannel on
                            // its own.
                            if (entity.getFloatChannel() != null) {
                                json = JsonUtil.toJson(entity.getFloatChannel());
                                dataResult = "success";
                            }
                            showPopDialog(entity);
                            TraceReporter.report(VipHomePageTrace.getFloatGuideInfo(dataResult, errorCode, json));
                            return;
                        }
                    }
                    String dataResult = "fail";
                    String errorCode = "";
                    String json = "";
                    if (!TextUtils.isEmpty(booleanResource.message)) {
                        errorCode = booleanResource.message;
                    }
                    TraceReporter.report(VipHomePageTrace.getFloatGuideInfo(dataResult, errorCode, json));
                }
            }
        });
    }

    private boolean isTopActivity() {
        // Identity check against the activity ActivityManager records as resumed; false whenever a
        // different activity is on top.
        return ActivityManager.getResumeActivity() == mFragment.getActivity();
    }

    /**
     * 自动弹窗
     */
    private void showPopDialog(HomeFloatPopEntity entity) {
        FragmentActivity activity = mFragment.getActivity();
        // Needs a popUpChannel and a live, non-finishing activity; otherwise nothing is shown and
        // isFloatShow keeps its value.
        if (entity.getPopUpChannel() != null && activity != null && !activity.isFinishing()) {
            DynamicPopDialog mDynamicPopDialog = DynamicPopDialog.newInstance();
            mDynamicPopDialog.parseDynamicUIData(activity,
                    entity.getPopUpChannel(),
                    false,
                    dialogInterface -> {
                        // Clearing the flag on dismiss lets a later fetch show the dialog again.
                        isFloatShow = false;
                    });
            mDynamicPopDialog.show(activity.getSupportFragmentManager(), "home");
            isFloatShow = true;
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        execute();
    }

    public void execute() {
        if (mFragment == null || mFragment.getActivity() == null || mFragment.getActivity().isFinishing()) {
            return;
        }
        // Observed with the activity as owner; a false value is ignored, and each true value
        // schedules one more delayed fetch.
        viewMainModel.noUpgrade.observe(mFragment.getActivity(), aBoolean -> {
            if (aBoolean){
                getDynamicFloatGuideData();
            }
        });
    }
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // A delayed fetch that fires after this returns at the null check in
        // getDynamicFloatGuideDataInner.
        mFragment = null;
        viewModel = null;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (mFragment.isVisible()){
            showFragment();
        }
    }

    public void showFragment(){
        // A null state, STATE_LOGIN or STATE_NO_FINIST returns here, so only a session that
        // started logged out triggers the login-driven fetch.
        if (mFloatState != FloatState.STATE_NO_LOGIN) return;
        CommonAccountHelper.isLogin(mFragment.getActivity())
                .observe(mFragment.getActivity(), aBoolean -> {
                    if (aBoolean){
                        mFloatState = FloatState.STATE_NO_FINIST;
                        getDynamicFloatGuideDataInner();
                    }
        });
    }

    private void getDynamicFloatGuideData() {
        // 延迟1s再请求
        BackgroundExecutor.runOnUiThread(() -> {
            getDynamicFloatGuideDataInner();
        }, 1000);
    }
}
