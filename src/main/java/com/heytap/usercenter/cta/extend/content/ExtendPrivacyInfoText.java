/*
 * Maps runtime flags to the string resource ids used for CTA privacy messages.
 * getPrivacyAgreementMessage chooses by the export flag from McRuntimeEnvironment, read on each
 * call. Each package-private getter used by the content classes chooses between an orange and a
 * non-orange id by IS_ORANGE.
 */
package com.heytap.usercenter.cta.extend.content;

import com.heytap.member.R;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * 扩展cta 相关文案
 */
public class ExtendPrivacyInfoText {

    public static int getPrivacyAgreementMessage() {
        // The export flag is read each time this is called.
        if (McRuntimeEnvironment.sIsExp) {
            return expPrivacy();
        } else {
            return normalPrivacy();
        }
    }
    /**
     * Copied once when the class initializes, so a later change to McRuntimeEnvironment.isOrange
     * does not reach these getters.
     */
    private  static final boolean IS_ORANGE= McRuntimeEnvironment.isOrange;
    private  static final List<String> SUPPORT_REGIONS =
            Collections.singletonList(
                    "MY");

    private static int normalPrivacy() {
        return R.string.ucvip_cta_extend_privacy_agreement_message_v2;
    }

    private static int expPrivacy() {
        return R.string.ucvip_cta_privacy_agreement_message_exp_u_detail;
    }



    static int getPrivacyAgreementMessageStay() {
        if (IS_ORANGE){
            return R.string.vip_cta_disagree_full_function_message_orange_v  ;
        }else {
            return R.string.vip_cta_disagree_full_function_message_v  ;
        }
    }


    static int getPrivacyAgreementMessageFullFunction() {
        if (IS_ORANGE){
            return R.string.vip_cta_agree_full_function_message_t  ;
        }else {
            return R.string.vip_cta_agree_full_function_message_p  ;
        }
    }

    /**
     * Used by both revoke content classes with different format arguments: the orange class passes
     * app name and link label, the other passes policy title, credit market label and app name.
     */
    static int getPrivacyAgreementMessageFullRevoke() {
        if (IS_ORANGE){
            return R.string.vip_cta_revoke_full_function_message_t  ;
        }else {
            return R.string.vip_cta_revoke_full_function_message_p  ;
        }
    }


    /**
     * Returned when the CTA status is anything other than 1.
     */
    static int getPrivacyAgreementMessageBaseRevoke() {
        if (IS_ORANGE){
            return R.string.vip_cta_revoke_base_function_message_t  ;
        }else{
            return R.string.vip_cta_revoke_base_function_message_p  ;
        }
    }



    static int getPrivacyAgreementMessageAlter() {
        if (IS_ORANGE){
            return  R.string.ucvip_cta_extend_privacy_agreement_message_alter_orange;
        }else {
            return R.string.ucvip_cta_extend_privacy_agreement_message_alter    ;
        }
    }
}
