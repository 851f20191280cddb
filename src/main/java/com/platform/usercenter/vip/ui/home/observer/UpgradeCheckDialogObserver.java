/*
 * Runs the home page upgrade check when the fragment is created, but only for users the vip
 * provider reports as not cross-domain. A posted noUpgrade value of true in the activity-scoped
 * VipMainViewModel is what lets FloatGuideDialogObserver fetch its pop-up. After the check is
 * started, the observer starts UpdateDataService on a background executor, provided the fragment
 * is still alive. The fragment is held weakly and re-read at each use.
 */
package com.platform.usercenter.vip.ui.home.observer;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.executor.HtExecutor;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.vip.VipHomePageTrace;
import com.platform.usercenter.vip.service.UpdateDataService;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import trace.TraceReporter;
import router.RouterCenter;

/**
 * @desc Vip主页面弹出升级弹框观察者
 */
public class UpgradeCheckDialogObserver extends BaseObserver {
    private static final String TAG = "UpgradeCheckDialogObserver";
    /**
     * Weak reference, so this observer does not keep the fragment reachable; each access calls
     * get() again.
     */
    private final Reference<Fragment> mReference;
    ViewModelProvider.Factory mFactory;
    VipMainViewModel viewMainModel;

    public UpgradeCheckDialogObserver(Fragment fragment) {
        this.mReference = new WeakReference<>(fragment);
        viewMainModel = ViewModelProviders.of(fragment.getActivity(),mFactory).get(VipMainViewModel.class);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        execute();
    }

    public void execute() {
        // Stops when the fragment has already been collected.
        if ((mReference != null) && (mReference.get() == null)) {
            return;
        }
        ((IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation())
                .isCrossDomainUserLiveData()
                .observe(mReference.get(), isCrossDomainUser -> {
                    // Cross-domain users get neither the upgrade check nor the data service start.
                    if (!isCrossDomainUser) {
                        executeInner();
                    }
                });
    }

    void executeInner() {
        //系列弹框骨架上报
        TraceReporter.report(VipHomePageTrace.seriesDialog());
        IPublicUpgradeProvider upgradeProvider = (IPublicUpgradeProvider) RouterCenter.getInstance().build("/upgrade/provider")
                .navigation();
        if (upgradeProvider != null) {
            LiveData<Integer> retListLiveData = upgradeProvider
                    .checkUpgrade((AppCompatActivity) mReference.get().getActivity(), 1);
            // A null LiveData is treated as no upgrade: noUpgrade is posted true, and the return
            // skips the UpdateDataService start below.
            if (retListLiveData == null) {
                McLogUtil.e(TAG, "checkUpgrade liveData is null：" + mReference.get().getContext().getPackageName());
                viewMainModel.noUpgrade.postValue(true);
                return;
            } else {
                retListLiveData.observe(mReference.get(), integer -> {
                    McLogUtil.w(TAG, "retLiveData integer:" + integer);
                    // Only result 0 posts true; any other value leaves noUpgrade unchanged, so the
                    // float guide is not fetched on that path.
                    if (integer == 0) {
                        viewMainModel.noUpgrade.postValue(true);
                    }
                });
            }
        }
        // Also reached when the upgrade provider is null, so the data service still starts without
        // an upgrade check.
        HtExecutor.newSingleExecutor("vipMain").execute(() -> {
            if (isReturn()) {
                McLogUtil.w(TAG, "isReturn  activity is null");
                return;
            }
            //开启后台更新数据的 Service
            UpdateDataService
                    .start(mReference.get().getContext());
        });
    }

    /**
     * True when the fragment is gone or detached, or has no activity, or its activity is
     * finishing; the service start is skipped in those cases.
     */
    private boolean isReturn() {
        return mReference != null
                && (mReference.get() == null
                || mReference.get().isDetached()
                || mReference.get().getActivity() == null
                || mReference.get().getActivity().isFinishing());
    }
}
