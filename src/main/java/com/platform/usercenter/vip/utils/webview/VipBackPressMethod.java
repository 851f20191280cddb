/*
 * A single-method hook that answers back-key presses with a boolean result.
 */
package com.platform.usercenter.vip.utils.webview;

public interface VipBackPressMethod {
    /**
     * 控制物理返回键
     */
    boolean onBackPressed();
}
