/*
 * Builds the Orange default consent text. The app name and the privacy-policy link text fill the
 * message template, and only the link text is spanned. A tap sends a click trace under the
 * CTA-view category. For the privacy-term key, it also opens the privacy policy page through the
 * vip provider.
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

public class ExtendOrangeCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendOrangeCtaContent> CREATOR = new Parcelable.Creator<ExtendOrangeCtaContent>() {
        @Override
        public ExtendOrangeCtaContent createFromParcel(Parcel source) {
            return new ExtendOrangeCtaContent(source);
        }

        @Override
        public ExtendOrangeCtaContent[] newArray(int size) {
            return new ExtendOrangeCtaContent[size];
        }
    };

    @Override
    public CharSequence outputContent(Fragment fragment) {
        Activity activity = fragment.requireActivity();
        // The app name is filled into the text but never linked.
        String appName = UcCtaUtils.getAppName();
        String privateLink = activity.getString(R.string.privacy_agreement_policy_link);
        // Two arguments fill the template in order: the app name, then the link text.
        String content = activity.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessage(), appName, privateLink);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        //设置点击高亮
        linkString(fragment, spannableStringBuilder, content, privateLink, CtaCommonConstant.TYPE_PRIVACY_TERM);
        return spannableStringBuilder;
    }

    @Override
    public void clickType(Fragment fragment, int key) {
        // The trace is reported before the provider lookup and for every key, so taps that open
        // nothing are still counted.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.CTAVIEW.category, getCtaStatusStatics()));
        IVipProvider ivipProvider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        // Any other key is ignored after the trace.
        if (key == CtaCommonConstant.TYPE_PRIVACY_TERM) {
            ivipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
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

    public ExtendOrangeCtaContent() {
    }

    public ExtendOrangeCtaContent(Parcel in) {
    }
}
