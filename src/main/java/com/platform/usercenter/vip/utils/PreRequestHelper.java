/*
 * Warms up a web page by asking the webview provider, found through RouterCenter at
 * "/memberWebview/provider", to pre-request a URL, either at once or after a 3-second delay posted
 * to the UI thread.
 */
package com.platform.usercenter.vip.utils;

import com.platform.usercenter.api.iprovider.IWebViewProvider;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

import router.RouterCenter;

public class PreRequestHelper {
    public static void preRequest(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        IWebViewProvider provider = (IWebViewProvider) RouterCenter.getInstance().build("/memberWebview/provider").navigation();
        // The provider can be absent, in which case nothing is requested.
        if (provider != null) {
            provider.preRequest(url);
        }
    }

    public static void delayPreRequest(final String url) {
        // Delay of 3000 ms; the lambda captures url, so the value passed now is the one requested
        // later.
        BackgroundExecutor.runOnUiThread(() -> PreRequestHelper.preRequest(url), 3000L);
    }
}
