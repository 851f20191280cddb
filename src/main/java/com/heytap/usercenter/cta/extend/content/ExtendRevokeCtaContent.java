/*
 * Builds the revoke-consent notice with two links, one to the privacy policy and one to the credit
 * market privacy terms, and handles taps on them. outputContent fetches the public CTA provider by
 * router path and picks the full or base revoke text by whether its status is 1. It formats the
 * text with the policy title, the credit market label and the app name, then calls linkString once
 * per label, each with its own type constant. clickType reads the status from CtaManager to choose
 * a trace category, then opens the page that matches the type.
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

public class ExtendRevokeCtaContent extends BaseCtaContent {

    public ExtendRevokeCtaContent() {
    }

    @Override
    public void clickType(@NonNull Fragment fragment, int type) {
        // Status 1 traces under the full revoke view category; 0 or any other value traces under
        // the plain revoke view category.
        if (CtaManager.getInstance().getCtaStatus() == 1) {
            TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.FULLREVOKEVIEW.category, getCtaStatusStatics()));
        } else {
            TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.REVOKEVIEW.category, getCtaStatusStatics()));
        }
        IVipProvider provider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        // Each type constant given to linkString in outputContent has a branch here; any other
        // type only produces the trace.
        if (type == CtaCommonConstant.TYPE_PRIVACY_TERM) {
            provider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        } else if (type == CtaCommonConstant.TYPE_CREDIT_MARKET_PRIVACY_TERM) {
            provider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getCreditMarketPrivacy());
        }
    }

    @NonNull
    @Override
    public CharSequence outputContent(@NonNull Fragment fragment) {
        Activity activity = fragment.requireActivity();
        // This title is both a format argument and the label given to linkString, so the linked
        // text and the message use the same string.
        String privacyPolicyLinkName = activity.getString(R.string.uc_guide_privacy_policy_title);
        String privacyHp = activity.getString(R.string.ucvip_cta_extend_credit_market_agreement_link2);
        String appname = UcCtaUtils.getAppName();
        IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        // Without the CTA provider no text variant can be chosen, so an empty string is returned
        // with no links, keeping the non-null contract.
        if (iPublicCtaProvider != null) {
            String mText;
            if (iPublicCtaProvider.getCtaStatus() == 1) {
                // Format argument order is policy title, credit market label, app name, which
                // differs from the order ExtendOrangeRevokeCtaContent uses with the same resource
                // ids.
                mText = activity.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageFullRevoke(), privacyPolicyLinkName, privacyHp, appname);
            } else {
                mText = activity.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageBaseRevoke(), privacyPolicyLinkName, privacyHp, appname);
            }
            SpannableStringBuilder result = new SpannableStringBuilder(mText);
            // Both calls work on the same builder and the same source text, each naming one label
            // and the type that clickType will test.
            linkString(fragment, result, mText, privacyPolicyLinkName, CtaCommonConstant.TYPE_PRIVACY_TERM);
            linkString(fragment, result, mText, privacyHp, CtaCommonConstant.TYPE_CREDIT_MARKET_PRIVACY_TERM);
            return result;
        }
        return "";

    }

    /**
     * Reads nothing because writeToParcel writes nothing; keep the two in the same order if fields
     * are added.
     */
    public ExtendRevokeCtaContent(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExtendRevokeCtaContent> CREATOR = new Parcelable.Creator<ExtendRevokeCtaContent>() {
        @Override
        public ExtendRevokeCtaContent createFromParcel(Parcel in) {
            return new ExtendRevokeCtaContent(in);
        }

        @Override
        public ExtendRevokeCtaContent[] newArray(int size) {
            return new ExtendRevokeCtaContent[size];
        }
    };
}
