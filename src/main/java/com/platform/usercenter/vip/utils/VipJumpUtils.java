/*
 * Static helpers for leaving the current screen: a package-name check, launching a URI as an
 * ACTION_VIEW intent, opening a JSON link description through LinkInfo, and opening the
 * warranty-card page through the "/vip/provider" route when an intent asks for it. Only the
 * warranty-card path changes any state, by clearing the flag on the intent it is given.
 */
package com.platform.usercenter.vip.utils;

import trace.TraceReporter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.vip.VipSplashPageTrace;

import router.RouterCenter;

/**
 * <p>
 * name: VipJumpUtils
 * </p>
 * <p>
 * description： 跳转帮助类
 * </p>
 */
public final class VipJumpUtils {

    private static final String TAG = "VipJumpUtils";

    /**
     * 是否为完整包
     *
     * @return true 完整包
     */
    public static boolean isFullPkg(Context context) {
        String pkgName = context.getPackageName();
        // True only when the app's package name equals one of the four names McCommonXor8Provider
        // returns.
        return McCommonXor8Provider.getPkgnameOPlusXor8().equals(pkgName)
                || McCommonXor8Provider.getUCPackageName().equals(pkgName)
                || McCommonXor8Provider.getPkgnameUcPlusXor8().equals(pkgName)
                || McCommonXor8Provider.getPkgnameUcHtXor8().equals(pkgName);
    }

    /**
     * 通过scheme跳转URL
     */
    public static void jumpDeepLink(Context context,String strUrl) {

        Uri uri = Uri.parse(strUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        //清除组件选择
        intent.setComponent(null);
        intent.setSelector(null);

        try {
            // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if(!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e(TAG,e);
        }
    }

    public static void jumpLinkData(Activity activity, String linkData) {
        Gson gson = new Gson();
        LinkDataAccount linkDataAccount = gson.fromJson(linkData, LinkDataAccount.class);
        LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(activity, linkDataAccount);
        // Nothing opens when LinkInfoHelp cannot resolve the parsed LinkDataAccount.
        if (linkInfo != null) {
            linkInfo.open(activity);
        }
    }

    /**
     * 唤醒盾牌页
     */
    public static void jumpWarrantyCard(Intent intent) {
        if (intent == null) {
            McLogUtil.d(TAG, "intent == null");
            return;
        }
        String electronicWarrantyCardURL = VIPConstant.getBootNewPhoneUrl();
        Boolean isNeedJumpWarrantyCard = intent.getBooleanExtra("jump_warranty_card", false);
        if (!isNeedJumpWarrantyCard || StringUtil.isEmpty(electronicWarrantyCardURL)) {
            return;
        }
        // The flag is cleared on the same intent before opening, so a later call with that intent
        // does not open the page again.
        intent.putExtra("jump_warranty_card", false);
        McLogUtil.i(TAG, "electronicWarrantyCardURL:" + electronicWarrantyCardURL);
        if (!TextUtils.isEmpty(electronicWarrantyCardURL)) {

            TraceReporter.report( VipSplashPageTrace.securityCard("firstpush_skip"));

            IVipProvider iVipProvider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
            // A null provider from the router means nothing opens, though the trace event above
            // has already been reported.
            if (iVipProvider != null) {
                iVipProvider.startVipFragment(McBaseApp.getContext(), electronicWarrantyCardURL);
            }
        }
    }
}
