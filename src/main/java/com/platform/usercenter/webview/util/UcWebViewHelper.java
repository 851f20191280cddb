/*
 * Builds the WebView user-agent string that tells web pages about the client, bridge versions,
 * business and theme colours. The platform's default user agent is extended through MwsUaBuilder.
 * The app version is added only when the CTA provider reports a non-zero status, and two container
 * theme colours are formatted as CSS rgba() strings.
 */
package com.platform.usercenter.webview.util;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;

import androidx.annotation.ColorInt;

import com.heytap.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mws.util.MwsUaBuilder;

import java.math.BigDecimal;

import router.RouterCenter;
import theme.AttrColorUtil;

public class UcWebViewHelper {

    public static final String BIZ_VIP = "vip";

    // --------------------h5版本---------------------------
    public static final int JS_BRIDGE_METHOD_VERSIONCODE = 1;
    public static final String JS_WEB_EXT_USERCENTER_TYPE = "UserCenter";
    public static final int JS_WEB_EXT_VERSIONCODE = 4;

    /**
     * 根据当前系统构造UA参数
     */
    public static String getUserAgentString(Context context, WebSettings webSettings) {
        // Stays empty when the CTA provider cannot be resolved or reports status 0.
        String appVersion = "";
        IPublicCtaProvider ctaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if (ctaProvider != null) {
            if (ctaProvider.getCtaStatus() != 0) {
                appVersion = McApkInfoHelper.getAppFormatVersion(context);
            }
        }
        // The single bridge version constant feeds the switch-host, web-fit and encrypt entries,
        // and the brand is appended both before and after the version name.
        return MwsUaBuilder.with(context, webSettings.getUserAgentString())
                .appendCommonV2()
                .appendJsExt(String.valueOf(JS_WEB_EXT_VERSIONCODE))
                .appendSwitchHost(String.valueOf(JS_BRIDGE_METHOD_VERSIONCODE))
                .appendWebFitVersion(String.valueOf(JS_BRIDGE_METHOD_VERSIONCODE))
                .appendBrand(McRuntimeEnvironment.getXBusinessSystem())
                .appendVersionName(appVersion)
                .appendBrand(McRuntimeEnvironment.getXBusinessSystem())
                .appendEncrypt(String.valueOf(JS_BRIDGE_METHOD_VERSIONCODE))
                .appendBusiness(BIZ_VIP)
                .appendClientType(JS_WEB_EXT_USERCENTER_TYPE)
                .appendColor(getDeepColor(context), getLightColor(context))
                .buildString();
    }

    /**
     * Converts a packed ARGB int to CSS rgba text, with alpha scaled to 0..1 and rounded half up
     * to two places. For example, alpha 128 gives 128/255 = 0.50196, which becomes 0.5, so
     * opaque-red channels 255,0,0 give rgba(255,0,0,0.5).
     */
    private static String valueOf(@ColorInt int color) {
        int alpha = Color.alpha(color);
        float alphaFloat = new BigDecimal(alpha / 255f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return "rgba(" + Color.red(color) + "," + Color.green(color) + "," + Color.blue(color)
               + "," + alphaFloat + ")";
    }

    /**
     * Colours are resolved from the given context's theme attributes, so the user agent follows
     * that context's theme.
     */
    private static String getDeepColor(Context context) {
        //深色 容器层颜色
        return valueOf(AttrColorUtil.getAttrColor(context, R.attr.couiColorContainerTheme));
    }

    private static String getLightColor(Context context) {
        //浅色 容器层颜色
        return valueOf(AttrColorUtil.getAttrColor(context, R.attr.couiColorContainerThemeHalftone));

    }
}
