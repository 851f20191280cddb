/*
 * Binds the user card at the top of the mine page: a GameVipCard whose sign-in button text and
 * click target depend on login state and on the first sign-button entry. The holder observes its
 * fragment's lifecycle and hands the card a static callback that holds the holder through a
 * SoftReference. When the card reports an account, the callback posts to the main thread and calls
 * setMineBtn. bindData stores the bean and installs a login-only click listener, which setMineBtn
 * later replaces. onDestroy clears the reference so that later results are dropped.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import trace.TraceReporter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.member.R;
import com.platform.sdk.center.sdk.mvvm.model.data.AcAccount;
import com.platform.sdk.center.sdk.mvvm.model.data.AcCardOperationResult;
import com.platform.sdk.center.sdk.mvvm.model.net.callback.AcAccountResultCallback;
import com.platform.sdk.center.sdk.mvvm.view.ui.GameVipCard;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineListAdapter;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import retrofit2.Call;

public class VipUserCardHolder extends BaseVH<MineListVo.SignButtonBean> implements DefaultLifecycleObserver {

    private final static String TAG = "VipUserCardHolder";
    private GameVipCard mVipAccountPlate;
    private MineVipCallback mineVipCallback;
    private MineListVo.SignButtonBean mMineInfoBean;//签到btn bean
    private Fragment mFragment;

    public VipUserCardHolder(Fragment context, @NonNull View itemView) {
        super(context.getContext(), itemView);
        this.mFragment = context;
        // Registering here makes onDestroy run when the fragment's lifecycle is destroyed.
        mFragment.getLifecycle().addObserver(this);
    }

    @Override
    protected void initView() {
        mVipAccountPlate = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_user_card);
        mVipAccountPlate.hideSignInBtn();
        mineVipCallback = new MineVipCallback(this);
        // The card reports to the callback, and the callback reaches the holder only through its
        // reference.
        mVipAccountPlate.setCardDataResultCallback(mineVipCallback);
    }

    @Override
    public void bindData(MineListVo.SignButtonBean data) {
        // setMineBtn reads this field when an account result arrives, so it uses the bean from the
        // most recent bind.
        this.mMineInfoBean = data;
        initUserInfo();
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // This listener applies until the first account result: it requests login when logged out
        // and reports the click in either case.
        mVipAccountPlate.setSignInBtnClickListener(v -> {
            if (!CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
                CommonAccountHelper.reqLogin(McBaseApp.getContext());
            }

            TraceReporter.report(VipMinePageTrace.myClickMap("personal_center_btn", "", ""));
        });
        TraceReporter.report(VipMinePageTrace.myShowMap("personal_center", ""));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // After clearing, any later result, including one already posted, finds a null holder and
        // returns.
        if (mineVipCallback != null && mineVipCallback.mHolderReference != null) {
            mineVipCallback.mHolderReference.clear();
        }
    }

    /**
     * A static nested class holds no implicit holder reference; the SoftReference may also be
     * cleared by the collector under memory pressure, which drops results the same way.
     */
    private static class MineVipCallback implements AcAccountResultCallback {
        public Reference<VipUserCardHolder> mHolderReference;

        public MineVipCallback(VipUserCardHolder mineFragment) {
            mHolderReference = new SoftReference<>(mineFragment);
        }

        @Override
        public void onAccountResult(AcAccount acAccount) {
            // The posted task captures this local, so it reads the same reference object that
            // onDestroy clears.
            Reference<VipUserCardHolder> holderReference = mHolderReference;
            if (acAccount == null || holderReference == null) {
                return;
            }
            // The view update always runs on the main handler, whatever thread delivers the
            // result.
            BackgroundExecutor.getMainHandler().post(() -> {
                VipUserCardHolder holder = holderReference.get();
                if (holder == null) {
                    return;
                }
                holder.setMineBtn(acAccount.isLogin);
            });
        }

        @Override
        public void onOperationResult(AcCardOperationResult acCardOperationResult) {
            // don't care
        }

        @Override
        public void onError(Call call, Throwable throwable, String s) {
            // Errors are only logged, and the button keeps its current text and listener.
            McLogUtil.e(TAG, throwable.getMessage());
        }
    }

    /**
     * Returns early once the fragment is detached or not added. Otherwise it sets the nameplate
     * from the stored identificationStatus and then, only with a non-empty contents list, sets the
     * button from the first entry: its btnText when logged in, the vip_login string when logged
     * out.
     */
    @SuppressLint("ResourceType")
    private void setMineBtn(boolean isLogin) {
        if (mFragment.isDetached() || !mFragment.isAdded()) {
            McLogUtil.w(TAG, "mFragment == null");
            return;
        }

        // A missing key reads as true, so by default setVipNameplateView gets false.
        boolean status = McSpHelper.getStore(McBaseApp.getContext()).getBoolean("identificationStatus", true);
        mVipAccountPlate.setVipNameplateView(!status);

        if (mMineInfoBean == null || mMineInfoBean.getContents() == null || mMineInfoBean.getContents().size() == 0) {
            McLogUtil.w(TAG, "user card data is valid");
            return;
        }

        MineListVo.SignButtonBean.Contents data = mMineInfoBean.getContents().get(0);
        if (isLogin) {
            mVipAccountPlate.setSignInBtnText(data.btnText);
        } else {
            mVipAccountPlate.setSignInBtnText(McBaseApp.getContext().getResources().getString(R.string.vip_login));
        }
        // Replaces the login listener from initUserInfo, so a click now opens the entry's link when
        // logged in, or requests login otherwise.
        mVipAccountPlate.setSignInBtnClickListener(v -> {
            // isLogin is fixed when this listener is built, so a change in login state shows only
            // after the next account result.
            if (!isLogin) {
                CommonAccountHelper.reqLogin(McBaseApp.getContext());
                return;
            }
            VipMineListAdapter.openLinkInfo(mContext, data.linkInfo);
            TraceReporter.report(VipMinePageTrace.signBtn("", data.linkInfo));
        });
    }
}
