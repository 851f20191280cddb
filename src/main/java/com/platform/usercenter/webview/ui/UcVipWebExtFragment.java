/*
 * Configures the WebView fragment that shows VIP pages and hooks its load stages into trace
 * reporting, with @Style naming UcVipWebCompatActivity as the host for the vip style. onCreate
 * creates a UcVipWebObserver, which registers on the fragment lifecycle and records the start time
 * and traffic baselines. startLoad and onDomLoadFinish then report h5_load_url and h5_dom_finish
 * through that observer. The settings block file and content access, fix the text zoom, enable DOM
 * storage and accept cookies, including third-party ones.
 */
package com.platform.usercenter.webview.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.member.R;
import com.heytap.webpro.annotation.Style;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mws.util.MwsUaBuilder;
import com.platform.usercenter.mws.view.web_client.MwsWebViewChromeClient;
import com.platform.usercenter.mws.view.web_client.MwsWebViewClient;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.webview.util.UcWebViewHelper;

import colorutil.AttrColorUtil;
import router.RouterCenter;

@VisitPage(desc = "", ignore = true, pid = "vip_web_fragment")
@Style(activity = UcVipWebCompatActivity.class, name = "vip")
@Keep
public class UcVipWebExtFragment extends BaseWebFragment {

    /**
     * Builds the fragment through WebProFragment.Builder, with url parsed into a Uri.
     */
    public static UcVipWebExtFragment newInstance(Context context, String url) {

        return new WebProFragment.Builder().setUri(Uri.parse(url)).build(context, UcVipWebExtFragment.class);

    }

    /**
     * Created in onCreate. startLoad and onDomLoadFinish dereference it, so they depend on
     * onCreate having run first.
     */
    public UcVipWebObserver mWebObserver;

    @Override
    protected void setWebViewSettings(WebSettings webSettings) {
        // Extends the current user agent with the common fields and an appVersion entry taken from
        // getAppVersionString.
        webSettings.setUserAgentString(MwsUaBuilder.with(getContext(), webSettings.getUserAgentString())
                .appendCommonV2()
                .append("appVersion", getAppVersionString())
                .buildString());
        WebSettings settings = mWebView.getSettings();
        // 设置是否允许访问ContentProvider所部署的内容
        settings.setAllowContentAccess(false);
        // 设置是否允许在webview中访问文件
        settings.setAllowFileAccess(false);
        // 设置是否允许webview使用file开头的协议访问任意其他源上的内容。
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 设置是否允许webview使用file开头的协议访问其他file开头的内容。
        settings.setAllowFileAccessFromFileURLs(false);
        //禁用文字大小
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        // This later call replaces the user agent on mWebView's settings, so the string
        // UcWebViewHelper returns is the one in effect there.
        settings.setUserAgentString(UcWebViewHelper.getUserAgentString(getContext(), settings));
        setAcceptCookie();
    }

    private void setAcceptCookie() {
        /**
         * 允许接受cookies
         * */
        CookieManager cookieManager;
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // A per-WebView third-party cookie setting exists only from API 21, which is why the call
        // sits behind a version check.
        if (Version.hasL()) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
    }

    @Override
    public boolean isTop() {
        //多个H5叠加在同一个Activity时判断是否用户可见
        if (!(getActivity() instanceof UcVipWebCompatActivity)) {
            return getUserVisibleHint();
        }
        return super.isTop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Constructing the observer also registers it on this fragment's lifecycle, so its
        // lifecycle callbacks follow the fragment's.
        mWebObserver = new UcVipWebObserver(this);
    }


    @Override
    public void onDomLoadFinish(JsApiObject params, IJsApiCallback callBack) {
        super.onDomLoadFinish(params, callBack);
        mWebObserver.uploadLifeTrace("h5_dom_finish");
    }

    @Override
    public String getProductId() {
        // A fixed product id for every page this fragment shows.
        return "UC_VIP";
    }

    @Override
    protected MwsWebViewChromeClient onCreateWebChromeClient() {
        return new McWebViewChromeClient(this);
    }

    @NonNull
    private String getAppVersionString() {
        String versionName = "";
        // Returns an empty string when the provider cannot be resolved; otherwise it returns
        // getAppVersion as text.
        ICommonExtProvider commonExtProvider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        if (commonExtProvider != null) {
            versionName = String.valueOf(commonExtProvider.getAppVersion());
        }
        return versionName;
    }

    @Override
    public MwsWebViewClient onCreateWebViewClient() {
        // Passes the negation of the base class's loading-default flag to the client.
        return new PortalWebViewClient(this, !mIsLoadingDefault);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the configuration marks a flexible activity, the root, the error view and the app
        // bar get the elevated card colour; otherwise they get the plain card colour.
        if (FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration())) {
            int color = AttrColorUtil.getAttrColor(getActivity(), R.attr.couiColorBackgroundElevatedWithCard);
            mRootView.setBackgroundColor(color);
            mErrorView.setBackgroundColor(color);
            mColorAppBarLayout.setBackgroundColor(color);
        } else {
            int color = AttrColorUtil.getAttrColor(getActivity(), R.attr.couiColorBackgroundWithCard);
            mRootView.setBackgroundColor(color);
            mErrorView.setBackgroundColor(color);
            mColorAppBarLayout.setBackgroundColor(color);
        }
        //进度条
        if (mErrorView != null) {
            // Puts the error view into its loading state once the view exists.
            mErrorView.startLoading();
        }

    }

    @Override
    public void startLoad() {
        super.startLoad();
        // Reported after the base class starts loading, marking the start of the load stage.
        mWebObserver.uploadLifeTrace("h5_load_url");
    }


}
