/*
 * Sends account broadcasts: logout notices to other apps and intents guarded by the component-safe
 * permission. sendBroadcast and the component-safe variants share one rule: they add
 * FLAG_RECEIVER_INCLUDE_BACKGROUND unless the intent targets this app's own package.
 * sendLogoutBroadcast sends four logout intents, three plain ones and a final component-safe one.
 * SendOldLogoutActionToPkg and sendComponentSafeBroadcast both return early when the running
 * package equals the name from getPkgnameUcHtXor8.
 */
package com.platform.usercenter.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.basic.provider.UCCommonXor8Provider;
import com.platform.usercenter.tools.algorithm.Base64Helper;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.utils.NotificationConstants;

@Deprecated
public class BroadcastHelper {

    public static final String TAG = "BroadcastHelper";

    /** 系统发出的广播标识值. */
    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;

    /** 安全验证广播匹配的权限. */
    public static final String BROADCAST_PERMISSION_COMPONENT_SAFE = NotificationConstants.getComponentSafe();
    /** 为了兼容其他使用帐号的应用 所以老的登出广播保留. */
    public static final String BROADCAST_OLD_LOGOUT = UCCommonXor8Provider.getNormalStrByDecryptXOR8("kge&gxxg&}{mzkmf|mz&af|mf|&dgog}|");

    @SuppressLint("WrongConstant")
    public static void SendOldLogoutActionToPkg(Context context) {
        // Compares against BaseApp.mContext instead of the passed context, so nothing is sent when
        // the running app is that package.
        if (UCCommonXor8Provider.getPkgnameUcHtXor8().equals(BaseApp.mContext.getPackageName())) {
            return;
        }
        // Each package in CLOUT_PKG_NAMES gets its own intent with an explicit target package.
        for (String pkg : NotificationConstants.CLOUT_PKG_NAMES) {
            Intent intent = new Intent(BROADCAST_OLD_LOGOUT);
            UCLogUtil.i(TAG, "send change old logout broadcast to pkg name = " + pkg);
            intent.setPackage(pkg);
            sendBroadcast(context, intent);
        }
    }

    /**
     * 构建组件安全的注销广播.
     */
    @SuppressLint("WrongConstant")
    public static Intent buildComponentSafeLogoutAction() {
        Intent intent = new Intent(NotificationConstants.BROADCAST_USERCENTER_ACCOUNT_LOGOUT_COMPONENT_SAFE);
        // The extra holds the Base64 form of the package-name constant; the clean-data flag is
        // added by the caller.
        intent.putExtra(NotificationConstants.EXTRA_BROADCAST_USERCENTER_AESCODER_KEY,
                Base64Helper.base64Encode(NotificationConstants.USERCENTRT_PKG_NAGE));
        return intent;
    }

    @SuppressLint("WrongConstant")
    public static void sendBroadcast(Context context, Intent in) {
        // Traced cases: a null or empty package adds the flag, this app's own package adds
        // nothing, and any other package adds the flag.
        String pkg = in.getPackage();
        if (TextUtils.isEmpty(pkg)) {
            in.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
        } else if (!TextUtils.equals(context.getPackageName(), pkg)) {
            in.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
        }
        context.sendBroadcast(in);
    }

    /**
     * 发送需要组件安全权限的广播
     *
     * @param context 调用的上下文
     * @param in      在需要发送组件安全的广播的地方 如果只想本软件内部接收 则添加本软件包名 否则都发送
     */
    @SuppressLint("WrongConstant")
    public static void sendComponentSafeBroadcast(Context context, Intent in) {
        if (UCCommonXor8Provider.getPkgnameUcHtXor8().equals(BaseApp.mContext.getPackageName())) {
            return;
        }
        String pkg = in.getPackage();
        if (TextUtils.isEmpty(pkg)) {
            in.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
        } else if (!TextUtils.equals(BaseApp.mContext.getPackageName(), pkg)) {
            in.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
        }

        context.sendBroadcast(in, BROADCAST_PERMISSION_COMPONENT_SAFE);
    }

    /**
     * 发送需要组件安全权限的广播
     *
     * @param context 调用的上下文
     * @param in      在需要发送组件安全的广播的地方 如果只想本软件内部接收 则添加本软件包名 否则都发送
     */
    @SuppressLint("WrongConstant")
    public static void sendComponentSafeBroadcastHT(Context context, Intent in) {
        // Same as sendComponentSafeBroadcast but without the early return, so it sends from every
        // package.
        String pkg = in.getPackage();
        if (TextUtils.isEmpty(pkg)) {
            in.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
        } else if (!TextUtils.equals(BaseApp.mContext.getPackageName(), pkg)) {
            in.addFlags(FLAG_RECEIVER_INCLUDE_BACKGROUND);
        }

        context.sendBroadcast(in, BROADCAST_PERMISSION_COMPONENT_SAFE);
    }

    /**
     * 发送退出广播.
     */
    public static void sendLogoutBroadcast(Context context) {
        // The context argument is ignored; BaseApp.mContext is used, and cleanData is false.
        sendLogoutBroadcast(BaseApp.mContext, false);
    }

    /**
     * 发送注销广播.
     *
     * @param context
     */
    @SuppressLint("WrongConstant")
    public static void sendLogoutBroadcast(Context context, boolean cleanData) {
        // Only this null check uses context for the first three sends; they go through
        // BaseApp.mContext, and only the final component-safe send uses context.
        if (context == null) {
            return;
        }
        Intent logoutBroadcaseIntent = new Intent(NotificationConstants.BROADCAST_USERCENTER_ACCOUNT_LOGOUT);
        // FLAG_RECEIVER_FOREGROUND lets receivers run at foreground priority.
        logoutBroadcaseIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        logoutBroadcaseIntent.putExtra(NotificationConstants.EXTRA_BROADCAST_USERCENTER_AESCODER_KEY, Base64Helper.base64Encode(NotificationConstants.USERCENTRT_PKG_NAGE));
        logoutBroadcaseIntent.putExtra(NotificationConstants.EXTRA_BROADCAST_USERCENTER_CLEAN_DATA, cleanData);
        // No package is set, so sendBroadcast adds the background flag and any app can receive it.
        sendBroadcast(BaseApp.mContext, logoutBroadcaseIntent);

        logoutBroadcaseIntent = new Intent("com.heytap.usercenter.account_logout");
        logoutBroadcaseIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        logoutBroadcaseIntent.putExtra(NotificationConstants.EXTRA_BROADCAST_USERCENTER_AESCODER_KEY, Base64Helper.base64Encode(NotificationConstants.USERCENTRT_PKG_NAGE));
        logoutBroadcaseIntent.putExtra(NotificationConstants.EXTRA_BROADCAST_USERCENTER_CLEAN_DATA, cleanData);
        sendBroadcast(BaseApp.mContext, logoutBroadcaseIntent);

        logoutBroadcaseIntent = new Intent("com.veldatia.action.receive.account_logout");
        logoutBroadcaseIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        logoutBroadcaseIntent.putExtra(NotificationConstants.EXTRA_BROADCAST_USERCENTER_AESCODER_KEY, Base64Helper.base64Encode(NotificationConstants.USERCENTRT_PKG_NAGE));
        logoutBroadcaseIntent.putExtra(NotificationConstants.EXTRA_BROADCAST_USERCENTER_CLEAN_DATA, cleanData);
        sendBroadcast(BaseApp.mContext, logoutBroadcaseIntent);

        // Unlike the three sends above, this one is dropped by the early return in
        // sendComponentSafeBroadcast when the running package matches.
        logoutBroadcaseIntent = buildComponentSafeLogoutAction();
        logoutBroadcaseIntent.putExtra(NotificationConstants.EXTRA_BROADCAST_USERCENTER_CLEAN_DATA, cleanData);
        sendComponentSafeBroadcast(context, logoutBroadcaseIntent);

        UCLogUtil.i(TAG, "send logout broadcast ");
    }
}
