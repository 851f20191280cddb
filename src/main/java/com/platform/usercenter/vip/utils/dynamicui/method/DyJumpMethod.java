/*
 * Lua-callable navigation actions for dynamic pages: device management, login, credits pages,
 * in-app Activities and router paths, plus a message-box click trace. Device and login entry
 * points first look up a CTA provider by router path. With status 2 they show its full guide and
 * continue only if it emits 1; with any other status they continue at once. Device management may
 * first show an authority dialog, and the user's agreement is remembered in shared preferences
 * under key_device_cta. Login with link details maps a JSON array to LinkDetail objects and posts
 * the resulting LinkInfo on the event bus for a subscriber to act on.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.member.R;
import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.credits.UCCreditAgent;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.dialog.BottomAuthorityDialog;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.VipHomePageTrace;
import com.platform.usercenter.vip.ui.device.VipDeviceActivity;

import java.util.List;

import event.LiveEventKeys;
import router.RouterCenter;
import trace.TraceReporter;

import org.json.JSONArray;
import org.json.JSONObject;

@DynamicLuaBridge(className = "DyJumpMethod")
public class DyJumpMethod implements IDynamicLuaBridgeExecutor {

    /**
     * Log tag used by processDeviceManage when it gets a null context.
     */
    private String TAG = "DyJumpMethod";

    /**
     * Turns the array back into JSON text and lets Gson map each element to a LinkDetail; null
     * input gives null, and an empty array gives an empty list.
     */
    public static List<LinkDataAccount.LinkDetail> getLinkDetail(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        Gson gson = new Gson();
        String bundString = jsonArray.toString();
        List<LinkDataAccount.LinkDetail> result = gson.fromJson(bundString, new TypeToken<List<LinkDataAccount.LinkDetail>>() {
        }.getType());
        return result;
    }


    /**
     * Does nothing when the provider cannot be resolved or the context is not a FragmentActivity,
     * because the guide needs that activity's fragment manager and lifecycle.
     */
    @DynamicLuaMethod
    public static void jump2Device(Context context, String param) {
        IPublicCtaProvider provider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if (provider != null && context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // The observer is bound to the activity's lifecycle; only an emitted 1 opens the
            // device page, and any other value leaves the user where they are.
            if (provider.getCtaStatus() == 2) {
                provider.showCtaFullGuideView(activity.getSupportFragmentManager())
                        .observe(activity, integer -> {
                            if (integer == 1) {
                                VipDeviceActivity.startActivity(context);
                            }
                        });
            } else {
                VipDeviceActivity.startActivity(context);
            }
        }
    }

    @DynamicLuaMethod
    public static void processLoginJump(Object holderObj, boolean isLinkDetail, String param) {
        // holderObj is cast without a check, so it must be a Context; a Context that is not a
        // FragmentActivity does nothing.
        Context context = (Context) holderObj;
        IPublicCtaProvider provider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if (provider != null && context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (provider.getCtaStatus() == 2) {
                provider.showCtaFullGuideView(activity.getSupportFragmentManager())
                        .observe(activity, integer -> {
                            if (integer == 1) {
                                reqSignInAccount(context, isLinkDetail, param);
                            }
                        });
            } else {
                reqSignInAccount(context, isLinkDetail, param);
            }
        }
    }

    /**
     * Requests login; then, when isLinkDetail is set, param is read as a JSON object whose
     * linkDetail array is turned into a LinkInfo and posted on LINK_INFO.
     */
    private static void reqSignInAccount(Context context, boolean isLinkDetail, String param) {
        CommonAccountHelper.reqLogin(context);
        if (isLinkDetail) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                List<LinkDataAccount.LinkDetail> list = getLinkDetail(jsonObject.optJSONArray("linkDetail"));
                if (list != null) {
                    LinkDataAccount linkDataAccount = new LinkDataAccount();
                    linkDataAccount.linkDetail = list;
                    LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(McBaseApp.getContext(), linkDataAccount);
                    // If no LinkInfo can be built from the details, nothing is posted.
                    if (linkInfo == null) {
                        return;
                    }
                    LiveEventBus.get(LiveEventKeys.LINK_INFO, LinkInfo.class).post(linkInfo);
                }
            } catch (Exception e) {
                McLogUtil.e(e);
            }
        }
    }

    /**
     * Opens the device page at once when the user agreed earlier or the device is not V2;
     * otherwise it asks first through the authority dialog.
     */
    private void showDeviceCtaDialogIfNeed(Context context, String param) {
        // The default is false, so the dialog keeps appearing until the user agrees once.
        boolean isShowCta = (Boolean) BsSpHelper.getSpValue(context, "key_device_cta", false, boolean.class);
        if (isShowCta || !isV2Device()) {
            jump2Device(context, param);
            return;
        }

        showDeviceCtaDialogInner(context, param);
    }

    private void showDeviceCtaDialogInner(Context context, String param) {
        // The content text has this app's display name inserted into it.
        BottomAuthorityDialog deviceDialog = BottomAuthorityDialog.newInstance(
                context.getString(R.string.ucvip_portal_home_device_dialog_title),
                context.getString(R.string.ucvip_portal_home_device_dialog_content,
                        McApkInfoHelper.getAppName(context, context.getPackageName())),
                context.getString(R.string.ucvip_portal_home_device_dialog_button),
                context.getString(R.string.ucvip_portal_home_device_dialog_cancel_button));
        // The context must be a FragmentActivity so the dialog and its result listener can use its
        // fragment manager.
        FragmentActivity activity = (FragmentActivity) context;
        // The listener is registered before the dialog is shown and is tied to the activity's
        // lifecycle; it receives the dialog's result under authority_request_key.
        activity.getSupportFragmentManager().setFragmentResultListener("authority_request_key", activity, (requestKey, bundle) -> {
            // 0: 返回退出, 1: 同意
            int authorityType = bundle.getInt("authority_bundle_key_type", 0);
            // Only agreement (1) is stored, so any other non-zero type still opens the device page
            // this time but the dialog comes back on the next visit.
            if (authorityType == 1) {
                BsSpHelper.setSpValue(context, "key_device_cta", true);
            }

            // Type 0 (back or quit) only records the quit trace; any non-zero type opens the page
            // and is traced as "agree" for 1 and "disagree" otherwise.
            if (authorityType != 0) {
                jump2Device(context, param);
                TraceReporter.report(VipDeviceManageTrace.authorizeUseDurationDialogBtn(authorityType == 1 ? "agree" : "disagree"));
            } else {
                TraceReporter.report(VipDeviceManageTrace.authorizeUseDurationDialogQuit());
            }
        });
        deviceDialog.show(activity.getSupportFragmentManager(), "BottomAuthorityDialog");

        // Records that the dialog was shown, after show() is called.
        TraceReporter.report(VipDeviceManageTrace.authorizeUseDurationDialog());
    }

    /**
     * 跳转到积分页面
     *
     * @param isSign 为 true 时打开积分商城，否则打开签到页面
     */
    @DynamicLuaMethod
    public void processCreditJump(Object holderObj, String param, boolean isSign) {
        // A holder that is not a Context is ignored.
        if (!(holderObj instanceof Context)) {
            return;
        }
        Context context = (Context) holderObj;
        if (isSign) {
            UCCreditAgent.startCreditMarketActivity(context, null);
        } else {
            UCCreditAgent.startCreditSignActivity(context, null);
        }
    }

    @DynamicLuaMethod
    public void processDeviceManage(Context context, String param) {
        if (context == null) {
            McLogUtil.e(TAG, "processDeviceManage context is null");
            return;
        }
        // When either runtime flag is set, navigation goes through DyDeepLinkMethod's account deep
        // link with param, and the local dialog and CTA checks are skipped.
        if (McRuntimeEnvironment.sIsExp || McRuntimeEnvironment.isRed) {
            DyDeepLinkMethod dyDeepLinkMethod = new DyDeepLinkMethod();
            dyDeepLinkMethod.jumpAccountDeepLink(context, param, null);
        } else {
            showDeviceCtaDialogIfNeed(context, param);
        }
    }

    /**
     * Because isSdk28 returns false, this reduces to Version.hasM().
     */
    private boolean isV2Device() {
        return Version.hasM() && !isSdk28();
    }

    private boolean isSdk28() {
        return false;
    }

    /**
     * 内部页面跳转
     */
    @DynamicLuaMethod
    public void processInternalJump(Object holderObj, String targetClass) {
        // Only an Activity holder is used, so startActivity runs from an Activity context;
        // targetClass must be a fully qualified class name, and a name Class.forName cannot find
        // is logged and opens nothing.
        if (holderObj instanceof Activity) {
            Context context = (Context) holderObj;
            try {
                Intent intent = new Intent(context, Class.forName(targetClass));
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                McLogUtil.e(e);
            }
        }
    }

    /**
     * 消息未读数点击埋点
     */
    @DynamicLuaMethod
    public void processMsgStatistic(int msgCount) {
        // Reports "1" when the count is positive and "0" otherwise, including zero and negative
        // counts.
        if (msgCount > 0) {
            TraceReporter.report(VipHomePageTrace.msgboxBtn("1"));
        } else {
            TraceReporter.report(VipHomePageTrace.msgboxBtn("0"));
        }
    }

    /**
     * 跳转到外部模块
     *
     * @param path      需要跳转到模块的Router地址
     * @param jsonParam 不为空时作为 page_type 传入跳转页面，并以 requestCode 100 打开
     */
    @DynamicLuaMethod
    public void processOuterModuleJump(Object holderObj, String path, String jsonParam) {
        // An empty or null router path does nothing.
        if (StringUtil.isEmptyOrNull(path)) {
            return;
        }
        Postcard postcard = RouterCenter.getInstance().build(path);
        if (!StringUtil.isEmptyOrNull(jsonParam)) {
            // With a parameter, holderObj must be an Activity, because the route opens for a
            // result with request code 100 delivered back to that Activity; without one, the route
            // opens with no result expected.
            Activity activity = (Activity) holderObj;
            postcard.withString("page_type", jsonParam);
            postcard.navigation(activity, 100);
        } else {
            postcard.navigation();
        }
    }

}
