/*
 * Turns link JSON from dynamic UI scripts into LinkInfo objects and opens them. Some links are
 * gated behind a CTA guide, and some can require login. The "linkDetail" array is parsed with Gson
 * into LinkDataAccount.LinkDetail items, wrapped in a LinkDataAccount and resolved by
 * LinkInfoHelp.getLinkInfoFromAccount. loginDeepLink may show the CTA guide first,
 * reqSignInAccount may then request login, and deepLink finally opens the link after applying its
 * own CTA check. The CTA provider is looked up through the router and cached in a static field
 * shared by all instances.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaCaller;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import java.util.List;

import router.RouterCenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.luaj.vm2.LuaFunction;

@DynamicLuaBridge(className = "DyDeepLinkMethod")
public class DyDeepLinkMethod implements IDynamicLuaBridgeExecutor {
    private static final String TAG = "DyDeepLinkMethod";

    private static IPublicCtaProvider provider;

    public DyDeepLinkMethod() {
    }

    /**
     * open DeepLink router with linkJson string
     *
     * @param context  activity
     * @param linkJson json holding "linkDetail", "downloadUrl" and "trackId"
     */
    public static void deepLink(Context context, String linkJson) {
        deepLink(context, linkJson, null);
    }

    public static void deepLinkByLinkInfo(Context context, LinkInfo linkInfo) {
        // A null context or link opens nothing.
        if (context == null || linkInfo == null) {
            return;
        }
        // When the CTA provider can't be obtained, or its status is anything but 2, the link opens
        // at once with no guide.
        if (getCtaProvider() == null || getCtaProvider().getCtaStatus() != 2) {
            linkInfo.open(context);
            return;
        }
        // With status 2, links meeting this condition open only after the guide emits 1, and all
        // other links open directly. Examples are an "account" link in the full package or a link
        // ending in needLogin=true. If the context is not a FragmentActivity, a link that needs
        // the guide is not opened at all.
        if ((VipJumpUtils.isFullPkg(context) && linkInfo.linkUrl.startsWith("account"))
                || linkInfo.linkUrl.endsWith("needLogin=true")
                || (linkInfo.isTypeNative() && !linkInfo.linkUrl.startsWith(""))) {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                getCtaProvider().showCtaFullGuideView(activity.getSupportFragmentManager()).observe(activity,
                        integer -> {
                            // Any emitted value other than 1 leaves the link unopened.
                            if (integer == 1) {
                                linkInfo.open(context);
                            }
                        });
            }
        } else {
            linkInfo.open(context);
        }
    }

    private static IPublicCtaProvider getCtaProvider() {
        // Resolved lazily through the router path /cta/provider. A null result is not cached, so
        // the next call tries again.
        if (null == provider) {
            provider = (IPublicCtaProvider) RouterCenter.getInstance()
                    .build("/cta/provider")
                    .navigation();
        }
        return provider;
    }

    /**
     * 获取linkDetail对象
     *
     * @param linkDetail json数组
     * @return List
     */
    private static List<LinkDataAccount.LinkDetail> getLinkDetail(JSONArray linkDetail) {
        // A missing array yields null, which callers treat as nothing to open. Otherwise Gson
        // turns the array text into LinkDetail objects.
        if (null == linkDetail) {
            return null;
        }
        return new Gson().fromJson(linkDetail.toString(), new TypeToken<List<LinkDataAccount.LinkDetail>>() {
        }.getType());
    }

    /**
     * 根据新版跳转json转化为老版跳转数据
     */
    private static String getLinkUrl(String linkJson) {
        // Returns the resolved linkUrl. It returns "" when the JSON is invalid, linkDetail is
        // missing, or no LinkInfo with a non-empty URL results.
        try {
            JSONObject ope = new JSONObject(linkJson);
            JSONArray linkDetailJson = ope.optJSONArray("linkDetail");
            List<LinkDataAccount.LinkDetail> list = getLinkDetail(linkDetailJson);
            if (list != null) {
                LinkDataAccount linkDataAccount = new LinkDataAccount();
                linkDataAccount.linkDetail = list;
                LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(McBaseApp.getContext(), linkDataAccount);
                if (linkInfo != null && !TextUtils.isEmpty(linkInfo.linkUrl)) {
                    return linkInfo.linkUrl;
                }
            }
        } catch (JSONException e) {
            McLogUtil.e(TAG, e.getMessage());
        }
        return "";
    }

    @DynamicLuaMethod
    public static void loginDeepLink(Context context, Object obj, String linkJson, boolean needLogin, final LuaFunction callback) {
        // A resolved URL containing "transparent_activity" forces needLogin to false, so such
        // links never ask for login here.
        boolean isTransparentActivity = !TextUtils.isEmpty(getLinkUrl(linkJson)) && getLinkUrl(linkJson).contains("transparent_activity");
        if (isTransparentActivity) {
            needLogin = false;
        }
        // Without a CTA provider or a FragmentActivity context, nothing happens and the callback
        // is not invoked.
        if (getCtaProvider() != null && context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (getCtaProvider().getCtaStatus() == 2) {
                // The lambda needs an effectively final copy because needLogin may have been
                // reassigned above.
                boolean finalNeedLogin = needLogin;
                getCtaProvider().showCtaFullGuideView(activity.getSupportFragmentManager()).observe(activity,
                        integer -> {
                            if (integer == 1) {
                                // Continues only when the guide emits 1.
                                reqSignInAccount(context, obj, linkJson, finalNeedLogin, callback);
                            }
                        });
            } else {
                reqSignInAccount(context, obj, linkJson, needLogin, callback);
            }
        }
    }

    private static void reqSignInAccount(Context context, Object obj, String linkJson, boolean needLogin, final LuaFunction callback) {
        // Login is requested only when needLogin is set and the user is not signed in. The link
        // then opens only if the login result reports isLogin. In every path, deepLink still runs
        // its own CTA check.
        if (needLogin && !CommonAccountHelper.syncIsLogin(context)) {
            CommonAccountHelper.reqLogin(
                    context,
                    entity -> {
                        if (entity.isLogin) {
                            deepLink(obj, linkJson, callback);
                        }
                    });
        } else {
            deepLink(obj, linkJson, callback);
        }
    }

    @DynamicLuaMethod
    public void jumpAccountDeepLink(Context context, String linkJson, final LuaFunction callback) {
        // Unlike deepLink, this skips the CTA check and opens the resolved URL through the VIP
        // provider's startVipFragment.
        try {
            JSONObject ope = new JSONObject(linkJson);
            JSONArray linkDetailJson = ope.optJSONArray("linkDetail");
            String downloadUrl = ope.optString("downloadUrl");
            List<LinkDataAccount.LinkDetail> list = getLinkDetail(linkDetailJson);
            if (list != null) {
                LinkDataAccount linkDataAccount = new LinkDataAccount();
                linkDataAccount.linkDetail = list;
                linkDataAccount.downloadUrl = downloadUrl;
                LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(McBaseApp.getContext(), linkDataAccount);
                if (linkInfo == null) {
                    // An unresolvable link still reports true to Lua, the same value as a started
                    // jump. A missing linkDetail or invalid JSON reports nothing.
                    RapidLuaCaller.getInstance().call(callback, true);
                    return;
                }
                IVipProvider vipProvider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
                if (vipProvider != null) {
                    vipProvider.startVipFragment(context, linkInfo.linkUrl);
                }
                RapidLuaCaller.getInstance().call(callback, true);
            }
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
        }
    }

    @DynamicLuaMethod
    public static void deepLink(Object obj, String linkJson, final LuaFunction callback) {
        // Null or empty JSON is ignored.
        if (StringUtil.isEmptyOrNull(linkJson)) {
            return;
        }
        try {
            // A non-Context obj falls back to the application context. In that case links that
            // need the guide can't open, because the guide path requires a FragmentActivity.
            Context context = obj instanceof Context ? (Context) obj : McBaseApp.getContext();
            JSONObject ope = new JSONObject(linkJson);
            JSONArray linkDetailJson = ope.optJSONArray("linkDetail");
            String downloadUrl = ope.optString("downloadUrl");
            // optString returns an empty string for a missing key, so downloadUrl and trackId are
            // never null.
            String trackId = ope.optString("trackId");
            List<LinkDataAccount.LinkDetail> list = getLinkDetail(linkDetailJson);
            if (list != null) {
                LinkDataAccount linkDataAccount = new LinkDataAccount();
                linkDataAccount.linkDetail = list;
                linkDataAccount.downloadUrl = downloadUrl;
                linkDataAccount.trackId = trackId;
                LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(McBaseApp.getContext(), linkDataAccount);
                if (linkInfo == null) {
                    return;
                }
                // From here the gating matches deepLinkByLinkInfo: with no provider, or a status
                // other than 2, the link opens directly.
                if (getCtaProvider() == null || getCtaProvider().getCtaStatus() != 2) {
                    linkInfo.open(context);
                    return;
                }
                if ((VipJumpUtils.isFullPkg(context) && linkInfo.linkUrl.startsWith("account"))
                        || linkInfo.linkUrl.endsWith("needLogin=true")
                        || (linkInfo.isTypeNative() && !linkInfo.linkUrl.startsWith(""))) {
                    if (context instanceof FragmentActivity) {
                        FragmentActivity activity = (FragmentActivity) context;
                        getCtaProvider().showCtaFullGuideView(activity.getSupportFragmentManager()).observe(activity,
                                integer -> {
                                    if (integer == 1) {
                                        linkInfo.open(context);
                                    }
                                });
                    }
                } else {
                    linkInfo.open(context);
                }
            }
        } catch (Exception e) {
            // Any exception raised while resolving or opening the link is logged and swallowed.
            McLogUtil.e(e);
        }
    }
}
