/*
 * Holds the string names shared between the web pages and the app. These are JS API method names
 * such as setTitle, getClientLocation and showShareMenu, and the product code vip. The executors
 * use vip as the product value in their JsApi annotation, which groups them under one product.
 * There are also three older tab-control keys, now marked deprecated. The class carries only
 * constants and has no behaviour of its own, so renaming a value changes the name the pages must
 * send.
 */
package com.platform.usercenter.webview.data;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Description: Create webView common
 */
@Keep
public class WebViewConstant {

    /**
     * webview 填充设置页信息
     */
    public static final String SET_PAGE_CONFIG = "setPageConfig";

    /**
     * webview获取客户端定位信息
     */
    public static final String GET_LOCATION = "getClientLocation";

    /**
     * H5通知客户端h5事件
     */
    public static final String H5_NOTIFY_NATIVE_EVENT = "h5NotifyNativeEvent";

    /**
     * 设置title
     */
    public static final String SET_TITLE = "setTitle";
    /**
     * 产品编码
     */
    public static final String PRODUCT = "vip";
    /**
     * 小布快捷指令
     */
    public static final String ASSISTANT_SCREEN_APP = "assistantScreenApp";

    /**
     * 分享
     */
    public static final String SHARE_TO = "showShareMenu";
    public static final String PAY_TASK = "nativePay";

    /**
     * 首页页面加载完成通知，由H5提供
     */
    public static final String DOM_LOAD_FINISH = "onDomLoadFinish";

    /**
     * 由h5传递的动作控制key
     * {@link #KEY_HEYTAP_VIP_TAB_CONTROL}
     * {@link #KEY_HOME_TAB_CONTROL}
     * {@link #KEY_CREDIT_POINTS_TAB_CONTROL}
     */
    @Deprecated
    public static final String KEY_HEYTAP_VIP_TAB_CONTROL = "key_heytap_vip_tab_control";
    @Deprecated
    public static final String KEY_HOME_TAB_CONTROL = "key_home_tab_control";
    @Deprecated
    public static final String KEY_CREDIT_POINTS_TAB_CONTROL = "key_credit_points_tab_control";

    private static final String HTTP_VIP_DOMAIN_XOR8 = "`||x{2''~ax&`mq|ix&kge";
}
