/*
 * Builds the alter-view consent text with two links. The privacy-policy title string opens the
 * general privacy term, and the credit-market agreement string opens the credit-market privacy
 * page. Both strings fill the alter template and are then spanned through linkString. A tap
 * reports a trace under the alter category before opening the page through the vip provider.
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
import com.heytap.usercenter.cta.common.utils.CtaCommonConstant;
import com.torlevex.usercenter.api.provider.IVipProvider;

import router.RouterCenter;

public class ExtendAlterCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendAlterCtaContent> CREATOR = new Parcelable.Creator<ExtendAlterCtaContent>() {
        @Override
        public ExtendAlterCtaContent createFromParcel(Parcel source) {
            return new ExtendAlterCtaContent(source);
        }

        @Override
        public ExtendAlterCtaContent[] newArray(int size) {
            return new ExtendAlterCtaContent[size];
        }
    };

    @Override
    public CharSequence outputContent(Fragment fragment) {
        Activity activity = fragment.requireActivity();
        // appName holds the privacy-policy title resource, not an app name. It is both the first
        // format argument and the first link.
        String appName = activity.getString(R.string.uc_guide_privacy_policy_title);
        String privateLink = activity.getString(R.string.ucvip_cta_extend_credit_market_agreement_link2);
        // The title is the first format argument and the link text the second. A specifier with no
        // matching argument makes getString throw.
        String content = activity.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageAlter(), appName, privateLink);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        //设置点击高亮
        linkString(fragment, spannableStringBuilder, content, appName, CtaCommonConstant.TYPE_PRIVACY_TERM);
        // Each phrase is spanned at its first match in the formatted text, so neither should also
        // appear earlier in the template.
        linkString(fragment, spannableStringBuilder, content, privateLink, CtaCommonConstant.TYPE_CREDIT_MARKET_PRIVACY_TERM);
        return spannableStringBuilder;
    }

    @Override
    public void clickType(Fragment fragment, int key) {
        // The trace is reported for every tap, before the key is checked.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.ALTERCTAVIEW.category, getCtaStatusStatics()));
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
     * The object carries no state, so nothing is written and both constructors build the same
     * empty object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ExtendAlterCtaContent() {
    }

    public ExtendAlterCtaContent(Parcel in) {
    }
}
