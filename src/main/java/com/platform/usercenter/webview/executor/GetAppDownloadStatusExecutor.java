/*
 * Lets a page track the download state of an app by package name. It checks the argument,
 * registers the page's fragment with WebViewDownloadObserver and then calls OapsDownUtil.sync. It
 * replies success or failure code 5010, depending on whether sync reports support.
 */
package com.platform.usercenter.webview.executor;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.common.exception.ParamException;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.score.SecurityExecutor;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mws.executor.MwsBaseExecutor;
import com.platform.usercenter.webview.data.WebViewConstant;
import com.platform.usercenter.webview.util.OapsDownUtil;

/**
 * description: > 获取APP下载状态
 */
@Keep
@JsApi(method = "getAppDownloadStatus",
        product = WebViewConstant.PRODUCT)
@SecurityExecutor(score = 90)
public class GetAppDownloadStatusExecutor extends MwsBaseExecutor {
    @Override
    protected void handleJsApi(IJsApiFragment iJsApiFragment, JsApiObject jsApiObject,
                               IJsApiCallback jsApiCallback) throws Throwable {
        String pkgName = jsApiObject.getString("pkgName");
        // An empty or missing pkgName is rejected by throwing, instead of replying through the
        // callback.
        if (StringUtil.isEmpty(pkgName)) {
            throw new ParamException("param pkgName should not be empty");
        }
        // Registration happens before the sync, even when the sync then reports no support.
        WebViewDownloadObserver.addLifecycleObserver(iJsApiFragment);
        // 同步下载状态
        boolean isSupported = OapsDownUtil.sync(pkgName);
        if (isSupported) {
            invokeSuccess(jsApiCallback);
        } else {
            invokeFailed(jsApiCallback, 5010, "AppMarket does not support download");
        }
    }
}
