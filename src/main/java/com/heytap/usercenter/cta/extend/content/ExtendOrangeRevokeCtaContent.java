/*
 * Builds the revoke-consent notice and handles taps on its privacy link, choosing both text and
 * trace category by whether a CTA status equals 1. outputContent looks up the public CTA provider
 * by router path and picks the full or base revoke message by that provider's status. It formats
 * the message with the app name and link label and passes the label to linkString under
 * TYPE_PRIVACY_TERM. clickType reads the status from CtaManager instead, reports under the
 * matching category, and opens the privacy policy page for that type.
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
import com.heytap.usercenter.cta.CtaManager;
import com.heytap.usercenter.cta.common.CtaCommonTrace;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.heytap.usercenter.cta.common.trace.TraceCtaCategory;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.heytap.usercenter.cta.common.utils.CtaCommonConstant;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;

import router.RouterCenter;

public class ExtendOrangeRevokeCtaContent extends BaseCtaContent {

    public ExtendOrangeRevokeCtaContent() {
    }

    @Override
    public void clickType(@NonNull Fragment fragment, int type) {
        // Status 1 reports under the full revoke view category; any other value, for example 0,
        // reports under the plain revoke view category.
        if (CtaManager.getInstance().getCtaStatus() == 1) {
            TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.FULLREVOKEVIEW.category, getCtaStatusStatics()));
        } else {
            TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.REVOKEVIEW.category, getCtaStatusStatics()));
        }
        IVipProvider provider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        // Any other type ends here with only the trace sent.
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
        IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        // With no CTA provider no message can be chosen, so the method returns an empty string,
        // which has no link and still meets the non-null return.
        if (iPublicCtaProvider != null) {
            String mText;
            // Example: status 1 selects the full revoke text; 0 or any other value selects the
            // base revoke text, both with the same two format arguments.
            if (iPublicCtaProvider.getCtaStatus() == 1) {
                mText = activity.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageFullRevoke(), appname, privacyPolicyLink);
            } else {
                mText = activity.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageBaseRevoke(), appname, privacyPolicyLink);
            }

            SpannableStringBuilder result = new SpannableStringBuilder(mText);

            // The label passed here is the same string formatted into mText, so the two stay in
            // step if the resource changes.
            linkString(fragment, result, mText, privacyPolicyLink, CtaCommonConstant.TYPE_PRIVACY_TERM);
            return result;
        }
        return "";

    }

    /**
     * Reads nothing to match the empty writeToParcel; the pair must change together if fields are
     * added.
     */
    public ExtendOrangeRevokeCtaContent(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExtendOrangeRevokeCtaContent> CREATOR = new Parcelable.Creator<ExtendOrangeRevokeCtaContent>() {
        @Override
        public ExtendOrangeRevokeCtaContent createFromParcel(Parcel in) {
            return new ExtendOrangeRevokeCtaContent(in);
        }

        @Override
        public ExtendOrangeRevokeCtaContent[] newArray(int size) {
            return new ExtendOrangeRevokeCtaContent[size];
        }
    };
}
