/*
 * Builds the full-function consent text from three values. The current app name is plain text,
 * while the privacy-policy title and the credit-market agreement text are links. A tap reports a
 * trace under the full-guide category. It then opens the general privacy term or the credit-market
 * privacy page, chosen by key, through the vip provider.
 */
package com.heytap.usercenter.cta.extend.content;

import statistics.TraceReporter;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;

import com.heytap.member.R;
import com.heytap.usercenter.cta.common.CtaCommonTrace;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.heytap.usercenter.cta.common.trace.TraceCtaCategory;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.heytap.usercenter.cta.common.utils.CtaCommonConstant;
import com.torlevex.usercenter.api.provider.IVipProvider;

import router.RouterCenter;

public class ExtendFullFunctionCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendFullFunctionCtaContent> CREATOR = new Parcelable.Creator<ExtendFullFunctionCtaContent>() {
        @Override
        public ExtendFullFunctionCtaContent createFromParcel(Parcel source) {
            return new ExtendFullFunctionCtaContent(source);
        }

        @Override
        public ExtendFullFunctionCtaContent[] newArray(int size) {
            return new ExtendFullFunctionCtaContent[size];
        }
    };

    @Override
    public CharSequence outputContent(Fragment fragment) {
        Activity activity = fragment.requireActivity();
        // Only this first argument stays plain, and the two after it are linked below.
        String currentAppName = UcCtaUtils.getAppName();
        String appName = activity.getString(R.string.uc_guide_privacy_policy_title);
        String privateLink = activity.getString(R.string.ucvip_cta_extend_credit_market_agreement_link2);
        // Three arguments fill the full-function template in this order: app name, title, link
        // text.
        String content = activity.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageFullFunction(),
                currentAppName, appName, privateLink);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        //设置点击高亮
        linkString(fragment, spannableStringBuilder, content, appName, CtaCommonConstant.TYPE_PRIVACY_TERM);
        // linkString spans the first match of each phrase. If the title or link text also appeared
        // earlier in the message, for example inside the app name, that earlier spot would get the
        // link.
        linkString(fragment, spannableStringBuilder, content, privateLink, CtaCommonConstant.TYPE_CREDIT_MARKET_PRIVACY_TERM);
        return spannableStringBuilder;
    }

    @Override
    public void clickType(Fragment fragment, int key) {
        // The trace is reported for every tap, before the key is checked.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.FULLGUIDEVIEW.category, getCtaStatusStatics()));
        IVipProvider ivipProvider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        // Keys other than these two constants open nothing.
        if (key == CtaCommonConstant.TYPE_PRIVACY_TERM) {
            ivipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        } else if (key == CtaCommonConstant.TYPE_CREDIT_MARKET_PRIVACY_TERM) {
            ivipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getCreditMarketPrivacy());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The object carries no state, so nothing is written and the Parcel constructor reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ExtendFullFunctionCtaContent() {
    }

    public ExtendFullFunctionCtaContent(Parcel in) {
    }
}
