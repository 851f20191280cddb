/*
 * Runs the app upgrade check as one chain step and decides when the next step may run. execute
 * first registers event-bus observers, then re-checks the fragment on a single background
 * executor, starts a three-second timeout on the UI thread, asks the upgrade provider to check,
 * and starts UpdateDataService. The chain advances through either the timeout or the
 * "upgrade_dialog_showed" event, and isShowed lets only the first of these call doNext.
 * "upgrade_dialog_showing" only cancels the timeout; "upgrade_download_complete" cancels it and
 * also blocks the showed event from advancing.
 */
package com.platform.usercenter.vip.ui.home.chain;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.nearx.dynamicui.internal.assist.utils.HandlerUtils;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.api.iprovider.IPublicUpgradeProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.thread.executor.HtExecutor;
import com.platform.usercenter.vip.VipHomePageTrace;
import com.platform.usercenter.vip.service.UpdateDataService;
import com.platform.usercenter.vip.ui.AbstractChain;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import router.Router;
import trace.TraceReporter;

/**
 * 版本更新检测
 *
 */
public class UpgradeCheckDialogChain extends AbstractChain {

    private static final String TAG = "UpgradeCheckDialogChain";
    /**
     * A weak reference, so this step does not keep the fragment alive; each use calls get() again
     * because it can turn null at any time.
     */
    private final Reference<Fragment> mReference;
    /**
     * Set by whichever comes first, the timeout or the showed event, so these two paths call
     * doNext at most once between them.
     */
    private boolean isShowed = false;
    /**
     * Set once a download completes; after that the showed event no longer advances the chain.
     */
    private boolean isStopNext = false;

    /**
     * Three seconds, in milliseconds, as the delay for postToUIThread.
     */
    private static final long DELAY_TIME = 3 * 1000;

    /**
     * Runs on the UI thread after DELAY_TIME unless it is cancelled, and advances only if the
     * showed event has not already done so.
     */
    private final Runnable timeoutRunnable = () -> {
        if (!isShowed) {
            isShowed = true;
            doNext();
        }
    };

    public UpgradeCheckDialogChain(Fragment fragment, AbstractChain next) {
        super(next);
        mReference = new WeakReference<>(fragment);
    }

    /**
     * True when the work should stop: the fragment has been collected or detached, or its activity
     * is missing or finishing.
     */
    private boolean isReturn() {
        return mReference != null && (mReference.get() == null || mReference.get().isDetached() || (mReference.get().getActivity() == null) || mReference.get().getActivity().isFinishing());
    }

    @Override
    public void execute() {
        // A collected fragment cannot host the check, so go straight to the next step.
        if (mReference != null && mReference.get() == null) {
            doNext();
            return;
        }
        IVipProvider iVipProvider = (IVipProvider) Router.getInstance()
                .build("/vip/provider")
                .navigation();
        // Cross-domain users skip the upgrade check entirely.
        if (iVipProvider.isCrossDomainUser()) {
            doNext();
            return;
        }
        // Observers are registered before the check starts, so they are in place when it begins.
        setEventBus();
        // The check runs on a named single executor, and the fragment is checked again there
        // because it may have gone in the meantime.
        HtExecutor.newSingleExecutor("vipMain").execute(() -> {
            if (isReturn()) {
                UCLogUtil.w(TAG, "isReturn  activity is null");
                return;
            }
            // The timeout starts before the check, so a check that never shows a dialog still lets
            // the chain move on after three seconds.
            startCountDown();
            if (mReference != null && mReference.get() != null) {
                FragmentActivity context = mReference.get().getActivity();
                TraceReporter.report(VipHomePageTrace.seriesDialog());
                IPublicUpgradeProvider iPublicUpgradeProvider = (IPublicUpgradeProvider) Router.getInstance().build("/upgrade/provider").navigation();
                if (iPublicUpgradeProvider != null) {
                    // The host activity is cast to AppCompatActivity, so this fragment must live
                    // in one.
                    iPublicUpgradeProvider.checkUpgrade((AppCompatActivity) context, 1);
                }
                // The data update service is started whether or not an upgrade provider was found.
                UpdateDataService.start(mReference.get().getContext());
                return;
            }
            UCLogUtil.w(TAG, "activity is null");
        });

    }

    @Override
    public void release() {
        super.release();
        // Cancelling the pending timeout stops a released step from advancing later.
        stopCountDown();
    }

    private void startCountDown() {
        HandlerUtils.postToUIThread(timeoutRunnable, DELAY_TIME);
    }

    private void stopCountDown() {
        // Removal works only because the same Runnable instance was posted in startCountDown.
        HandlerUtils.getMainHandler().removeCallbacks(timeoutRunnable);
    }

    /**
     * 监听升级弹窗显示事件
     */
    private void setEventBus() {
        if (mReference != null) {
            LifecycleOwner lifecycleOwner = mReference.get();
            LiveEventBus.get("upgrade_dialog_showed", Boolean.class).observe(lifecycleOwner, isShow -> {
                // Events that arrive while the fragment is gone or not visible are dropped,
                // leaving the timeout to advance the chain.
                if (isReturn() || (mReference.get() != null && !mReference.get().isVisible())) {
                    return;
                }
                // After a completed download the timeout has also been cancelled, so nothing here
                // advances the chain.
                if (isStopNext) {
                    return;
                }
                // Any event is ignored once the chain has advanced. Otherwise the event marks it
                // shown, cancels the timeout and advances.
                if (isShowed) {
                    return;
                }
                isShowed = true;
                stopCountDown();
                doNext();
            });
            LiveEventBus.get("upgrade_dialog_showing", Boolean.class).observe(lifecycleOwner, isShow -> {
                // A dialog being shown cancels the timeout, so the chain waits for the showed
                // event instead of moving on underneath the dialog.
                if (isShow) {
                    stopCountDown();
                }
            });
            LiveEventBus.get("upgrade_download_complete", Boolean.class).observe(lifecycleOwner, isComplete -> {
                if (isComplete) {
                    isStopNext = true;
                    stopCountDown();
                }
            });
        }
    }
}
