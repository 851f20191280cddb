/*
 * Hosts the VIP web pages in a WebProActivity and reports page traces for them. onCreate merges
 * the nested extras bundle into the intent, fixes the orientation, colours the window and
 * navigation bar, and sets up inset handling, then reports page_start. onBackPressed reports
 * page_back. Both traces read the page URL from the intent, so the merge has to run before them.
 * The keyboard resize helper created in onCreate is released in onDestroy, and finish defers to a
 * UI hook helper that can stop the activity from closing.
 */
package com.platform.usercenter.webview.ui;

import colorutil.AttrColorUtil;

import router.RouterCenter;
import trace.TraceReporter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import com.heytap.member.R;
import com.heytap.webpro.core.WebProActivity;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.support.util.CommonUiHookHelper;
import com.platform.usercenter.support.util.NavigationCommonUtils;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.tech_support.visit.util.UcVisitAnnotationHelper;
import com.platform.usercenter.usercenter.memberwebview.WebviewPageTrace;
import com.platform.usercenter.webview.util.MemberKeyBoardReSizeUtils;

/**
 *type vip (兼容版本) 主要展示在VIP页面使用的页面
 */
@Keep
@VisitPage(ignore = true)
public class UcVipWebCompatActivity extends WebProActivity {
    private static final String TAG = "UcVipWebCompatActivity";
    /**
     * Intent extra key of a nested Bundle whose entries putExtras copies up to the top level of
     * the intent.
     */
    public static final String EXTRA_WEBEXT_BUNDLE = "$webext_ext_bundle";

    private CommonUiHookHelper mUiHookHelper;

    private MemberKeyBoardReSizeUtils mKeyBoardReSizeUtil;

    /**
     * Merging lets later getStringExtra calls see nested values; for example, a nested "url" entry
     * becomes readable by uploadTrace. When there is no nested bundle the intent is left
     * unchanged.
     */
    private void putExtras(Intent intent) {
        Bundle bundle = intent.getBundleExtra(EXTRA_WEBEXT_BUNDLE);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
    }

    private void uploadTrace(String type) {
        // The page URL comes from the "url" extra and falls back to the "$webext_uri" Uri; if
        // neither is present urlPath stays empty or null.
        String urlPath = getIntent().getStringExtra("url");
        if (StringUtil.isEmpty(urlPath)) {
            Uri uri = getIntent().getParcelableExtra("$webext_uri");
            if (uri != null) {
                urlPath = uri.toString();
            }
        }
        // Stays "0" when the CTA provider cannot be resolved through the router; otherwise it
        // holds the provider's status as text.
        String availableTime = "0";
        IPublicCtaProvider publicCta = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        if (publicCta != null) {
            availableTime = "" + publicCta.getCtaStatus();
        }


        // The page id is read from the visit annotation of the runtime class, so a subclass
        // reports its own pid.
        TraceReporter.report(WebviewPageTrace.pageStart(type, UcVisitAnnotationHelper.getAnnotationDetail(this.getClass()).pid, urlPath, availableTime));
    }

    @Override
    public void finish() {
        // Created lazily on the first finish call and reused on later calls.
        if (mUiHookHelper == null) {
            mUiHookHelper = new CommonUiHookHelper();
        }
        // The activity closes only when hookFinish returns true; otherwise this call does nothing.
        if (mUiHookHelper.hookFinish(this, getIntent())) {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        uploadTrace("page_back");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKeyBoardReSizeUtil = new MemberKeyBoardReSizeUtils(this);
        mKeyBoardReSizeUtil.init();
        com.coui.appcompat.theme.a_2.i().b(getApplicationContext());
        if (McDeviceTypeFactory.isPad(this)) {
            // Tablets take the orientation of the activity beneath; other devices get a fixed
            // orientation that ignores the sensor.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
        if (getIntent() != null) {
            putExtras(getIntent());
        }
        getWindow().setNavigationBarColor(AttrColorUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));
        getWindow().setBackgroundDrawable(new ColorDrawable(AttrColorUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard)));
        View decorView = getWindow().getDecorView();
        if (Version.hasR()) {
            // From Android R onward, the navigation bar insets drive taskbar adaptation, read
            // whether or not the bar is visible. Returning CONSUMED keeps those insets from
            // reaching child views.
            decorView.setOnApplyWindowInsetsListener((view, windowInsets) -> {
                Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
                NavigationCommonUtils.taskbarAdapter(this, insets, AttrColorUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard), view);
                return WindowInsets.CONSUMED;
            });
        } else {
            NavigationCommonUtils.scrollPageNeedStatusBarPadding(this, decorView);
            getWindow().setNavigationBarColor(AttrColorUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));
        }
        // Reported last, after putExtras, so the trace sees the merged URL extras.
        uploadTrace("page_start");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the init call in onCreate.
        mKeyBoardReSizeUtil.release();
    }
}
