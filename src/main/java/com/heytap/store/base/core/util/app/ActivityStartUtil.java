/*
 * Builds explicit and implicit Intents and launches screens: the dialer, an in-app web page,
 * external browsers, the main screen at a chosen tab, settings, and several screens named by
 * class-name strings. Web URLs go through startWebBrowser, which uses HostDomainCenter checks to
 * choose an external VIEW launch, the in-app browser activity, or an intent-scheme launch. Credit,
 * account and reservation screens are handed to a static IDeeplinkHandler, which
 * setDeeplinkHandler must install before they run. The credit screens first go through the
 * router's user service login check. initLinkCommand registers a deep-link command that sends
 * original links into startWebBrowser.
 */
package com.heytap.store.base.core.util.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager;
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter;
import com.heytap.store.base.core.util.deeplink.IDeeplinkHandler;
import com.heytap.store.base.core.util.deeplink.command.DeepLinkCommand;
import com.heytap.store.base.core.util.deeplink.command.DeepLinkCommandReceiverImpl;
import com.heytap.store.base.core.util.permission.PermissionUtil;
import com.heytap.store.base.core.util.statistics.bean.StatisticsBean;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.usercenter.AccountInfo;
import com.heytap.store.usercenter.IStoreUserService;
import com.heytap.store.usercenter.LoginCallBack;

import java.net.URISyntaxException;

public class ActivityStartUtil {
    private static final String TAG = "ActivityStartUtil";
    /**
     * Shared by every call and set only through setDeeplinkHandler. The methods that use it
     * dereference it without a null check, so it must be set before any of them runs, including
     * the login callbacks.
     */
    private static IDeeplinkHandler iDeeplinkHandler;

    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone) || context == null) {
            return;
        }
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and leaves the
        // user to place the call.
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        checkContextAndAddNewTaskFlag(context, intent);
        context.startActivity(intent);
    }

    /**
     * Activity contexts get SINGLE_TOP and CLEAR_TOP, so an existing instance of the target in the
     * task is reused and the activities above it are finished. Other contexts also need NEW_TASK,
     * because Android refuses startActivity from a non-Activity context without it.
     */
    public static void checkContextAndAddNewTaskFlag(final Context context, final Intent intent) {
        // 调用startActivity前判断context是否是非Activity
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

    public static void startActivity(final Activity activity, final Object ac) {
        // A request code of -1 means no result is delivered back, so this behaves as a plain start
        // with action_text_type set to -1.
        startActivityForResult(activity, ac, -1);
    }

    public static void startActivityForResult(final Activity activity, final Object ac, final int requestCode) {
        startActivityForResult(activity, ac, requestCode, -1);
    }

    public static void startCaptureActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent().setClassName(activity, "com.oppo.store.qr.CaptureActivity"), 0x0111);
    }

    public static void startCreditHistoryActivity(final Context context) {
        if (context == null) {
            return;
        }
        // If the router has no user service, nothing happens. Only loginSuccess opens the screen,
        // and loginFailed deliberately does nothing.
        IStoreUserService service = HTAliasRouter.getInstance().getService(IStoreUserService.class);
        if (service != null) {
            service.isLogin(true, new LoginCallBack() {
                @Override
                public void loginSuccess(AccountInfo accountInfo) {
                    if (context != null) {
                        iDeeplinkHandler.startCreditHistoryActivity(context);
                    }
                }

                @Override
                public void loginFailed() {

                }
            });

        }

    }

    public static void startCreditInstructionsActivity(final Context context) {
        if (context == null) {
            return;
        }
        IStoreUserService service = HTAliasRouter.getInstance().getService(IStoreUserService.class);
        if (service != null) {
            service.isLogin(true, new LoginCallBack() {
                @Override
                public void loginSuccess(AccountInfo accountInfo) {
                    if (context != null) {
                        iDeeplinkHandler.startCreditInstructionsActivity(context);
                    }
                }

                @Override
                public void loginFailed() {

                }
            });

        }

    }

    /**
     * Unlike the two credit methods above, this one has no null check on context and passes it on
     * unchanged, with an empty string as the second argument.
     */
    public static void startCreditMarketActivity(final Context context) {
        IStoreUserService service = HTAliasRouter.getInstance().getService(IStoreUserService.class);
        if (service != null) {
            service.isLogin(true, new LoginCallBack() {
                @Override
                public void loginSuccess(AccountInfo accountInfo) {
                    iDeeplinkHandler.startCreditMarketActivity(context, "");
                }

                @Override
                public void loginFailed() {

                }
            });

        }

    }

    /**
     * 打开应用内浏览器
     *
     * @param context           context
     * @param url               实际要打开的URL
     * @param isBackClose       传给页面的isBackClose参数
     * @param actionTextType    传给页面的action_text_type参数
     * @param shouldHtmlEncodeZh 传给页面的backtohome参数
     */
    @NonNull
    public static void startInnerWebBrowser(final Context context, final String url,
                                            final String isBackClose, final int actionTextType, final String shouldHtmlEncodeZh) {

        // The caller must pass a non-null context, because nothing here checks it. NEW_TASK is
        // always added, so a non-Activity context also works. If the web activity is missing, the
        // exception is printed and nothing is launched.
        try {
            final Intent intent = new Intent();
            intent.setClassName(context, "com.oppo.store.web.WebBrowserActivity");
            intent.setAction("oppo.intent.action_DATA_FROM_CLICK");
            intent.setData(Uri.parse(url));
            intent.putExtra("isBackClose", isBackClose);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("action_text_type", actionTextType);
            intent.putExtra("backtohome", shouldHtmlEncodeZh);
            final Bundle bundle = new Bundle();
            // The same URL goes in both as the Intent data and as the original_link extra, so the
            // page can read whichever form it expects.
            bundle.putString("original_link", url);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void startMainActivity(final Context context, final int tabIndex, final int innerTabIndex) {
        startMainActivity(context, tabIndex, innerTabIndex, "");
    }

    /**
     * {使用其他浏览器打开页面}
     *
     * @param context context
     * @param url     要打开的URL
     * @return 是否成功启动
     */
    public static boolean startOtherWebBrowserByActionView(final Context context, final String url) {

        // The result is true only when startActivity returns without ActivityNotFoundException. An
        // empty URL or a null context gives false without trying.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (context == null) {
            return false;
        }
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // NEW_TASK lets this run from a non-Activity context, and it opens the external app in its
        // own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean isStarted = false;

        try {
            context.startActivity(intent);
            isStarted = true;
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
        }

        return isStarted;

    }

    /**
     * {使用其他浏览器打开页面}
     *
     * @param context           context
     * @param urlOrIntentString 要打开的URL
     * @return 是否成功启动
     */
    public static boolean startOtherWebBrowserForFenzidai(final Context context, final String urlOrIntentString) {

        if (TextUtils.isEmpty(urlOrIntentString)) {
            return false;
        }

        if (context == null) {
            return false;
        }

        final Uri uri = Uri.parse(urlOrIntentString);
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NO_HISTORY keeps the launched activity out of the back stack once the user leaves it. No
        // NEW_TASK is added, so this relies on an Activity context, which startWebBrowser
        // supplies.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setData(uri);
        boolean isStarted = false;

        try {
            context.startActivity(intent);
            isStarted = true;
        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
        }

        return isStarted;

    }

    public static void startPhotoPickerActivity(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent().setClassName(context, "com.oppo.store.image.picker.ImagePickerActivity"));
    }

    public static void startReserveRecordActivity(final Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent().setClassName(activity, "com.oppo.store.server.ucservice.reserve.ServiceReserveRecordActivity"));
    }

    public static void startServiceNetActivity(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            // The service-network screen opens only when this call returns true. A non-Activity
            // context never reaches this point, so nothing opens for it.
            boolean requestingPermission = PermissionUtil.checkAndRequestServiceLocationPermission((Activity) context);
            if (requestingPermission) {
                context.startActivity(
                        new Intent().setClassName(context, "com.oppo.store.service.ucservice.net.SelectServiceNetActivity"));
            }
        }
    }

    public static void startSettingActivity(Context context) {
        startSettingActivity(context, null);
    }

    public static void startWebBrowser(final Activity activity, final String url, final String isBackClose,
                                       final int actionTextType,
                                       final String shouldHtmlEncodeZh) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (activity == null) {
            return;
        }

        // Routing order: URLs that pass verifyFenzidaiUrl open externally with NO_HISTORY. URLs
        // not allowed in the web view open through a plain external VIEW, ignoring the result.
        // Allowed URLs first try an external browser if their suffix is whitelisted, then choose
        // between the in-app browser and an intent-scheme launch.
        if (HostDomainCenter.verifyFenzidaiUrl(url)) {

            startOtherWebBrowserForFenzidai(activity, url);

        } else {

            if (HostDomainCenter.allowWebViewActivity(url)) {

                if (HostDomainCenter.verifyOtherWebBrowserSuffixWhiteList(url)) {

                    // A failed external launch does not return here, so the URL falls through to
                    // the HTTP whitelist check below instead of being dropped.
                    if (startOtherWebBrowserByActionView(activity, url)) {
                        return;
                    }

                }

                if (HostDomainCenter.verifyOtherWebBrowserHttpWhiteList(url)) {

                    startInnerWebBrowser(activity, url, isBackClose, actionTextType, shouldHtmlEncodeZh);

                } else {

                    // URLs that are allowed in the web view but fail the HTTP whitelist are
                    // treated as intent: scheme URIs.
                    startWebBrowserByUriIntentSchemeNewTask(activity, url);

                }

            } else {

                startOtherWebBrowserByActionView(activity, url);//使用其他浏览器打开

            }

        }

    }

    /**
     * {使用原生的uri intent scheme打开"需要在非activity场景下重点测试"}
     *
     * @param context   activity
     * @param uriScheme intent scheme格式的uri
     * @return uri能解析时返回true
     */
    public static boolean startWebBrowserByUriIntentSchemeNewTask(final Activity context,
                                                                  final String uriScheme) {

        if (TextUtils.isEmpty(uriScheme)) {
            return false;
        }

        if (context == null) {
            return false;
        }

        Intent intent;

        try {

            // URI_INTENT_SCHEME parses an "intent:" URI, which can encode its own action, package
            // and extras. A malformed string returns false.
            intent = Intent.parseUri(uriScheme, Intent.URI_INTENT_SCHEME);

        } catch (final URISyntaxException e) {
            return false;
        }

        if (intent == null) {
            return false;
        }

        // The parsed intent is limited to BROWSABLE activities, and its component and selector are
        // cleared, so the URI string cannot name a specific target component itself.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);

        try {

            intent.putExtra("disable_url_override", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // startActivityIfNeeded skips the launch when the resolved activity would be the
            // caller itself. Its result is ignored, and launch exceptions are only printed, so the
            // method still returns true below.
            context.startActivityIfNeeded(intent, -1);

        } catch (final ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (final SecurityException e) {
            e.printStackTrace();
        }

        return true;

    }


    public static void startActivity(final Activity activity, final Object ac, final int textType) {
        startActivityForResult(activity, ac, -1, textType);
    }

    public static void startActivityForResult(final Activity activity, final Object ac, final int requestCode, final int actionTextType) {
        if (activity == null) {
            return;
        }
        final Intent intent = new Intent();
        // A String is treated as a class name inside this app's package and a Class as a direct
        // target. Any other value, null included, leaves the Intent with no target.
        if (ac instanceof String) {
            String className = (String) ac;
            intent.setClassName(activity, className);
        } else if (ac instanceof Class) {
            intent.setClass(activity, (Class<?>) ac);
        }
        intent.putExtra("action_text_type", actionTextType);
        activity.startActivityForResult(intent, requestCode);
    }

    private static class WebBrowserCommand extends DeepLinkCommand {

        WebBrowserCommand() {
            // The command is built with an empty string and URL type 0. execute then takes the
            // link and its isBackClose and backtohome parameters from the interpreter and passes
            // -1 as actionTextType.
            super("");
            setDeepLinkUrlType(0);
        }

        @Override
        public void execute(final Activity activity, final DeepLinkInterpreter linkInterpreter,
                            final Handler commandReceiver, final StatisticsBean statisticsBean) {
            final String uri = linkInterpreter.getOriginalLink();
            final String isBackClose = linkInterpreter.getDeepLinkParameter("isBackClose");
            final String shouldHtmlEncodeZh = linkInterpreter.getDeepLinkParameter("backtohome");
            startWebBrowser(activity, uri, isBackClose, -1, shouldHtmlEncodeZh);
        }

    }

    public static void initLinkCommand() {
        // Until this runs, the deep-link receiver has no WebBrowserCommand to route links to
        // startWebBrowser. Each call creates and adds a new instance.
        DeepLinkCommandReceiverImpl.getInstance().addCommand(new WebBrowserCommand());
    }

    public static void startMainActivity(final Context context, final int tabIndex, final int innerTabIndex, final String channelName) {
        // An empty link means the five-argument overload adds no deep-link extras.
        startMainActivity(context, tabIndex, innerTabIndex, channelName, "");
    }

    public static void startSettingActivity(Context context, String link) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent().setClassName(context,"com.heytap.store.business.personal.setting.SettingActivity");
        // The link can be null when the one-argument overload is used. It is still put as
        // original_link.
        intent.putExtra("original_link", link);
        checkContextAndAddNewTaskFlag(context, intent);
        context.startActivity(intent);

    }

    public static void startMainActivity(final Context context, final int tabIndex, final int innerTabIndex, final String channelName, final String link) {
        if (context == null) {
            return;
        }

        // The main activity's class name is read from ActivityCollectionManager on every call, not
        // fixed here.
        Intent intent = new Intent().setClassName(context, ActivityCollectionManager.Companion.getInstance().getMainActivityName());
        checkContextAndAddNewTaskFlag(context, intent);
        intent.putExtra("key_show_ad", false);
        intent.putExtra("key_index", tabIndex);
        intent.putExtra("inner_tab_index", innerTabIndex);
        intent.putExtra("inner_tab_channel", channelName);
        // Deep-link extras are added only for a non-empty link. For example,
        // startMainActivity(ctx, 2, 0) sends key_index 2, inner_tab_index 0, inner_tab_channel ""
        // and key_show_ad false, and no original_link, key_message_from_push or
        // key_deeplink_from_out.
        if (!TextUtils.isEmpty(link)) {
            final Bundle bundle = new Bundle();
            bundle.putString("original_link", link);
            intent.putExtras(bundle);
            intent.putExtra("key_message_from_push", link);
            intent.putExtra("key_deeplink_from_out", true);
        }
        context.startActivity(intent);
    }

    public static void setDeeplinkHandler(final IDeeplinkHandler handler){
        // Replaces any handler set earlier. Every later call in this class uses the newest one.
        iDeeplinkHandler = handler;
    }

    public static void startAccountActivity() {
        // Hands the call straight to the handler. It fails if setDeeplinkHandler has not been
        // called yet.
        iDeeplinkHandler.startAccountActivity();
    }

    public static void startReserveFillInActivity(final Activity activity) {
        iDeeplinkHandler.startReserveFillInActivity(activity);
    }

    /**
     * The private constructor blocks instances, because every member is static.
     */
    private ActivityStartUtil() {
    }

}
