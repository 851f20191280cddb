/*
 * Builds the default consent text. The app name and the privacy-policy link text fill the message
 * template, and only the link text is made clickable. A tap with the privacy-term key opens the
 * privacy policy page through the vip provider. This variant reports no click trace.
 */
package com.heytap.usercenter.cta.extend.content;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;

import com.heytap.member.R;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.heytap.usercenter.cta.common.utils.CtaCommonConstant;
import com.torlevex.usercenter.api.provider.IVipProvider;

import router.RouterCenter;

public class ExtendCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendCtaContent> CREATOR = new Parcelable.Creator<ExtendCtaContent>() {
        @Override
        public ExtendCtaContent createFromParcel(Parcel source) {
            return new ExtendCtaContent(source);
        }

        @Override
        public ExtendCtaContent[] newArray(int size) {
            return new ExtendCtaContent[size];
        }
    };

    @Override
    public CharSequence outputContent(Fragment fragment) {
        Activity activity = fragment.requireActivity();
        // The app name appears in the text but is never linked.
        String appName = UcCtaUtils.getAppName();
        String privateLink = activity.getString(R.string.privacy_agreement_policy_link);
        // Two arguments fill the template's specifiers: the app name, then the link text.
        String content = activity.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessage(), appName, privateLink);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        //设置点击高亮
        linkString(fragment, spannableStringBuilder, content, privateLink, CtaCommonConstant.TYPE_PRIVACY_TERM);
        return spannableStringBuilder;
    }

    @Override
    public void clickType(Fragment fragment, int key) {
        IVipProvider ivipProvider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        // Only the privacy-term key opens a page, and any other key is ignored.
        if (key == CtaCommonConstant.TYPE_PRIVACY_TERM) {
            ivipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The object carries no state, so nothing is written and the Parcel constructor reads nothing
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ExtendCtaContent() {
    }

    public ExtendCtaContent(Parcel in) {
    }
}
