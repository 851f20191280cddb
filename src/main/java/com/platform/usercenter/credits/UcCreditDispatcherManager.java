/*
 * Process-wide registry of host-supplied dispatchers that the credit SDK queries for CTA state,
 * region, device and member facts, cross-domain checks, instant launches and account data.
 * Registration is chained from UCCreditAgent.Builder.build. Most query methods check their
 * dispatcher and, when it is absent, return a fixed default such as an empty string, false, 1 or a
 * pre-filled LiveData, so the SDK keeps running without that piece. The account methods have no
 * such check and need an account dispatcher registered first. Fields are plain and unsynchronized,
 * so registration and reads share one mutable state.
 */
package com.platform.usercenter.credits;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oplus.nearx.track.TrackApi;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Map;

@Keep
public class UcCreditDispatcherManager {
    private static UcCreditDispatcherManager sDispatcherManager;
    //Instant服务
    public UcCreditInstantDispatcher mInstantDispatcher;
    //CTA
    public UcCreditCtaDispatcher mCtaDispatcher;
    //跨域
    public UcCreditCrossUserDispatcher mCrossUserDispatcher;
    //外部信息提供
    private UcExternalInfoDispatcher mExternalInfoDispatcher;
    //会员信息提供
    private UcMemberInfoDispatcher mMemberInfoDispatcher;
    //账号服务提供
    private UcAccountDispatcher mAccountDispatcher;
    //基础信息提供
    private UcBaseDispatcher mBaseDispatcher;

    /**
     * Created lazily on first call without locking; later calls return the same instance.
     */
    public static UcCreditDispatcherManager getInstance() {
        if (sDispatcherManager == null) {
            sDispatcherManager = new UcCreditDispatcherManager();
        }
        return sDispatcherManager;
    }

    /**
     * 获取业务系统
     *
     * @param context
     */
    public String getBusinessSystem(Context context) {
        if (mExternalInfoDispatcher == null) {
            McLogUtil.w("UcCreditSdk", "getBusinessSystem mExternalInfoDispatcher == null");
            return "";
        }
        return mExternalInfoDispatcher.getBusinessSystem(context);
    }

    /**
     * 获取CTA状态，未注册时返回1
     *
     * @param context
     */
    public int getCtaStatus(Context context) {
        if (mCtaDispatcher != null) {
            return mCtaDispatcher.getCtaStatus(context);
        }
        return 1;
    }

    /**
     * 获取设备类型
     *
     * @param context
     */
    public String getDeviceType(Context context) {
        if (mExternalInfoDispatcher == null) {
            McLogUtil.w("UcCreditSdk", "getDeviceType mExternalInfoDispatcher == null");
            return "";
        }
        // The returned device type is dereferenced, so a registered dispatcher must not return
        // null here.
        return mExternalInfoDispatcher.getDeviceType(context).getType();
    }

    /**
     * 获取host的Region
     *
     * @return
     */
    public String getHostRegion() {
        if (mBaseDispatcher == null) {
            McLogUtil.w("UcCreditSdk", "getHostRegion mBaseDispatcher == null");
            return "";
        }
        // Uses the application context from McBaseApp rather than a caller-supplied one, so
        // callers without a Context can read the region.
        return mBaseDispatcher.getHostRegion(McBaseApp.getContext());
    }


    /**
     * 获取Instant服务版本号
     *
     * @param context
     * @return
     */
    public String getInstantVersion(Context context) {
        if (mInstantDispatcher != null) {
            return mInstantDispatcher.getVersion(context);
        }
        return "";
    }

    /**
     * 获取会员品牌
     *
     * @param context
     * @return
     */
    public String getMemberBrand(Context context) {
        if (mMemberInfoDispatcher == null) {
            McLogUtil.w("UcCreditSdk", "getMemberBrand mMemberInfoDispatcher == null");
            return "";
        }
        // The returned brand object is dereferenced, so a registered dispatcher must not return
        // null here.
        return mMemberInfoDispatcher.getMemberBrand(context).getBrand();
    }

    /**
     * 获取系统region
     *
     * @param context
     * @return
     */
    public String getSettingRegion(Context context) {
        if (mExternalInfoDispatcher == null) {
            McLogUtil.w("UcCreditSdk", "getSettingRegion mExternalInfoDispatcher == null");
            return "";
        }
        return mExternalInfoDispatcher.getSettingRegion(context);
    }

    /**
     * 判断是否是跨域
     */
    public boolean isCrossDomainUser() {
        if (mCrossUserDispatcher != null) {
            return mCrossUserDispatcher.isCrossDomainUser();
        }
        return false;
    }

    /**
     * @param context
     * @return 是否为exp版本
     */
    public boolean isExp(Context context) {
        if (mExternalInfoDispatcher == null) {
            McLogUtil.w("UcCreditSdk", "isExp mExternalInfoDispatcher == null");
            return false;
        }
        return mExternalInfoDispatcher.isExp(context);
    }

    /**
     * @param context
     * @return 是否为外部设备
     */
    public boolean isExternalDevice(Context context) {
        if (mExternalInfoDispatcher == null) {
            McLogUtil.w("UcCreditSdk", "isExternalDevice mExternalInfoDispatcher == null");
            return false;
        }
        return mExternalInfoDispatcher.isExternalDevice(context);
    }

    /**
     * Each regist method overwrites its slot, so passing null clears it and the related queries
     * fall back to defaults. The returned sDispatcherManager is the shared instance once
     * getInstance has created it.
     */
    public UcCreditDispatcherManager registAccountDispatcher(UcAccountDispatcher accountDispatcher) {
        mAccountDispatcher = accountDispatcher;
        return sDispatcherManager;
    }

    public UcCreditDispatcherManager registBaseDispatcher(UcBaseDispatcher baseDispatcher) {
        mBaseDispatcher = baseDispatcher;
        return sDispatcherManager;
    }

    public UcCreditDispatcherManager registCrossUserDispatcher(UcCreditCrossUserDispatcher crossUserDispatcher) {
        mCrossUserDispatcher = crossUserDispatcher;
        return sDispatcherManager;
    }

    public UcCreditDispatcherManager registCtaDispatcher(UcCreditCtaDispatcher ctaDispatcher) {
        mCtaDispatcher = ctaDispatcher;
        return sDispatcherManager;
    }

    public UcCreditDispatcherManager registExternalDispatcher(UcExternalInfoDispatcher externalDispatcher) {
        mExternalInfoDispatcher = externalDispatcher;
        return sDispatcherManager;
    }

    public UcCreditDispatcherManager registInstantDispatcher(UcCreditInstantDispatcher creditInstantDispatcher) {
        mInstantDispatcher = creditInstantDispatcher;
        return sDispatcherManager;
    }

    public UcCreditDispatcherManager registMemberInfoDispatcher(UcMemberInfoDispatcher memberInfoDispatcher) {
        mMemberInfoDispatcher = memberInfoDispatcher;
        return sDispatcherManager;
    }

    /**
     * 展示跨域用户提示，未注册时返回true
     */
    public LiveData<Boolean> showCrossDomainUser(FragmentActivity activity, boolean fromDeeplink) {
        if (mCrossUserDispatcher != null) {
            return mCrossUserDispatcher.showCrossDomainUser(activity, fromDeeplink);
        }
        // Without a dispatcher the LiveData already holds true, so a new observer receives it at
        // once. setValue must run on the main thread.
        MutableLiveData<Boolean> value = new MutableLiveData<>();
        value.setValue(true);
        return value;
    }

    public LiveData<Integer> showCtaView(FragmentActivity activity) {
        if (mCtaDispatcher != null) {
            return mCtaDispatcher.showCtaView(activity);
        }
        // Same pattern, pre-filled with 1 to match getCtaStatus's default when no CTA dispatcher
        // is registered.
        MutableLiveData<Integer> value = new MutableLiveData<>();
        value.setValue(1);
        return value;
    }

    public void startInstant(Context context, String params, String logInfo) {
        if (mInstantDispatcher != null) {
            // Without an instant dispatcher the call does nothing.
            mInstantDispatcher.startInstant(context, params, logInfo);
        }
    }

    public void unregister() {
        // Clears only the instant and CTA dispatchers; the others stay registered until replaced.
        mInstantDispatcher = null;
        mCtaDispatcher = null;
    }

    private UcCreditDispatcherManager() {
    }

    public UcAccountDispatcher getAccountDispatcher() {
        return mAccountDispatcher;
    }

    public void getAccountEntity(Context context, AccountCallBack<AccountCallBack.AccountEntity> callBack) {
        // No null check: calling this before an account dispatcher is registered throws
        // NullPointerException.
        mAccountDispatcher.getAccountEntity(context, callBack);
    }

    /**
     * 获取credit sdk 外部依赖数据提供类
     *
     * @return
     */
    public UcExternalInfoDispatcher getExternalInfoDispatcher() {
        return mExternalInfoDispatcher;
    }


    /**
     * 用户token
     */
    public String getToken(Context context) {
        // Same precondition as getAccountEntity; isLogin and reqSignInAccount also need a
        // registered account dispatcher.
        return mAccountDispatcher.getToken(context);
    }

    /**
     * 当前是否已经登录账号
     */
    public boolean isLogin(Context context) {
        return mAccountDispatcher.isLogin(context);
    }

    public void onStatistics(String productId, String eventId, String eventKey, Map<String, String> eventMap) {
        // eventId, eventKey and eventMap go to TrackApi under a fixed numeric id.
        TrackApi.t(3012L).L(eventId, eventKey, eventMap);
    }


    /**
     * 重新登录账号
     */
    public void reqSignInAccount(Context context, AccountCallBack<AccountCallBack.ReSigninInfo> callBack) {
        mAccountDispatcher.reqSignInAccount(context, callBack);

    }
}
