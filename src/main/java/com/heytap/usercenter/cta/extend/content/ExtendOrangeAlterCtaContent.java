/*
 * Builds the Orange alter-view consent text with a single link. The privacy-policy link text is
 * the only argument to the alter template and the only spanned phrase. A tap reports a trace under
 * the alter category. For key 1, it also opens the privacy policy page through the vip provider.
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
import com.torlevex.usercenter.api.provider.IVipProvider;

import router.RouterCenter;

public class ExtendOrangeAlterCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendOrangeAlterCtaContent> CREATOR = new Parcelable.Creator<ExtendOrangeAlterCtaContent>() {
        @Override
        public ExtendOrangeAlterCtaContent createFromParcel(Parcel source) {
            return new ExtendOrangeAlterCtaContent(source);
        }

        @Override
        public ExtendOrangeAlterCtaContent[] newArray(int size) {
            return new ExtendOrangeAlterCtaContent[size];
        }
    };

    @Override
    public CharSequence outputContent(Fragment fragment) {
        Activity activity = fragment.requireActivity();
        String privateLink = activity.getString(R.string.privacy_agreement_policy_link);
        // Only one argument is passed, so the resolved template may use only one specifier. A
        // second specifier would make getString throw for the missing argument.
        String content = activity.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageAlter(), privateLink);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        //设置点击高亮
        linkString(fragment, spannableStringBuilder, content, privateLink, 1);
        return spannableStringBuilder;
    }

    @Override
    public void clickType(Fragment fragment, int key) {
        // The trace is sent for every tap, whatever the key.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.ALTERCTAVIEW.category, getCtaStatusStatics()));
        IVipProvider ivipProvider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        if (key == 1) {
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

    public ExtendOrangeAlterCtaContent() {
    }

    public ExtendOrangeAlterCtaContent(Parcel in) {
    }
}
