/*
 * Builds the privacy notice for the stay view and handles taps on its single link. outputContent
 * formats the stay text from ExtendPrivacyInfoText with the app name and the privacy link label,
 * and registers that label with linkString as TYPE_PRIVACY_TERM. clickType traces every tap under
 * the stay view category, then opens the privacy policy page through the VIP provider only when
 * that type arrives. No state is held, so the parcel form is empty.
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

public class ExtendStayCtaContent extends BaseCtaContent {

    public ExtendStayCtaContent() {
    }

    @Override
    public void clickType(@NonNull Fragment fragment, int type) {
        // Sent before the type check, so taps of every type are counted.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.CTASTAYVIEW.category, getCtaStatusStatics()));
        // Looked up by router path on each tap rather than stored.
        IVipProvider provider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        if (type == CtaCommonConstant.TYPE_PRIVACY_TERM) {
            provider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        }
    }

    @NonNull
    @Override
    public CharSequence outputContent(@NonNull Fragment fragment) {
        Activity activity = fragment.requireActivity();
        String appName = UcCtaUtils.getAppName();
        // 隐私链接
        String privacyPolicyLink = activity.getString(R.string.privacy_agreement_policy_link);
        // The orange flag decides the resource; the app name is the first format argument and the
        // link label the second.
        String mText =
                activity.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageStay(), appName, privacyPolicyLink);
        SpannableStringBuilder result = new SpannableStringBuilder(mText);
        // The label passed is the one formatted into mText, and the type is the one clickType acts
        // on.
        linkString(fragment, result, mText, privacyPolicyLink, CtaCommonConstant.TYPE_PRIVACY_TERM);
        return result;
    }

    /**
     * Empty to match writeToParcel; both must change together if fields are added.
     */
    public ExtendStayCtaContent(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExtendStayCtaContent> CREATOR = new Parcelable.Creator<ExtendStayCtaContent>() {
        @Override
        public ExtendStayCtaContent createFromParcel(Parcel in) {
            return new ExtendStayCtaContent(in);
        }

        @Override
        public ExtendStayCtaContent[] newArray(int size) {
            return new ExtendStayCtaContent[size];
        }
    };
}
