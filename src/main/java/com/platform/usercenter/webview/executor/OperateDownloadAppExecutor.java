/*
 * Lets a web page download, pause or cancel an app store download of a given package through
 * OapsDownUtil. Before acting it attaches a WebViewDownloadObserver to the page's fragment, so
 * download progress updates are pushed back into the page while it stays open.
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
import com.platform.usercenter.webview.util.OapsDownUtil;

/**
 * @description 下载指定包名应用
 * 入参:
 *   "type":"xxx",
 *   "pkgName":"xxx",
 *   "adId":"xxx",
 *   "adContent":"xxx",
 *   "adPos":"xxx"
 */

@SecurityExecutor(score = 90)
@JsApi(method = "operateDownloadApp", product = "vip")
@Keep
public class OperateDownloadAppExecutor extends MwsBaseExecutor {

    /**
     * pkgName is required for every type; an empty value throws ParamException before any observer
     * is attached.
     */
    private void handleDownloadOperate(IJsApiFragment jsApiFragment, JsApiObject jsApi, IJsApiCallback callback) throws ParamException {
        String type = jsApi.getString("type");
        String pkgName = jsApi.getString("pkgName");
        if (StringUtil.isEmpty(pkgName)) {
            throw new ParamException("param pkgName should not be empty");
        }
        // Attached even when the type turns out to be invalid; addLifecycleObserver adds at most
        // one observer per fragment.
        WebViewDownloadObserver.addLifecycleObserver(jsApiFragment);
        // A missing type makes this string switch throw NullPointerException rather than
        // ParamException.
        switch (type) {
            case "cancel":
                invokeResult(callback, OapsDownUtil.cancel(pkgName));
                break;
            case "pause":
                invokeResult(callback, OapsDownUtil.pause(pkgName));
                break;
            case "download":
                // Ad fields are read only for "download" and passed to OapsDownUtil.down as given,
                // possibly null.
                String adId = jsApi.getString("adId");
                String adContent = jsApi.getString("adContent");
                String adPos = jsApi.getString("adPos");
                invokeResult(callback, OapsDownUtil.down(pkgName, adId, adContent, adPos));
                break;
            default:
                throw new ParamException();
        }
    }

    /**
     * Maps the OapsDownUtil return value to the reply: true is success, false is failure code
     * 5010.
     */
    private void invokeResult(IJsApiCallback callback, boolean enable) {
        if (enable) {
            invokeSuccess(callback);
        } else {
            invokeFailed(callback, 5010, "AppMarket does not support download");
        }
    }


    @Override
    protected void handleJsApi(IJsApiFragment jsApiFragment, JsApiObject jsApiObject, IJsApiCallback callback) throws Throwable {
        handleDownloadOperate(jsApiFragment, jsApiObject, callback);
    }
}
