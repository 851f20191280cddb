/*
 * Builds the privacy notice for the full-function guide view and handles taps on its link.
 * outputContent takes a message resource from ExtendPrivacyInfoText, formats it with the app name
 * and the privacy link label, and passes the label to linkString under TYPE_PRIVACY_TERM.
 * clickType sends a trace event on every tap and opens the privacy policy page through the routed
 * VIP provider only for that type. The class holds no fields, so its parcel form is empty.
 */
package com.heytap.usercenter.cta.extend.content;

import trace.TraceReporter;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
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

public class ExtendOrangeFullFunctionCtaContent extends BaseCtaContent {

    public ExtendOrangeFullFunctionCtaContent() {
    }

    @Override
    public void clickType(@NonNull Fragment fragment, int type) {
        // The trace is sent before the type is checked, so a tap of any type is counted under the
        // full guide view category.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.FULLGUIDEVIEW.category, getCtaStatusStatics()));
        // The provider is looked up by router path on every click, not kept between calls.
        IVipProvider provider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        if (type == CtaCommonConstant.TYPE_PRIVACY_TERM) {
            provider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        }
    }

    @NonNull
    @Override
    public CharSequence outputContent(@NonNull Fragment fragment) {
        Activity activity = fragment.requireActivity();
        String appname = UcCtaUtils.getAppName();
        // 隐私链接
        String privacyPolicyLink = activity.getString(R.string.privacy_agreement_policy_link);
        // The resource depends on the orange flag in ExtendPrivacyInfoText; the app name is the
        // first format argument and the link label the second.
        String mText = activity.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageFullFunction(), appname, privacyPolicyLink);
        SpannableStringBuilder result = new SpannableStringBuilder(mText);
        // The type given here is the one clickType tests for; a different constant would reach
        // clickType's trace but open no page.
        linkString(fragment, result, mText, privacyPolicyLink, CtaCommonConstant.TYPE_PRIVACY_TERM);
        return result;
    }

    /**
     * Reads nothing because writeToParcel writes nothing; a field added later must be written and
     * read in the same order in both places.
     */
    public ExtendOrangeFullFunctionCtaContent(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExtendOrangeFullFunctionCtaContent> CREATOR = new Parcelable.Creator<ExtendOrangeFullFunctionCtaContent>() {
        @Override
        public ExtendOrangeFullFunctionCtaContent createFromParcel(Parcel in) {
            return new ExtendOrangeFullFunctionCtaContent(in);
        }

        @Override
        public ExtendOrangeFullFunctionCtaContent[] newArray(int size) {
            return new ExtendOrangeFullFunctionCtaContent[size];
        }
    };
}
