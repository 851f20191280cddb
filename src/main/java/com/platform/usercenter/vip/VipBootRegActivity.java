/*
 * Shows the boot-guide registration screen and turns the privacy-policy phrase in its statement
 * text into a themed clickable span. Tapping the span routes to the vip provider, which opens a
 * vip fragment with the privacy-policy URL tagged as coming from the boot guide. A view trace is
 * reported once the screen is built.
 */
package com.platform.usercenter.vip;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.coui.appcompat.clickablespan.COUIClickableSpan;
import com.heytap.member.R;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.FlexibleActivityUtil;

import router.RouterCenter;
import theme.AttrColorUtil;
import trace.TraceReporter;

/**
 * 开机引导登录注册
 *
 */
public class VipBootRegActivity extends BaseActivity {
    private static final String TAG = "VipBootRegActivity";
    private static final String LINK_PARAM_START = "?";

    @Override
    public boolean isTransparentStatusBar() {
        // The status bar is transparent except when the configuration marks this as a flexible
        // activity.
        return !FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration());
    }

    @Override
    public boolean supportBaseToolBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucvip_portal_activity_boot_reg);
        // Uses the card-background theme color for the toolbar's app bar.
        mToolbarObserver.getColorAppBarLayout().setBackgroundColor(AttrColorUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard));

        setPrivacyPolicyTerm();
        TraceReporter.report(VipBootRegTrace.enhanceMorePage());
    }

    private void setPrivacyPolicyTerm() {
        //隐私协议
        final String policyLink = getString(R.string.ucvip_portal_privacy_agreement_policy_link);
        String privacyAgreementStatement1 = getString(R.string.privacy_agreement_statement1, policyLink);

        // The formatted statement must contain the link text; otherwise indexOf returns -1 and
        // setSpan with a negative start throws IndexOutOfBoundsException.
        int posStart = privacyAgreementStatement1.indexOf(policyLink);
        int posEnd = posStart + policyLink.length();

        COUIClickableSpan span5 = new COUIClickableSpan(this) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Paints the link in the container theme color with no underline or shadow.
                ds.setColor(AttrColorUtil.getAttrColor(VipBootRegActivity.this, R.attr.couiColorContainerTheme));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        span5.setStatusBarClickListener(() -> {
            final IVipProvider provider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
            // The tap does nothing if the vip provider route cannot be resolved.
            if (provider == null) {
                return;
            }
            provider.startVipFragment(this, getPrivacyPolicyLinkUrl());
        });
        SpannableStringBuilder span = new SpannableStringBuilder(privacyAgreementStatement1);
        span.setSpan(span5, posStart, posEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.booot_reg_privacy_agreement)).setText(span);
        ((TextView) findViewById(R.id.booot_reg_privacy_agreement)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 隐私协议跳转地址
     *
     * @return 协议跳转地址
     */
    private String getPrivacyPolicyLinkUrl() {
        // Returns an empty string for an empty term; otherwise it appends isBootGuide=true, joined
        // with & when a query already exists, so path?a=1 becomes path?a=1&isBootGuide=true and
        // path becomes path?isBootGuide=true.
        String privacyPolicyTerm = CtaPrivacyLinkGenerator.getPrivacyPolicyTerm();
        if (TextUtils.isEmpty(privacyPolicyTerm)) {
            return "";
        }
        if (privacyPolicyTerm.contains(LINK_PARAM_START)) {
            privacyPolicyTerm += "&isBootGuide=true";
        } else {
            privacyPolicyTerm += "?isBootGuide=true";
        }
        return privacyPolicyTerm;
    }
}
