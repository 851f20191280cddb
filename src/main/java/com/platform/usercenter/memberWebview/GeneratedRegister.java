/*
 * Registers the bridge calls that web pages in this module can make, and the page style it adds.
 * Each call to init pairs a bridge method name with the executor class that handles it in the
 * shared JsApiRegister table, then ties the "vip" style to a fragment class through StyleRegister.
 * Only class objects are handed over; no executor or fragment is built by this code.
 */
package com.platform.usercenter.memberWebview;

import com.heytap.webpro.core.StyleRegister;
import com.heytap.webpro.jsapi.JsApiRegister;

public final class GeneratedRegister {

  /**
   * Nothing below takes effect until this runs, so it has to be called before a page uses these
   * names. It keeps no flag, so a second call repeats every registration call.
   */
  public static final void init() {

    // basic api
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.getProtocolLink", com.platform.usercenter.webview.executor.GetProtocolLinkExecutor.class);
    // Keys are a namespace and a method name joined by a dot, as in "vip.operateVisitNode". Most
    // entries use the "vip" namespace.
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.operateVisitNode", com.platform.usercenter.webview.executor.visit.OperateVisitNodeExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.operateVisitChain", com.platform.usercenter.webview.executor.visit.OperateVisitChainExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.getVisitSessionInfo", com.platform.usercenter.webview.executor.visit.GetVisitSessionExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.getFlexibleActivityInfo", com.platform.usercenter.webview.executor.FlexibleActivityExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.launchAccountVerify", com.platform.usercenter.webview.executor.LaunchAccountVerifyExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.getClientLocation", com.platform.usercenter.webview.executor.GetLocationExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.showCtaFullGuideDialog", com.platform.usercenter.webview.executor.ShowCtaFullGuideDialogExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.savePictureToAlbum", com.platform.usercenter.webview.executor.share.SavePictureToAlbumExecutor.class);
    // The "common" entries are the sharing executors. showShareMenu is written out literally,
    // while the four after it build their names from CommonApiMethod constants.
    JsApiRegister.INSTANCE.registerJsApiExecutor("common.showShareMenu", com.platform.usercenter.webview.executor.share.ShowShareMenuExecutor.class);
    // The key is assembled at run time by prefixing "common." to the constant, so changing that
    // constant changes the name a page has to call.
    JsApiRegister.INSTANCE.registerJsApiExecutor("common." + com.platform.usercenter.webview.data.CommonApiMethod.SHARE_TO_WECHAT, com.platform.usercenter.webview.executor.share.ShareToWechatExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("common." + com.platform.usercenter.webview.data.CommonApiMethod.SHARE_TO_QQ, com.platform.usercenter.webview.executor.share.ShareToQQExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("common." + com.platform.usercenter.webview.data.CommonApiMethod.SHARE_TO_FACE_BOOK, com.platform.usercenter.webview.executor.share.ShareToFacebookExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("common." + com.platform.usercenter.webview.data.CommonApiMethod.SHARE_TO_SMS, com.platform.usercenter.webview.executor.share.ShareToSMSExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.launchScan", com.platform.usercenter.webview.executor.LaunchScanExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.h5NotifyNativeEvent", com.platform.usercenter.webview.executor.H5NotifyNativeEventExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.assistantScreenApp", com.platform.usercenter.webview.executor.AssistantScreenExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.getAppDownloadStatus", com.platform.usercenter.webview.executor.GetAppDownloadStatusExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.getCtaStatus", com.platform.usercenter.webview.executor.GetCtaStatusExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.nativePay", com.platform.usercenter.webview.executor.PayTaskExecutor.class);
    // The only entry under the "member" namespace rather than "vip" or "common".
    JsApiRegister.INSTANCE.registerJsApiExecutor("member.getOAuth", com.platform.usercenter.webview.executor.MemberGetOAuthExecutor.class);
    JsApiRegister.INSTANCE.registerJsApiExecutor("vip.operateDownloadApp", com.platform.usercenter.webview.executor.OperateDownloadAppExecutor.class);


    // style api
    StyleRegister.registerFragment("vip", com.platform.usercenter.webview.ui.UcVipWebExtFragment.class);
  }
}
