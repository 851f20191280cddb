/*
 * Routes an incoming deep-link URI to a screen, a payment, a browser or another app. onCreate
 * reads the data URI once, uploads a page trace, and then either pays, shows an upgrade dialog
 * when the app is older than the link's min_version, or starts a chain of gates. The gates run in
 * a fixed order: the CTA check, an optional login requirement guarded by a sensitive-permission
 * request, a full CTA guide when the link asks for it, and a cross-domain-user check. Several of
 * these steps continue from LiveData observers bound to this activity. pkgParam and fromType are
 * captured in onCreate and read later when the sign page opens.
 */
package com.platform.usercenter.deeplink;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cdo.oaps.OapsWrapper;
import com.cdo.oaps.compatible.base.launcher.LauncherHelper;
import com.cdo.oaps.wrapper.ResourceWrapper;
import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.member.R;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;
import com.torlevex.usercenter.api.provider.IFeedbackProvider;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.UcRouterAgent;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.api.iprovider.IWebViewProvider;
import com.platform.usercenter.credits.UCCreditAgent;
import com.platform.usercenter.mcnetwork.safe.permission.SensitivePermissionManager;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.PrototypeUtil;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.router.wrapper.IntentWrapper;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tech_support.visit.util.UcVisitPkgUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.util.DeeplinkConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import router.RouterCenter;
import trace.TraceReporter;

import org.json.JSONException;
import org.json.JSONObject;

@VisitPage(pid = "deeplink_activity", ignore = true)
public class DeepLinkActivity extends AppCompatActivity {
    public static final String HOME = "/user_info/home";
    public static final String ACTION_FROM_PUSH = "com.veldatia.action.activity.FROM_PUSH";
    public static final String PUSH_VIP_URL = "push_vip_url";
    public static final String PUSH_PARAMS = "push_params";
    public static final String UC_BACK_MAIN = "backMain";
    public static final String EXTRA_NEED_BACK_MAIN = "needBackMain";
    private static final String TAG = "DeepLinkActivity";
    /**
     * 登陆首页
     */
    private static final String PATH_ACCOUNT_LOGIN_HOME = "/account/login";
    /**
     * 密码登陆首页
     */
    private static final String PATH_ACCOUNT_PD_LOGIN = "/account/login/password_login";

    /**
     * 新用户注册页
     */
    private static final String PATH_ACCOUNT_NEW_USER_REGISTER = "/account/register/new_user_register";

    private static final String PATH_HALF_LOGIN = "/account/login/half_login";

    private static final String PATH_DEVICE_ONLINE = "/user_info/device_online";

    /**
     * 首页
     */
    private static final String PATH_HOME_MAIN = "/homeMain";
    /**
     * 积分页
     */
    private static final String PATH_HOME_CREDITS = "/creditMain";
    /**
     * vip页
     */
    private static final String PATH_HOME_VIP = "/vipMain";
    /**
     * 我的页面
     */
    private static final String PATH_HOME_MINE = "/userMain";

    /**
     * Any path containing this segment that matches no exact case is a main-screen tab link, and
     * the text after the last slash becomes the tab id; for example, /main/REWARDS opens the
     * REWARDS tab.
     */
    public static final String PATH_HOME_INDEX = "/main/";

    private static final String PATH_CREDI_TMARKET = "/creditMarket";
    private static final String PATH_H5 = "/innerbrowser";
    /**
     * Opened only when the url parameter has an http or https scheme.
     */
    private static final String PATH_TRANSLUCENT_WEB = "/web/translucentWeb";

    /**
     * 签到页面
     */
    private static final String PATH_SIGN = "/credit_sign_page";
    /**
     * Read in onCreate and forwarded to the sign page; a missing value becomes an empty string
     * there.
     */
    private static final String PARAM_FROM_TYPE = "from_type";
    /**
     * Read from the link under this name but forwarded to the sign page under PARAM_PKG_V2.
     */
    private static final String PARAM_PKG = "pkg_n";

    /**
     * 个人中心页
     */
    private static final String PATH_MINE = "/mine";

    private static final String PATH_VIP_BENEFIT_CENTER = "/vip/benefit_center";

    /**
     * h5
     */
    private static final String PATH_WEBEXT = "/webext";
    private static final String PARAM_URL = "url";

    /**
     * 支付
     */
    private static final String PATH_PAY = "/requestPay";

    /**
     * app下载
     */
    private static final String PATH_APP = "/app";
    /**
     * Names the package for /app links and is also the bundle key that carries pkgParam to the
     * sign page.
     */
    private static final String PARAM_PKG_V2 = "pkg";
    /**
     * Compared with the installed version code; when it is absent, no version check is made.
     */
    private static final String PARAM_MIN_VERSION = "min_version";

    //router
    private static final String PATH_ROUTER = "/router";

    /**
     * 是否需要登录
     */
    private static final String PARAM_NEED_LOGIN = "need_login";

    /**
     * 支付参数
     */
    private static final String PARAM_PAY = "payParams";

    /**
     * 浏览器
     */
    private static final String PATH_BROWSER = "/browser";
    private static final String KEY_SKIP_APP = "key_skip_app";
    private static final String DL_NAME = "dl_name";

    /**
     * 标识全量的状态
     */
    private static final String FULL_CTA_STATUS = "1";
    /**
     * 链接中的cta状态
     */
    private static final String PARAM_CTA_STATUS = "cta_status";
    /**
     * 反馈
     */
    private static final String PATH_FEEDBACK = "/feedback";

    /**
     * brand store deep link
     */
    private static final String PATH_HEYTAP_STORE = "/heytap_store/deeplink";

    /**
     * The empty default is overwritten in onCreate by a query value that may be null, so the sign
     * branch restores the empty string.
     */
    private String fromType = "";
    private String pkgParam;

    /**
     * Resolved once in onCreate. When it is null, payment does nothing, /webext opens nothing, and
     * every non-account navigation finishes at once.
     */
    private IVipProvider vipProvider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Resolved before the null-data check, so later steps can rely on it having been looked
        // up.
        vipProvider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        // Without a data URI there is nothing to route.
        if (data == null) {
            finish();
            return;
        }
        // The trace is uploaded before any gate, so a link that is later refused or finished is
        // still reported.
        uploadTrace(data);
        String payParams = data.getQueryParameter(PARAM_PAY);
        pkgParam = data.getQueryParameter(PARAM_PKG);
        this.fromType = data.getQueryParameter(PARAM_FROM_TYPE);
        // The token is fetched asynchronously only when the shared static cache is empty;
        // DiffLoginCallback.getToken later reads this cache.
        if (TextUtils.isEmpty(CommonAccountHelper.userToken)) {
            CommonAccountHelper.getToken(this).observe(this, token -> CommonAccountHelper.userToken = TextUtils.isEmpty(token) ? "" : token);
        }
        //如果是支付，直接响应支付
        if (TextUtils.equals(data.getPath(), PATH_PAY)
                && !TextUtils.isEmpty(payParams)) {
            // Payment skips the min_version and CTA gates. Malformed JSON is only logged, and the
            // activity finishes in both cases.
            try {
                if (vipProvider != null) {
                    vipProvider.nativePay(getApplicationContext(), new JSONObject(payParams));
                }
            } catch (JSONException e) {
                McLogUtil.e(e.getLocalizedMessage());
            }
            finish();
        } else {
            String minVersion = data.getQueryParameter(PARAM_MIN_VERSION);
            try {
                if (TextUtils.isEmpty(minVersion)) {
                    checkCtaAndHandleDpLink(data);
                } else {
                    // For example, with version code 1200, a min_version of 1100 continues to the
                    // gates, while 1300 shows the upgrade dialog, which finishes the activity when
                    // it is dismissed.
                    int currentVersion = McApkInfoHelper.getVersionCode(this);
                    int minVersionCode = PrototypeUtil.getInt(minVersion);
                    if (currentVersion >= minVersionCode) {
                        checkCtaAndHandleDpLink(data);
                    } else {
                        showUpdateTips();
                    }
                }
            } catch (Exception e) {
                // Any exception raised while starting the gates is logged, and the activity closes
                // instead of staying blank.
                McLogUtil.e(e.getLocalizedMessage());
                finish();
            }
        }
    }

    /**
     * Browser and app links bypass the CTA entirely. A missing CTA provider finishes the activity.
     * Otherwise, a passed CTA goes straight to handleDeepLink, and an unpassed one waits for the
     * result of the CTA view.
     */
    private void checkCtaAndHandleDpLink(Uri data) {
        //如果是浏览器或 app，直接打开
        if (data.getPath().equals(PATH_BROWSER) || data.getPath().equals(PATH_APP)) {
            handleDeepLinkIgnoreCta(data);
            return;
        }
        IPublicCtaProvider publicCtaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if (publicCtaProvider == null) {
            finish();
            McLogUtil.w(TAG, "IPublicCtaProvider is null");
            return;
        }
        if (publicCtaProvider.isPassCta()) {
            handleDeepLink(data);
        } else {
            // A plain white view is set as content behind the CTA view; on the other paths no
            // content view is ever set.
            View cView = new View(this);
            cView.setBackgroundColor(Color.WHITE);
            setContentView(cView);
            // The feedback and store paths pass false as the second argument of showCtaView; every
            // other path passes true.
            boolean isFullScreenStatusBg = data.getPath().equals(PATH_FEEDBACK) || data.getPath().equals(PATH_HEYTAP_STORE);
            publicCtaProvider.showCtaView(this, !isFullScreenStatusBg).observe(this, status -> {
                // A status of 0 ends the flow, and any other status continues as if the CTA had
                // passed.
                if (status == 0) {
                    finish();
                } else {
                    handleDeepLink(data);
                }
            });
        }
    }

    /**
     * 上报深链接页面访问埋点
     */
    private void uploadTrace(@NonNull Uri data) {
        String url = data.getQueryParameter(PARAM_URL);
        IPublicCtaProvider publicCtaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        // Defaults to 0 when the CTA provider is missing, and is sent as a string such as "2".
        int ctaStatus = 0;
        if (publicCtaProvider != null){
            ctaStatus = publicCtaProvider.getCtaStatus();
        }
        TraceReporter.upload(DeeplinkPageTrace.pageStart(data.getPath(), url, ctaStatus + ""));
    }

    private void handleDeepLink(Uri data) {
        // A link with a true need_login first needs the account permission and then a login check;
        // any other link goes straight to the CTA-status check.
        if (PrototypeUtil.getBoolean(data.getQueryParameter(PARAM_NEED_LOGIN))) {
            if (!SensitivePermissionManager.getImpl().hasPermission(McBaseApp.getContext(), "account_permission")) {
                // The permission request completes asynchronously, and a refusal finishes the
                // activity without navigating.
                SensitivePermissionManager.getImpl().requestPermission(this, "account_permission").observe(this,
                        permissionResponse -> {
                            if (permissionResponse.isSuccess()) {
                                checkAccountIsLogin(data);
                            } else {
                                finish();
                            }
                        });
            } else {
                checkAccountIsLogin(data);
            }
        } else {
            checkCtaStatusAndNavigation(data);
        }
    }

    /**
     * Handles only the browser and app paths, and always finishes after the launch attempt,
     * whether or not it succeeded.
     */
    private void handleDeepLinkIgnoreCta(Uri data) {
        switch (data.getPath()) {
            case PATH_BROWSER:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getQueryParameter("url"))));
                break;
            case PATH_APP:
                String pkg = data.getQueryParameter(PARAM_PKG_V2);
                if (StringUtil.isEmpty(pkg)) {
                    McLogUtil.e(TAG, "PATH_APP pkg is empty");
                } else {
                    try {
                        // An installed package is launched directly; otherwise its store details
                        // page is opened through a market URI parsed as an intent URI.
                        Intent intent = getPackageManager().getLaunchIntentForPackage(pkg);
                        if (intent != null) {
                            startActivity(intent);
                        } else {
                            String marketUrl = "market://details?id=" + pkg;
                            startActivity(IntentWrapper.parseUri(marketUrl, Intent.URI_INTENT_SCHEME));
                        }
                    } catch (Exception ignored) {
                        // Launch failures, such as no activity able to handle the intent, are only
                        // logged.
                        McLogUtil.e(TAG, ignored);
                    }
                }
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * 判断CTA状态后跳转到对应的页面
     */
    private void checkCtaStatusAndNavigation(Uri data) {
        //判断CTA状态
        IPublicCtaProvider publicCtaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        String ctaStatus = data.getQueryParameter(PARAM_CTA_STATUS);
        // The full guide appears only when the provider reports status 2 and the link's cta_status
        // equals "1", ignoring case. For example, status 2 with cta_status=1 shows the guide,
        // while status 2 without the parameter navigates directly.
        if (publicCtaProvider != null && (publicCtaProvider.getCtaStatus() == 2 && FULL_CTA_STATUS.equalsIgnoreCase(ctaStatus))) {
            publicCtaProvider.showCtaFullGuideView(getSupportFragmentManager()).observe(this, status -> {
                // Only a status of 1 continues to navigation; any other result closes the
                // activity.
                if (status == 1) {
                    //跳转到对应的页面
                    navigation(data);
                } else {
                    finish();
                }
            });
        } else {
            //跳转到对应的页面
            navigation(data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the exit animation for every path that closes this activity.
        overridePendingTransition(0, 0);
    }

    /**
     * A logged-in user continues to the CTA-status check; otherwise the link is handed to the
     * service and login is requested.
     */
    private void checkAccountIsLogin(Uri data) {
        if (checkHasAccount()) {
            checkCtaStatusAndNavigation(data);
        } else {
            navigationToDeeplinkService();
        }
    }

    private void navigation(Uri data) {
        String path = data.getPath();
        if (TextUtils.isEmpty(path)) {
            finish();
        }
        // Account paths are routed without the cross-domain check that applies to every other
        // path.
        if (path.equals(PATH_ACCOUNT_LOGIN_HOME)
                || path.equals(PATH_ACCOUNT_PD_LOGIN)
                || path.equals(PATH_ACCOUNT_NEW_USER_REGISTER)
                || path.equals(PATH_HALF_LOGIN)
                || path.equals(PATH_DEVICE_ONLINE)) {//账户
            navigationAccount(path);
        } else {
            //其他页面，判断是否是跨域用户
            if (vipProvider == null) {
                finish();
                return;
            }
            // For a cross-domain user, a dialog is shown instead of navigating, and the activity
            // finishes once the dialog reports a result, whatever its value.
            vipProvider.isCrossDomainUserLiveData().observe(this, isCrossDomainUser -> {
                if (isCrossDomainUser) {
                    //判断是否是从自己跳转过来的
                     boolean isMySelf = getPackageName().equals(UcVisitPkgUtil.getRefererCompat(DeepLinkActivity.this));
                    vipProvider.showCrossDomainUser(getSupportFragmentManager(), isMySelf).observe(DeepLinkActivity.this, isSuccess -> {
                        finish();
                    });
                } else {
                    navigationInnner(data, path);
                }
            });
        }
    }

    private void navigationInnner(Uri data, String path) {
        // Store and feedback links show the full CTA guide whenever the provider reports status 2,
        // without requiring cta_status in the link, unlike checkCtaStatusAndNavigation.
        if (path.equalsIgnoreCase(PATH_HEYTAP_STORE) || path.equalsIgnoreCase(PATH_FEEDBACK)) {
            IPublicCtaProvider publicCtaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
            if (publicCtaProvider != null) {
                if (publicCtaProvider.getCtaStatus() == 2) {
                    publicCtaProvider.showCtaFullGuideView(getSupportFragmentManager()).observe(this, status -> {
                        if (status == 1) {
                            //跳转到对应的页面
                            navigationExcludeAccount(data, path);
                        } else {
                            finish();
                        }
                    });
                } else {
                    //跳转到对应的页面
                    navigationExcludeAccount(data, path);
                }
            }
        } else {
            //跳转到对应的页面
            navigationExcludeAccount(data, path);
        }
    }

    /**
     * Matches the exact path first and falls back to prefix-style checks in default. Every branch
     * reaches the finish at the end, so the target screen is started before this activity closes.
     */
    private void navigationExcludeAccount(Uri data, String path) {
        switch (path) {
            case PATH_WEBEXT:
                String url = null;
                try {
                    url = data.getQueryParameter(PARAM_URL);
                    if (vipProvider != null) {
                        Bundle bundle = new Bundle();
                        // Every query parameter with a non-empty value, including url itself, is
                        // copied into the bundle for the fragment.
                        Set<String> paramsKeys = data.getQueryParameterNames();
                        for (String key : paramsKeys) {
                            String parmsValue = data.getQueryParameter(key);
                            if (!TextUtils.isEmpty(parmsValue)) {
                                bundle.putString(key, parmsValue);
                            }
                        }
                        vipProvider.startUcVipFragment(this, url, bundle);
                        // The web provider warms up the same url after the screen is started.
                        preRequest(url);
                    }
                } catch (Exception e) {
                    McLogUtil.e(TAG, "/webext error " + url);
                }
                break;
            case PATH_H5:
                try {
                    String h5Url = data.getQueryParameter(PARAM_URL);
                    UcRouterAgent.getInstance().getRouterService().openWebView(this, data.getQueryParameter(PARAM_URL));
                    preRequest(h5Url);
                } catch (Exception e) {
                    McLogUtil.e(TAG, "/h5 error " + e);
                }
                break;
            case PATH_TRANSLUCENT_WEB:
                String translucentUrl = null;
                try {
                    translucentUrl = data.getQueryParameter(PARAM_URL);
                    // A url with any other scheme is ignored, and the activity still finishes.
                    String scheme = Uri.parse(translucentUrl).getScheme();
                    if ("http".equals(scheme) || "https".equals(scheme)) {
                        Bundle creditBundle = new Bundle();
                        creditBundle.putString(PARAM_URL, translucentUrl);
                        UCCreditAgent.startTranslucentWebActivity(this, creditBundle);
                    }
                } catch (Exception e) {
                    McLogUtil.e(TAG, "PATH_TRANSLUCENT_WEB error " + translucentUrl);
                }
                break;
            case PATH_CREDI_TMARKET:
                // The url is passed on without a check, even when it is absent.
                String marketUrl = data.getQueryParameter(PARAM_URL);
                Bundle marketBundle = new Bundle();
                marketBundle.putString(PARAM_URL, marketUrl);
                UCCreditAgent.startCreditMarketActivity(this, marketBundle);
                preRequest(marketUrl);
                break;
            case PATH_FEEDBACK:
                openFeedback();
                break;
            case PATH_HEYTAP_STORE:
                IAppDiffProvider diffProvider = (IAppDiffProvider) RouterCenter.getInstance().build("/AppDiff/Provider").navigation();
                if (diffProvider != null) {
                    // The callback lets the store flow read the cached token and request a login.
                    diffProvider.jump2HeytapStore(this, data.getQueryParameter(PARAM_URL), new DiffLoginCallback());
                }
                break;
            case PATH_VIP_BENEFIT_CENTER:
                RouterCenter.getInstance().build(PATH_VIP_BENEFIT_CENTER).navigation();
                break;
            case PATH_MINE:
                McLogUtil.e(TAG, "case PATH_MINE DP_ACDETAILS");
                // /mine is redirected to the account-details deep link, which requires login.
                jumpDeepLink("account://platform.usercenter.com/acDetails?needLogin=true");
                break;
            case PATH_HOME_MAIN:
                navigationMain("HOME_PAGE");
                break;
            case PATH_HOME_CREDITS:
                navigationMain("REWARDS");
                break;
            case PATH_HOME_VIP:
                // The runtime flag chooses between the two member tab ids.
                if (McRuntimeEnvironment.sIsExp) {
                    navigationMain("OVERSEA_MEMBER");
                } else {
                    navigationMain("HEYTAP_MEMBER");
                }
                break;
            case PATH_HOME_MINE:
                navigationMain("PROFILE");
                break;
            case PATH_SIGN:
                //启动签到页
                if (pkgParam == null) {
                    pkgParam = "";
                }
                if (fromType == null) {
                    fromType = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString(PARAM_PKG_V2, pkgParam);
                bundle.putString(PARAM_FROM_TYPE, fromType);
                UCCreditAgent.startCreditSignActivity(this, bundle);
                break;
            default:
                if (path.contains(PATH_HOME_INDEX)) {
                    // The text after the last slash becomes the tab id, so /main/PROFILE gives
                    // PROFILE.
                    String mainName = path.substring(path.lastIndexOf("/") + 1);
                    navigationMain(mainName);
                } else if (path.contains(PATH_ROUTER)
                        && getPackageName().equals(UcVisitPkgUtil.getRefererCompat(DeepLinkActivity.this))) {
                    // Forwarding happens only when the referrer is this app itself. Every
                    // occurrence of /router is removed, so /router/a/b becomes /a/b, and the
                    // launching intent's extras are passed along.
                    RouterCenter.getInstance().build(path.replace(PATH_ROUTER, "")).with(getIntent().getExtras()).navigation();
                }
                break;
        }
        finish();
    }

    private void navigationMain(String target) {
        // Every tab opens the same route, and the tab is chosen only by KEY_TAB_ID.
        RouterCenter.getInstance().build("/vip/vipMain").withString("KEY_TAB_ID", target).navigation();
    }

    /**
     * Maps each account path to its fixed deep-link constant and then finishes; an unmatched path
     * just finishes.
     */
    private void navigationAccount(String path) {
        switch (path) {
            case PATH_ACCOUNT_LOGIN_HOME:
                McLogUtil.e(TAG, "PATH_ACCOUNT_LOGIN_HOME");
                jumpDeepLink(DeeplinkConstant.DP_ACLOGIN);
                break;
            case PATH_ACCOUNT_PD_LOGIN:
                McLogUtil.e(TAG, "case PATH_ACCOUNT_PD_LOGIN");
                jumpDeepLink(DeeplinkConstant.DP_ACPDLOGIN);
                break;
            case PATH_ACCOUNT_NEW_USER_REGISTER:
                McLogUtil.e(TAG, "case PATH_ACCOUNT_NEW_USER_REGISTER");
                jumpDeepLink(DeeplinkConstant.DP_ACUSERREGISTER);
                break;
            case PATH_HALF_LOGIN:
                McLogUtil.e(TAG, "case PATH_HALF_LOGIN");
                jumpDeepLink(DeeplinkConstant.DP_ACHALFLOGIN);
                break;
            case PATH_DEVICE_ONLINE:
                McLogUtil.i(TAG, "PATH_DEVICE_ONLINE");
                jumpDeepLink(DeeplinkConstant.DP_ACCURRENTDEVICE);
                break;
        }
        finish();
    }

    private void jumpDeepLink(String deepLink) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(deepLink));
        // Clearing the component and selector leaves the intent to be resolved by its action and
        // URI alone.
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // A failed start is only logged, and the caller still finishes.
            McLogUtil.e(TAG, e);
        }
    }

    private boolean checkHasAccount() {
        return CommonAccountHelper.syncIsLogin(McBaseApp.getContext());
    }

    /**
     * Passes the original link string to DeepLinkService as extra_url through a foreground-service
     * start, requests login, and closes this activity at once.
     */
    private void navigationToDeeplinkService() {
        Intent intent = new Intent(DeepLinkActivity.this, DeepLinkService.class);
        intent.putExtra("extra_url", getIntent().getDataString());
        ContextCompat.startForegroundService(DeepLinkActivity.this, intent);
        CommonAccountHelper.reqLogin(McBaseApp.getContext());
        finish();
    }

    /**
     * Does not finish by itself; navigationExcludeAccount closes the activity after this returns.
     * A missing provider is only logged.
     */
    private void openFeedback() {
        try {
            IFeedbackProvider feedbackProvider = (IFeedbackProvider) RouterCenter.getInstance().build("/Feedback/Provider").navigation();
            if (feedbackProvider == null) {
                McLogUtil.w(TAG, "feedbackProvider == null");
                return;
            }
            feedbackProvider.openFeedback(this, null);
            overridePendingTransition(R.anim.ucvip_deeplink_act_right_in, R.anim.ucvip_deeplink_act_right_out);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * A missing web provider simply skips the warm-up.
     */
    private void preRequest(String url) {
        IWebViewProvider webProvider = (IWebViewProvider) RouterCenter.getInstance().build("/memberWebview/provider").navigation();
        if (webProvider != null) {
            webProvider.preRequest(url);
        }
    }

    private void showUpdateTips() {
        COUIAlertDialogBuilder builder;
        Resources mResources = getResources();
        // Screens 600dp or wider get the centered dialog style.
        if (mResources.getConfiguration().screenWidthDp >= 600) {
            builder = new COUIAlertDialogBuilder(this, R.style.COUIAlertDialog_Center);
        } else {
            builder = new COUIAlertDialogBuilder(this);
        }
        builder.setTitle(R.string.ucvip_deeplink_upgrade_hint)
                .setPositiveButton(R.string.ucvip_deeplink_go_upgrade, (dialog, which) -> {
                    dialog.dismiss();
                    // Opens the store detail page for this app's own package with auto-download
                    // enabled.
                    detail(this, this.getPackageName(), true);
                })
                .setNegativeButton(R.string.ucvip_deeplink_dialog_tips_cancel, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> {
                    dialog.dismiss();
                    finish();
                })
                .create()
                .show();
    }

    /**
     * Both wrappers write fixed values into the same params map, which is then handed to the
     * launcher; the method returns the launcher's result.
     */
    public boolean detail(Context context, String pkgName, boolean isAutoDownload) {
        Map<String, Object> params = new HashMap();
        OapsWrapper oaps = OapsWrapper.wrapper(params);
        oaps.setScheme("oaps");
        oaps.setHost("mk");
        oaps.setPath("/dt");
        ResourceWrapper resource = ResourceWrapper.wrapper(params);
        resource.setEnterId("8");
        resource.setPkgName(pkgName);
        resource.setAutoDown(isAutoDownload);
        resource.setGoBack("1");
        return LauncherHelper.launchActivity(context, params);
    }

    /**
     * Static, so it holds no reference to the activity; it uses only the shared token cache and
     * the application context.
     */
    private static class DiffLoginCallback implements IAppDiffProvider.LoginDelegate {
        @Override
        public String getToken() {
            return CommonAccountHelper.userToken;
        }

        @Override
        public void goToLogin(IAppDiffProvider.LoginCallback callback) {
            // The callback is invoked only after a successful login; a failed or cancelled login
            // never calls it.
            CommonAccountHelper.reqLogin(McBaseApp.getContext(), loginEntity -> {
                if (loginEntity != null && loginEntity.isLogin) {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        }
    }

}
