/*
 * A theme-styled VIP card on AcBaseView that shows account info, a sign-in or claim button and a
 * privilege list. refreshVipAccountTask fetches the account and privileges for mChannelId, stores
 * the account in mVipAccount and AccountStateCache, redraws the UI, and sends a view statistic. It
 * forwards both results to mRefreshCallback, which checkCallBackValid sets only for an
 * IAcInfoAndPrivilegeResultCallback. reqVipAccountTask requests login and, for a signed-in
 * account, runs that refresh; otherwise it reports a 1002 account. A button click while logged in
 * sends a click statistic, notifies mThirdBtnListener and opens the theme redirect page; while
 * logged out it starts login.
 */
package com.platform.sdk.center.sdk.mvvm.view.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.accountcenter.AccountInfoHelper;
import com.accountcenter.AccountStateCache;
import com.accountcenter.ErrorMessageHelper;
import com.heytap.member.R;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.webpro.core.WebProRouter;
import com.platform.sdk.center.cons.AcConstants;
import com.platform.sdk.center.deprecated.AcDispatcherManager;
import com.platform.sdk.center.sdk.AcCenterAgent;
import com.platform.sdk.center.sdk.mvvm.model.data.AcAccount;
import com.platform.sdk.center.sdk.mvvm.model.data.AcInfo;
import com.platform.sdk.center.sdk.mvvm.model.data.AcPrivilegeResult;
import com.platform.sdk.center.sdk.mvvm.model.data.PlateStyle;
import com.platform.sdk.center.sdk.mvvm.model.net.callback.IAcInfoAndPrivilegeResultCallback;
import com.platform.sdk.center.sdk.mvvm.model.net.callback.IBaseResultCallBack;
import com.platform.sdk.center.statistic.AcStatisticMethod;
import com.platform.sdk.center.utils.AcNameTask;
import com.platform.sdk.center.webview.AcWebExtFragment;
import com.platform.sdk.center.webview.WebExtCompatActivity;
import com.platform.sdk.center.widget.AcBaseView;
import com.platform.sdk.center.widget.bottomview.PrivilegeBottomView;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.tech_support.visit.UcVisitAgent;
import com.platform.usercenter.tools.datastructure.StringUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.ui.DisplayUtil;

import java.util.HashMap;

import retrofit2.Call;

@Keep
public class ThemeVipPrivilegeCard extends AcBaseView {

    /**
     * Channel id passed to the account-and-privilege request; it stays null until setChannelId is
     * called.
     */
    private String mChannelId;

    /**
     * Outside listener that receives refresh results and failed-login accounts; it is set only
     * through checkCallBackValid.
     */
    private IAcInfoAndPrivilegeResultCallback mRefreshCallback;

    /**
     * This code-only constructor inflates no layout here, unlike the XML constructor.
     */
    public ThemeVipPrivilegeCard(Context context) {
        super(context);
    }

    public ThemeVipPrivilegeCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout.inflate(context, R.layout.account_center_theme_privilege_card, this);
    }

    /**
     * Overridden as a no-op, so this card adds nothing through this hook.
     */
    @Override
    public void initOptionalView() {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        //设置账户昵称样式
        AccountInfoHelper.applyUserNameStyle(mAccountInfoView.mUserName, true);

        // set drawable color and radius
        mAccountInfoView.mBtnSignIn.setDrawableColor(getResources().getColor(R.color.account_center_btn_theme_user_info_unchange));
        // 5 dp is converted to pixels for the screen density, so the corner keeps the same
        // physical size on every device.
        mAccountInfoView.mBtnSignIn.setDrawableRadius(DisplayUtil.dip2px(getContext(), 5));
        //set text color
        mAccountInfoView.mBtnSignIn.setTextColor(getResources().

                getColor(R.color.account_center_color_white_un_change));
        if (mBottomView != null) {
            // Passes -1, whereas HeyTapVipCard passes 1 to the same method.
            mBottomView.initView(-1);
            ((PrivilegeBottomView) mBottomView).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the privilege list opens the SDK main page.
                    AcCenterAgent.startMain(getContext());
                }
            });
        }
    }

    /**
     * 设置渠道号
     *
     * @param channelId 渠道号
     */
    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    /**
     * 刷新会员账户
     */
    @Override
    public void refreshVipAccountTask() {
        // Guest sessions skip the request entirely, so no callback fires and the card keeps its
        // current state.
        if (AccountAgent.isGuest(getContext())) {
            return;
        }
        AcCenterAgent.getVipAndPrivilegeListInfo(getContext(), mChannelId, new IAcInfoAndPrivilegeResultCallback() {
            @Override
            public void onAccountResult(AcAccount account) {
                // The account is stored before redrawing, so a later onPrivilegeReceived can pass
                // its token.
                mVipAccount = account;
                AccountStateCache.cacheAccount(account);
                refreshVipAccountUI(mVipAccount);
                //曝光埋点
                if (homeShowStatisticEnable(account)) {
                    Context context = getContext();
                    AccountStateCache.isLogin = mIsLogin;
                    HashMap map = new HashMap<>();
                    map.put("log_tag", "sdk_page");
                    map.put("type", "view");
                    // The flag is whatever cacheAccount returns for this account.
                    map.put("flag", AccountStateCache.cacheAccount(account));
                    map.put("login_status", String.valueOf(AccountStateCache.isLogin));
                    map.put("source", context.getPackageName());
                    map.put("reqpkg", context.getPackageName());
                    // A fixed SDK version code is sent with each statistic from this card.
                    map.put("uc_center_sdk_version", String.valueOf(301004));
                    String type = (String) map.get("type");
                    // type was just set to "view", so this check always passes and the shared
                    // visit statistics are merged in.
                    if (!TextUtils.isEmpty(type) && (type.equalsIgnoreCase("view") || type.equalsIgnoreCase("click"))) {
                        map.putAll(UcVisitAgent.getInstance().getStatisticsMap());
                    }
                    // Sent under id 3012 and category sdk_page with the name theme_sdk_page; the
                    // click path uses the same id with theme_sdk_receive_btn.
                    AcDispatcherManager.getInstance().onStatistics("3012", "sdk_page", "theme_sdk_page", map);
                }
                if (mRefreshCallback != null) {
                    mRefreshCallback.onAccountResult(account);
                }
            }

            @Override
            public void onPrivilegeReceived(AcPrivilegeResult acPrivilegeResult) {
                // The list is shown only when at least one privilege arrives; a null result or an
                // empty list hides it. For example, a list of size 0 makes canEnable false.
                setBottomViewEnable(acPrivilegeResult != null && acPrivilegeResult.getPrivilegeList() != null && acPrivilegeResult.getPrivilegeList().size() > 0);
                // setData still receives a null result; the token is null if no account has been
                // stored yet.
                mBottomView.setData(acPrivilegeResult, (mVipAccount != null ? mVipAccount.token : null));
                if (mRefreshCallback != null) {
                    mRefreshCallback.onPrivilegeReceived(acPrivilegeResult);
                }
            }

            // Failures are not forwarded to mRefreshCallback, so outside listeners see only
            // results from successful requests.
            @Override
            public void onError(Call<?> call, Throwable t, String msg) {

            }
        });
    }


    /**
     * 处理请求回来的登录信息
     */
    private void handleLoginMessage(@NonNull SignInAccount signInAccount, IAcInfoAndPrivilegeResultCallback callback) {
        // Only a logged-in account with user info triggers a refresh. A null account, missing user
        // info or isLogin false all take the not-logged-in branch.
        if (signInAccount != null && signInAccount.userInfo != null && signInAccount.isLogin) {
            AccountStateCache.isLogin = true;
            // The refresh reports to mRefreshCallback itself, so the callback parameter goes
            // unused on this path.
            refreshVipAccountTask();
        } else if (callback != null) {
            // Builds a placeholder account with code 1002, caches it and hands it to the callback.
            // With no callback, neither the cache nor the shared login flag is updated.
            AcAccount account = new AcAccount();
            account.isLogin = false;
            AccountStateCache.isLogin = false;
            account.resultCode = "1002";
            account.resultMsg = ErrorMessageHelper.getErrorMessage("1002");
            AccountStateCache.cacheAccount(account);
            callback.onAccountResult(account);
        }
    }

    /**
     * 登录账号
     */
    @Override
    public void reqVipAccountTask() {
        AccountInfoHelper.requestLogin(getContext(), new AcNameTask.onReqAccountCallback() {
            @Override
            public void onReqStart() {
            }

            @Override
            public void onReqFinish(Object account) {
                // The result arrives as Object and is cast to SignInAccount; a null survives the
                // cast and is treated as not logged in.
                SignInAccount signInAccount = (SignInAccount) account;
                handleLoginMessage(signInAccount, mRefreshCallback);
            }

            @Override
            public void onReqLoading() {
            }
        });
        // The login click statistic is sent as soon as the request is issued, without waiting for
        // its result.
        AcStatisticMethod.clickLogin(getContext());
    }


    @Override
    public void checkCallBackValid(IBaseResultCallBack callback) {
        // A null or wrongly typed callback is only logged, and any earlier mRefreshCallback stays
        // in place.
        if (callback == null) {
            UCLogUtil.w("VipSDK_TAG", " callback is null");
            return;
        }
        if (callback instanceof IAcInfoAndPrivilegeResultCallback) {
            mRefreshCallback = (IAcInfoAndPrivilegeResultCallback) callback;
        } else {
            UCLogUtil.w("VipSDK_TAG", " callback is incorrect");
        }
    }


    /**
     * 设置默认信息
     */
    @Override
    public void setDefaultInfoDesc(AcAccount account) {
        // The reminder is first shown according to mIsLogin, then hidden again if the account's
        // VIP prompt is empty.
        mAccountInfoView.setUnLoginRemind(mIsLogin);
        // The prompt text is applied only once a refreshed account has been stored in mVipAccount
        // and the passed account has vipInfo.
        if (mVipAccount != null && account.vipInfo != null) {
            String defaultText = account.vipInfo.prompt;
            mAccountInfoView.mUnLoginDefaultText.setText(defaultText);
            if (StringUtil.isEmpty(defaultText)) {
                mAccountInfoView.setUnLoginRemind(false);
            }
        }
    }

    /**
     * 是否设置权益列表
     */
    @Override
    public void setBottomViewEnable(boolean canEnable) {
        // With privileges, the list shows under the top-corner info background; without them, the
        // list is gone and the normal background is used.
        mBottomView.setVisibility(canEnable ? VISIBLE : GONE);
        mAccountInfoView.setBackgroundResource(canEnable ? R.drawable.account_center_theme_info_top_corner_golden_bg : R.drawable.account_center_theme_info_normal_golden_bg);
    }


    /**
     * 获取登录框样式
     */
    @Override
    public PlateStyle getPlateViewStyle() {
        // Tells the base view which plate style to apply for this card.
        return PlateStyle.THEME_PRIVILEGE;
    }

    @Override
    public void setLoginUI(AcInfo info) {
        super.setLoginUI(info);
        // The sign-in button is shown only when info carries a non-empty button name.
        if (!StringUtil.isEmpty(info.buttonName)) {
            mAccountInfoView.mBtnSignIn.setText(info.buttonName);
            mAccountInfoView.mBtnSignIn.setVisibility(View.VISIBLE);
        } else {
            mAccountInfoView.mBtnSignIn.setVisibility(View.GONE);
        }
    }

    /**
     * 未登录状态
     */
    @Override
    public void setUnLoginUI(AcInfo info) {
        // After the base setup, this replaces the name and button text with the theme logout and
        // login strings and always shows the button.
        super.setUnLoginUI(info);
        mAccountInfoView.setUserNameText(getContext().getString(R.string.vip_theme_logout));
        mAccountInfoView.mBtnSignIn.setText(getContext().getString(R.string.vip_theme_login));
        mAccountInfoView.mBtnSignIn.setVisibility(View.VISIBLE);
    }

    /**
     * 领取按钮控制
     */
    @Override
    public void userInfoButtonControl(View v) {
        // Copies this view's login state into the shared flag before branching on it.
        AccountStateCache.isLogin = mIsLogin;
        if (AccountStateCache.isLogin) {
            Context context = getContext();
            HashMap map = new HashMap<>();
            map.put("log_tag", "sdk_page");
            map.put("type", "click");
            // Uses the cached accountFlag, while the view statistic uses the value cacheAccount
            // returns.
            map.put("flag", AccountStateCache.accountFlag);
            map.put("login_status", String.valueOf(AccountStateCache.isLogin));
            map.put("source", context.getPackageName());
            map.put("reqpkg", context.getPackageName());
            map.put("uc_center_sdk_version", String.valueOf(301004));
            String type = (String) map.get("type");
            if (!TextUtils.isEmpty(type) && (type.equalsIgnoreCase("view") || type.equalsIgnoreCase("click"))) {
                map.putAll(UcVisitAgent.getInstance().getStatisticsMap());
            }
            AcDispatcherManager.getInstance().onStatistics("3012", "sdk_page", "theme_sdk_receive_btn", map);
            // The host's listener runs before the redirect page opens.
            if (mThirdBtnListener != null) {
                mThirdBtnListener.onClick(v);
            }
            String url = AcConstants.Urls.THEME_REDIRECT_URL;
            // Opens the theme redirect URL in WebExtCompatActivity hosting AcWebExtFragment; an
            // empty URL skips navigation.
            if (!TextUtils.isEmpty(url)) {
                new WebProRouter().setUrl(url).setFragment(AcWebExtFragment.class, WebExtCompatActivity.class).start(getContext());
            }
        } else {//start login
            // When not logged in, the click starts the login flow instead.
            reqVipAccountTask();
        }
    }
}
