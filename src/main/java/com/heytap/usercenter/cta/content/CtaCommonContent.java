/*
 * Turns a server-supplied agreement into clickable consent text. outputContent validates the DTO
 * and replaces the app-name placeholder item with the real app name. handleCtaContent then fills
 * the document's format specifiers with the item texts and links every other item text. A tap
 * reaches clickType through the base class, which reports a trace when documentType is set and
 * opens either the general or the credit-market privacy page through the vip provider.
 */
package com.heytap.usercenter.cta.content;

import statistics.TraceReporter;

import android.content.res.Configuration;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.heytap.usercenter.cta.common.CtaCommonTrace;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.heytap.usercenter.cta.common.useragreement.PrivacyDocumentType;
import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementProtocolLinkItemVo;
import com.heytap.usercenter.cta.common.utils.CtaCommonConstant;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.util.FlexibleActivityUtil;

import java.util.ArrayList;
import java.util.List;

import router.RouterCenter;

public class CtaCommonContent extends BaseCtaContent {
    /**
     * An item whose text or key equals this value receives the current app name and is left
     * unlinked.
     */
    private static final String APP_NAME_MARK = "current_app_name";
    private static final String TAG = "CtaCommonContent";

    public static final Parcelable.Creator<CtaCommonContent> CREATOR = new Parcelable.Creator<CtaCommonContent>() {
        @Override
        public CtaCommonContent createFromParcel(Parcel source) {
            return new CtaCommonContent(source);
        }

        @Override
        public CtaCommonContent[] newArray(int size) {
            return new CtaCommonContent[size];
        }
    };

    private UserAgreementDto userAgreementDto;
    /**
     * Passed to the click trace and compared case-insensitively in clickType. When it is empty or
     * null, the trace is skipped.
     */
    private String documentType;

    public CtaCommonContent(UserAgreementDto userAgreementDto, String documentType) {
        this.userAgreementDto = userAgreementDto;
        this.documentType = documentType;
    }

    @Override
    public CharSequence outputContent(Fragment fragment) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // When the document or its parameter list is missing, an empty builder is returned instead
        // of null, so callers always get text to show.
        if (null == userAgreementDto || TextUtils.isEmpty(userAgreementDto.document)) {
            McLogUtil.e(TAG, "userAgreementDto is null");
            return spannableStringBuilder;
        }
        if (null == userAgreementDto.documentParam || userAgreementDto.documentParam.size() == 0) {
            McLogUtil.e(TAG, "userAgreementDto.documentParam is null");
            return spannableStringBuilder;
        }
        //1.获取协议格式化的字符串
        String currentAppName = UcCtaUtils.getAppName();
        String content = userAgreementDto.document;
        //2.获取替换的字符替换协议中标注
        List<String> list = new ArrayList<>();
        for (UserAgreementProtocolLinkItemVo items : userAgreementDto.documentParam) {
            if (TextUtils.equals(CtaCommonContent.APP_NAME_MARK, items.text) || TextUtils.equals(CtaCommonContent.APP_NAME_MARK, items.key)) {
                // This overwrites the item's text in place, so the DTO keeps the app name
                // afterwards. handleCtaContent relies on that to recognise the item by comparing
                // texts.
                items.text = currentAppName;
            }
            // The list follows documentParam order, which must line up with the specifiers in the
            // document.
            list.add(items.text);
        }
        return handleCtaContent(fragment, currentAppName, content, list);
    }

    private CharSequence handleCtaContent(Fragment fragment, String currentAppName, String content, List<String> list) {
        try {
            // For example, the document "Read %s and %s" with texts ["MyApp", "Privacy Policy"]
            // gives "Read MyApp and Privacy Policy". Too few texts for the specifiers makes format
            // throw, and the catch below turns that into empty text.
            content = String.format(content, list.toArray());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            for (UserAgreementProtocolLinkItemVo items : userAgreementDto.documentParam) {
                // Any item whose text equals the app name stays plain, so in the example only
                // "Privacy Policy" gets a span.
                if (!TextUtils.equals(currentAppName, items.text)) {
                    // If an item text is absent from the formatted content, setSpan receives a
                    // start of -1. The resulting exception also lands in the catch.
                    linkString(fragment, spannableStringBuilder, content, items.text, getLinkType(items.key));
                }
            }
            return spannableStringBuilder;
        } catch (Exception e) {
            // Any failure, whether in formatting or spanning, discards the whole text and returns
            // an empty string.
            McLogUtil.e(TAG, e.getMessage());
            return "";
        }

    }

    /**
     * Only the exact key "creditMarketPrivacyUrl2" maps to the credit-market type. Null and every
     * other key map to the general privacy term.
     */
    private int getLinkType(String linkKey) {
        if ("creditMarketPrivacyUrl2".equals(linkKey)) {
            return CtaCommonConstant.TYPE_CREDIT_MARKET_PRIVACY_TERM;
        }
        return CtaCommonConstant.TYPE_PRIVACY_TERM;
    }

    @Override
    public void clickType(Fragment fragment, int key) {
        if (!TextUtils.isEmpty(documentType)) {
            TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(documentType, getCtaStatusStatics()));
        }
        // The provider is looked up by route on each tap. If none is returned, the tap ends after
        // the trace.
        IVipProvider ivipProvider = (IVipProvider) RouterCenter.getInstance().build("/vip/provider").navigation();
        if (ivipProvider == null) {
            return;
        }
        switch (key) {
            case CtaCommonConstant.TYPE_PRIVACY_TERM:
                // For these two document types, the privacy URL is given flexible-layout
                // parameters from the current configuration before it opens. Other types open the
                // plain URL.
                if (PrivacyDocumentType.BASIC_FUNCTION_AND_WITHDRAW_PERSONAL_INFORMATION.type.equalsIgnoreCase(documentType)
                        || PrivacyDocumentType.WITHDRAW_PERSONAL_INFORMATION.type.equalsIgnoreCase(documentType)) {
                    Configuration configuration = fragment.getResources().getConfiguration();
                    String privacyUrl = FlexibleActivityUtil.addUrlFlexibleParams(configuration,
                            CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
                    ivipProvider.startVipFragment(fragment.requireActivity(), privacyUrl);
                    return;
                }
                ivipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
                break;
            case CtaCommonConstant.TYPE_CREDIT_MARKET_PRIVACY_TERM:
                ivipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getCreditMarketPrivacy());
                break;
            default:
                break;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written and the Parcel constructor reads nothing, so an unparcelled instance has
     * null fields. Its outputContent then returns empty text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public CtaCommonContent(Parcel in) {
    }

}
