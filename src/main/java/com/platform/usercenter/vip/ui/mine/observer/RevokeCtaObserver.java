/*
 * Lets the user withdraw CTA consent from a screen and shut the app down afterwards. revokeCta
 * resolves two CTA providers through RouterCenter and shows the inner provider's revoke view. If
 * that view reports 1, a blocking loading dialog stays up while the revocation runs. On success
 * the process exits; on failure a toast appears. A report of 10 sets a pending flag, and onResume
 * uses that flag to re-run the flow once, but only for a full package while the user is not logged
 * in.
 */
package com.platform.usercenter.vip.ui.mine.observer;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.member.R;
import com.platform.usercenter.api.iprovider.IInnerCtaProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipSettingPageTrace;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import trace.TraceReporter;
import router.RouterCenter;

/**
 * description : Cta撤回逻辑
 */
public class RevokeCtaObserver implements DefaultLifecycleObserver {

    private static final String TAG = "RevokeCtaObserver";
    private final FragmentActivity mActivity;
    /**
     * Cached in onCreate and read in onResume; it stays false until onCreate has run.
     */
    private boolean mIsFullPkg;
    /**
     * Set only when the revoke view reports 10 and cleared on every later resume, so a pending
     * revoke is retried at most once.
     */
    private boolean mIsRevokeCta;

    public RevokeCtaObserver(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * The dialog cannot be cancelled by a back press or an outside touch, so the revoke callback
     * is the only thing that closes it.
     */
    private AlertDialog createLoadingDialog(FragmentActivity activity) {
        AlertDialog dialog = new COUIAlertDialogBuilder(activity, R.style.COUIAlertDialog_Rotating).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setTitle(R.string.ucvip_portal_cta_revokeing);
        return dialog;
    }

    /**
     * A logged-in user drops any pending revoke. Otherwise, for a full package, the flag is
     * cleared before the flow restarts, so a resume caused by the new view does not open it again.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (CommonAccountHelper.syncIsLogin(mActivity)) {
            mIsRevokeCta = false;
        } else if (mIsFullPkg && mIsRevokeCta) {
            mIsRevokeCta = false;
            revokeCta(mActivity);
        }
    }


    /**
     * Reports the current CTA status when the public provider resolves. It then drives the revoke
     * view and the revocation through LiveData observed on the activity, so the callbacks stop
     * once the activity is destroyed.
     */
    public void revokeCta(FragmentActivity activity) {
        IPublicCtaProvider ctaProvider = (IPublicCtaProvider) RouterCenter.getInstance()
                .build("/cta/provider")
                .navigation();
        if (null != ctaProvider) {
            TraceReporter.report(VipSettingPageTrace.revokeCta(String.valueOf(ctaProvider.getCtaStatus())));
        }
        IInnerCtaProvider innerProvider = (IInnerCtaProvider) RouterCenter.getInstance()
                .build("/cta/innerProvider")
                .navigation();
        innerProvider.showCtaRevokeView(activity.getSupportFragmentManager())
                .observe(activity, integer -> {
                    // 1 starts the revocation and 10 marks it pending for onResume; any other
                    // value does nothing.
                    if (integer == 1) {
                        AlertDialog revokeDialog = createLoadingDialog(activity);
                        revokeDialog.show();
                        innerProvider.revokeCta()
                                .observe(activity, revokeSuccess -> {
                                    if (revokeSuccess) {
                                        //延迟一段时间，等弹窗关闭在进行
                                        BackgroundExecutor.runOnWorkHandlerDelay(() -> {
                                            // finishAffinity closes this task's activities, then
                                            // System.exit ends the whole process, so nothing after
                                            // this runs.
                                            activity.finishAffinity();
                                            System.exit(0);
                                        }, 300L);
                                    } else {
                                        CustomToast.showToast(McBaseApp.getContext(), R.string.ucvip_portal_cta_revoke_failed);
                                    }
                                    // Runs on both outcomes; on success it runs before the 300 ms
                                    // delayed exit fires.
                                    revokeDialog.dismiss();
                                });
                    } else if (integer == 10) {
                        mIsRevokeCta = true;
                    }
                });
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // onCreate runs before onResume, so mIsFullPkg is set before it is first read.
        mIsFullPkg = VipJumpUtils.isFullPkg(mActivity);
    }
}
