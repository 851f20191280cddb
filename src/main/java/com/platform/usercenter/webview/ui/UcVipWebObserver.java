/*
 * Records analytics for one VIP web fragment across its lifecycle. On the fragment's onCreate it
 * captures the original URL, the start time and the total byte counters, then reports page_start.
 * Resume, stop and destroy each report a life trace, and the fragment calls uploadLifeTrace for
 * its own load stages. Each life or load trace carries the original and current URLs, the elapsed
 * milliseconds, a whitelist flag, the average send and receive rates since creation and the
 * network name. uploadLoadTrace reports at most once per observer.
 */
package com.platform.usercenter.webview.ui;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import router.RouterCenter;
import trace.TraceReporter;
import traffic.TrafficStatsHelper;

import com.heytap.webpro.score.WebProScoreManager;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.view.MwsWebExtFragment;
import com.platform.usercenter.mws.view.observer.MwsBaseObserver;
import com.platform.usercenter.tech_support.visit.util.UcVisitAnnotationHelper;
import com.platform.usercenter.usercenter.memberwebview.WebviewPageTrace;

public class UcVipWebObserver extends MwsBaseObserver {

    /**
     * Captured once at onCreate; later traces report it next to the WebView's current URL, which
     * can differ after navigation.
     */
    private String mOriginalUrl;
    /**
     * Creation time in milliseconds; every later duration and rate is measured from it.
     */
    private long mCreateTime;
    /**
     * Byte counter baselines taken at onCreate. Later readings subtract them to get the traffic
     * since creation.
     */
    private Long startTotalTransferBytes = 0L;
    private Long startTotalReceiveBytes = 0L;
    /**
     * Set by the first uploadLoadTrace call, so that later calls return without reporting.
     */
    private boolean mUploadedLoad;
    private UcVipWebExtFragment mFragment;
    private static final String TAG = "UcVipWebObserver";

    public UcVipWebObserver(UcVipWebExtFragment fragment) {
        this.mFragment = fragment;
        mFragment.getLifecycle().addObserver(this);
    }

    private String getUrlPath() {
        // Reads the "url" argument and falls back to the "$webext_fragment_uri" Uri; if neither is
        // present it returns the empty default.
        String urlPath = mFragment.getArguments().getString("url", "");
        if (StringUtil.isEmpty(urlPath)) {
            Uri uri = mFragment.getArguments().getParcelable("$webext_fragment_uri");
            if (uri != null) {
                return uri.toString();
            }
        }
        return urlPath;
    }

    private boolean isWhite(String javaUrl) {
        try {
            if (StringUtil.isEmpty(javaUrl)) {
                // An empty URL is never whitelisted. Otherwise a URL counts only when its
                // WebProScoreManager score is above zero, and any exception is logged and treated
                // as false.
                return false;
            } else if (WebProScoreManager.getInstance().getScoreByUrl(javaUrl) > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return false;
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // onCreate中life_trace中上报page_start类型添加打点

        mOriginalUrl = getUrlPath();
        // The time and traffic baselines are taken before page_start is reported, so all later
        // traces measure from this point.
        mCreateTime = System.currentTimeMillis();
        startTotalReceiveBytes = TrafficStatsHelper.INSTANCE.getTotalReceiveBytes();
        startTotalTransferBytes = TrafficStatsHelper.INSTANCE.getTotalTransferBytes();
        uploadPageStartTrace();
    }

    private void uploadPageStartTrace() {
        // Stays "0" unless the CTA provider resolves through the router.
        String availableTime = "0";
        IPublicCtaProvider publicCta = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if (publicCta != null) {
            availableTime = "" + publicCta.getCtaStatus();
        }
        Map<String, String> pageStart = WebviewPageTrace.pageStart("page_start",
                UcVisitAnnotationHelper.getAnnotationDetail(mFragment.getClass()).pid, mOriginalUrl, availableTime);
        TraceReporter.report(pageStart);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        uploadLifeTrace("h5_destroy");
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        uploadLifeTrace("h5_resume");
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        super.onStop(owner);
        uploadLifeTrace("h5_stop");
    }

    public void onViewCreated() {
    }

    public void uploadLifeTrace(String type) {
        String originalUrl = mOriginalUrl;
        String availableTime = "0";
        IPublicCtaProvider publicCta = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if (publicCta != null) {
            availableTime = "" + publicCta.getCtaStatus();
        }
        String url = "";
        MwsWebExtFragment fragment = mFragment;
        WebView webView;
        // The current URL stays empty when the fragment or its WebView is absent, for example
        // before the view exists.
        if (fragment != null && (webView = fragment.mWebView) != null) {
            url = webView.getUrl();
        }

        // Traffic and rates cover the span since onCreate. For example, 3000 bytes sent over 1500
        // ms gives a duration of 1.5 seconds and a transfer rate of 2000.0 bytes per second.
        long receiveBytes = TrafficStatsHelper.INSTANCE.getTotalReceiveBytes() - startTotalReceiveBytes;
        long transferBytes = TrafficStatsHelper.INSTANCE.getTotalTransferBytes() - startTotalTransferBytes;
        double durationSecond = (System.currentTimeMillis() - mCreateTime) / 1000.0;
        // The elapsed time is sent as whole milliseconds, while the two rates are doubles
        // converted to text.
        Map<String, String> s = WebviewPageTrace.pageLife(type, originalUrl, url, availableTime, "" + (System.currentTimeMillis() - mCreateTime),
                "" + isWhite(url), ""
                        + transferBytes / durationSecond, "" + receiveBytes / durationSecond, McDeviceInfoUtil.getNetworkName(McBaseApp.getContext())
                , "", "0");
        TraceReporter.report(s);
    }

    public void uploadLoadTrace() {
        // The flag is set before the report is built, so any call made after the first one, even
        // one made while the first report is still being built, returns at once.
        if (mUploadedLoad) {
            return;
        }
        mUploadedLoad = true;
        String originalUrl = mOriginalUrl;
        String availableTime = "0";
        IPublicCtaProvider publicCta = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if (publicCta != null) {
            availableTime = "" + publicCta.getCtaStatus();
        }
        String url = "";
        MwsWebExtFragment fragment = mFragment;
        WebView webView;
        if (fragment != null && (webView = fragment.mWebView) != null) {
            url = webView.getUrl();
        }

        long receiveBytes = TrafficStatsHelper.INSTANCE.getTotalReceiveBytes() - startTotalReceiveBytes;
        long transferBytes = TrafficStatsHelper.INSTANCE.getTotalTransferBytes() - startTotalTransferBytes;
        double durationSecond = (System.currentTimeMillis() - mCreateTime) / 1000.0;
        // Carries the same fields as the life trace, but without a type argument.
        Map<String, String> s = WebviewPageTrace.pageLoad(originalUrl, url, availableTime, "" + (System.currentTimeMillis() - mCreateTime), "" + isWhite(url), ""
                + transferBytes / durationSecond, "" + receiveBytes / durationSecond, McDeviceInfoUtil.getNetworkName(McBaseApp.getContext())
                , "", "0");
        TraceReporter.report(s);
    }
}
