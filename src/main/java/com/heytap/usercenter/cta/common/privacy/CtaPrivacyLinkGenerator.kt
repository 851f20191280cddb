/*
 * Builds the URLs for the privacy policy, user terms, personal-information lists, app permission
 * notes and credit-market privacy page. Each public getter chooses a config key and a built-in
 * default from the runtime flags IS_MEMBER_PKG, McRuntimeEnvironment.sIsExp and
 * McRuntimeEnvironment.isOrange, and sometimes from isRemoteData(). It then reads the value
 * through UcConfigManager and passes the template to handleUrlPath. handleUrlPath fills the %s
 * placeholders with a country path and the device language tag. The country path comes from the
 * "urlCountryPath" config (JSON), or a built-in map, and from the EU region list.
 */
package com.heytap.usercenter.cta.common.privacy

import android.text.TextUtils
import com.platform.usercenter.configcenter.UcConfigManager
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.os.McRuntimeEnvironment
import com.platform.usercenter.support.network.CommonUrlConstants
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

object CtaPrivacyLinkGenerator {

    /**
     * Log tag passed to McLogUtil when the country-path JSON cannot be read.
     */
    private val TAG = "CtaPrivacyLinkGenerator"

    /**
     * Each URL below is the user-center doc server prefix plus a suffix from
     * getNormalStrByDecryptXOR8. It is computed once, when the object is first initialised, so a
     * later change to the server prefix is not reflected.
     */
    val PRIVACY_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("eq%gxxg'xza~ikq%xgdakq%da{|'aflmp&`|ed")
    val PRIVACY_MEMBER_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("eq%gxxg'zmeg~ijdm%xgdakq%da{|'aflmp&`|ed")

    /**
     * These defaults are passed to UcConfigManager.getValue as fallbacks, and are used directly
     * when isRemoteData() is false. They may hold %s placeholders that handleUrlPath fills later.
     */
    private val DEFAULT_ACCOUNT_PRIVACY_TERM_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|'xza~ikq%xgdakq'ikkg}f|'eiafdifl'~:8::8<9;'aflmp&`|ed7difo}iom5-{")
   /**
    * Several of these defaults pass the same argument to getNormalStrByDecryptXOR8 and so hold
    * equal strings: the term, member, member-exp, orange-member and second oversea defaults, plus
    * the two summary, two third-party list and two app-permission entries.
    */
   private val DEFAULT_PRIVACY_POLICY_TERM_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWIOZMMEMF\\")
   private val DEFAULT_PRIVACY_POLICY_TERM_MEMBER_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWIOZMMEMF\\")
   private val DEFAULT_PRIVACY_POLICY_TERM_MEMBER_EXP_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWIOZMMEMF\\")
   private val DEFAULT_PRIVACY_POLICY_TERM_MEMBER_ORANGE_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWIOZMMEMF\\")
   private val DEFAULT_CREDIT_MARKET_PRIVACY_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|'xza~ikq%xgdakq'kzmla|'eiafdifl'~:8::8<9;'aflmp&`|ed7difo}iom5-{")
   private val DEFAULT_PRIVACY_POLICY_SUMMARY_TERM_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWXGDAKQ")
  private val  DEFAULT_PRIVACY_POLICY_SUMMARY_TERM_MEMBER_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWXGDAKQ")
   private val DEFAULT_PERSONAL_INFO_LIST_PRIVACY_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|'afng%da{|'lmni}d|'eiafdifl'~:8:;8=91'aflmp&`|ed7difo}iom5-{")
   private val DEFAULT_PERSONAL_INFO_LIST_PRIVACY_MEMBER_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|'afng%da{|'lmni}d|'zmeg~ijdm'~:8:;8=91'aflmp&`|ed7difo}iom5-{")
    private val  DEFAULT_ACCOUNT_PERSONAL_INFO_LIST_PRIVACY_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("lgk}emf|'`mq|ix'-{ikkg}f|Xgdakq]xli|m'ikkg}f|Lg}jdmDa{|'afngzei|agfDa{|'afngzei|agfDa{|W-{&`|ed")
    private val DEFAULT_PERSONAL_THIRD_INFO_LIST_PRIVACY_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5\\@AZLXIZ\\QWAFNGZEI\\AGF")
    private val  DEFAULT_PERSONAL_THIRD_INFO_LIST_PRIVACY_MEMBER_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5\\@AZLXIZ\\QWAFNGZEI\\AGF")
   private val  DEFAULT_ACCOUNT_THIRD_INFO_LIST_PRIVACY_URL_KEY_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("lgk}emf|'`mq|ix'-{ikkg}f|Xgdakq]xli|m'ikkg}f|Lg}jdmDa{|'{`izmlDa{|'{`izmlDa{|W-{&`|ed")
    private val DEFAULT_APP_PERMISSION_AND_USE_PRIVACY_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5IXXDAKI\\AGFWXMZEA[[AGF")
   private val  DEFAULT_ACCOUNT_APP_PERMISSION_AND_USE_PRIVACY_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("lgk}emf|'`mq|ix'-{ikkg}f|Xgdakq]xli|m'ikkg}f|Lg}jdmDa{|'{`izmlDa{|'ixxXmzea{{agfW-{&`|ed")
    private val  DEFAULT_APP_PERMISSION_AND_USE_PRIVACY_MEMBER_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5IXXDAKI\\AGFWXMZEA[[AGF")
    private  val DEFAULT_USER_TERM_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("lgk}emf|'`mq|ix'-{zmoa{|zi|agf'zmoa{|mzW-{&`|ed")
    private val DEFAULT_OVERSEA_PRIVACY_POLICY_TERM_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("lgk}emf|'`mq|ix'-{xza~ikqXgdakq'xza~ikqXgdakqW-{&`|ed")
    private val DEFAULT_OVERSEA_PRIVACY_POLICY_TERM_URL2 = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|%{q{']ZDAL9?8>>89?9=>>07|qxm5XZA^IKQWIOZMMEMF\\")
    private val DEFAULT_OVERSEA_CREDIT_MARKET_PRIVACY_URL = getUrlDomain() +
            McCommonXor8Provider.getNormalStrByDecryptXOR8("iozmmemf|'xza~ikq%xgdakq'kzmla|'g~mz{mi'~:8:<89;8'aflmp&`|ed7difo}iom5-{")

    /**
     * Fallback region codes for isEu(). It is replaced entirely, not merged, when the "euArea"
     * config is set. It must be declared before the init block that fills it, because property
     * initialisers and init blocks run in textual order.
     */
    private val DEFAULT_EU_LIST: MutableList<String> =  ArrayList<String>()
    /**
     * Config keys looked up in UcConfigManager. CTA_PRIVACY_POLICY_TERM_URL_KEY is shared by the
     * member and non-member policy paths, so one configured value overrides both, each with a
     * different default.
     */
    const val CTA_PRIVACY_POLICY_TERM_URL_KEY = "privacyPolicyTermUrl2"
    const val OVERSEA_CTA_PRIVACY_POLICY_TERM_URL_KEY = "privacyPolicyTermUrl"
    const val OVERSEA_CTA_PRIVACY_POLICY_TERM_URL_KEY2 = "overseaPrivacyPolicyTermUrl"
    const val OVERSEA_CTA_CREDIT_MARKET_PRIVACY_URL_KEY = "creditMarketPrivacyUrl"
    const val CTA_CREDIT_MARKET_PRIVACY_URL_KEY = "creditMarketPrivacyUrl2"
    const val CTA_PRIVACY_POLICY_SUMMARY_TERM_URL_KEY = "privacyPolicySummaryTermUrl2"
    const val CTA_PERSONAL_INFO_LIST_PRIVACY_URL_KEY = "personalInfoListPrivacyUrl2"
    const val CTA_THIRD_INFO_LIST_PRIVACY_URL_KEY = "thirdInfoListPrivacyUrl2"
    const val CTA_APP_PERMISSION_AND_USE_PRIVACY_URL_KEY = "appPermissionAndUsePrivacyUrl2"
    const val CTA_USER_TERM_URL_KEY = "userTermUrl"
    const val CTA_ACCOUNT_PERSONAL_INFO_LIST_PRIVACY_URL_KEY = "accountInfoListPrivacyUrl2"
    const val CTA_ACCOUNT_THIRD_INFO_LIST_PRIVACY_URL_KEY = "accountThirdInfoListPrivacyUrl2"
    const val CTA_ACCOUNT_APP_PERMISSION_AND_USE_PRIVACY_URL_KEY = "accountAppPermissionAndUsePrivacyUrl2"
    const val CTA_ACCOUNT_PRIVACY_TERM_URL_KEY = "userTermUrl2"
    /**
     * Config key for the JSON that maps "CN", "OTHER", "EU" or a region code to a URL path
     * segment.
     */
    private const val CTA_URL_COUNTRY_PATH_KEY = "urlCountryPath"

    const val CTA_PRIVACY_POLICY_MEMBER_ORANGE = "privacyPolicyTermOrangeUrl2"
    const val CTA_PRIVACY_POLICY_MEMBER_EXP = "privacyPolicyTermMemberExp"

    /**
     * Exposed to Java as a plain static field. Unlike the other URLs, it does not use
     * getUrlDomain().
     */
    @JvmField val LOG_OFF_URL = McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''al&`mq|ix&kge'") +
                "static/userdata_index.html"

    /**
     * Built-in country path segments, used when the config JSON is missing, cannot be parsed, or
     * lacks the key.
     */
    private val OVERSEA = "oversea/"
    private val EUROPE = "europe/"

    /**
     * Keys into the country-path JSON object.
     */
    private val CN = "CN"
    private val OTHER = "OTHER"
    private val EU = "EU"


    init {
        DEFAULT_EU_LIST.add("BG")
        DEFAULT_EU_LIST.add("ES")
        DEFAULT_EU_LIST.add("DK")
        DEFAULT_EU_LIST.add("EE")
        DEFAULT_EU_LIST.add("FI")
        DEFAULT_EU_LIST.add("HR")
        DEFAULT_EU_LIST.add("LT")
        DEFAULT_EU_LIST.add("LV")
        DEFAULT_EU_LIST.add("SK")
        DEFAULT_EU_LIST.add("SI")
        DEFAULT_EU_LIST.add("MT")
        DEFAULT_EU_LIST.add("GB")
        DEFAULT_EU_LIST.add("SE")
        DEFAULT_EU_LIST.add("RO")
        DEFAULT_EU_LIST.add("PT")
        DEFAULT_EU_LIST.add("PL")
        DEFAULT_EU_LIST.add("NL")
        DEFAULT_EU_LIST.add("LU")
        DEFAULT_EU_LIST.add("IT")
        DEFAULT_EU_LIST.add("IE")
        DEFAULT_EU_LIST.add("HU")
        DEFAULT_EU_LIST.add("GR")
        DEFAULT_EU_LIST.add("DE")
        DEFAULT_EU_LIST.add("FR")
        DEFAULT_EU_LIST.add("CY")
        DEFAULT_EU_LIST.add("BE")
        DEFAULT_EU_LIST.add("AT")
        DEFAULT_EU_LIST.add("CZ")
        DEFAULT_EU_LIST.add("RS")
        DEFAULT_EU_LIST.add("ME")
        DEFAULT_EU_LIST.add("TR")
        DEFAULT_EU_LIST.add("MK")
        DEFAULT_EU_LIST.add("AL")
        DEFAULT_EU_LIST.add("CH")
    }

    var IS_MEMBER_PKG: Boolean = false

    /**
     * Computed once, at first access to the object, by comparing the current package name with
     * three member package names from McCommonXor8Provider. It selects the member branch in most
     * public getters.
     */
    init {
        val pkgName: String? = McApkInfoHelper.getPackageName(McBaseApp.getContext())
        IS_MEMBER_PKG = (pkgName == McCommonXor8Provider.getPkOneMember()
                || pkgName == McCommonXor8Provider.getPkOpMember()
                || pkgName == McCommonXor8Provider.getPkHtMember()
                )
    }

    /**
     * Counts non-overlapping occurrences by moving past each match. For example, "a%sb%s" with
     * "%s" gives matches at 1 and 4, so the result is 2.
     */
    private fun countSubstring(str: String, sub: String): Int {
        var count = 0
        var idx = 0
        while (str.indexOf(sub, idx).also { idx = it } != -1) {
            count++
            idx += sub.length
        }
        return count
    }

    /**
     * Chooses between the two list URLs only by IS_MEMBER_PKG, with no config lookup and no
     * placeholder filling.
     */
    fun getPrivacyListUrl(): String {
        return if (IS_MEMBER_PKG) PRIVACY_MEMBER_URL else PRIVACY_URL
    }


    private fun getUrlDomain(): String {
        return CommonUrlConstants.getUserCenterDocServerPre()
    }

    /**
     * 获取隐私政策url
     *
     * @return
     */
    @JvmStatic
    fun getPrivacyPolicyTerm(): String {
        // Member packages take their own path, and the isOrange flag is not checked for the exp
        // case.
        if (IS_MEMBER_PKG) {
            return if (McRuntimeEnvironment.sIsExp) {
                getMemberPrivacyPolicyTermExp()
            } else {
                getMemberPrivacyPolicyTerm()
            }
        }
        // With sIsExp set, the config is read regardless of isRemoteData(). The isOrange branch
        // passes renew=false, so a country path is always substituted. The other branch may insert
        // only the language tag.
        if (McRuntimeEnvironment.sIsExp) {
            var result: String
            result = if (McRuntimeEnvironment.isOrange) {
                val result1: String = UcConfigManager.getInstance().getValue(
                    OVERSEA_CTA_PRIVACY_POLICY_TERM_URL_KEY,
                    DEFAULT_OVERSEA_PRIVACY_POLICY_TERM_URL,
                    String::class.java
                )
                handleUrlPath(result1, false)
            } else {
                val result1: String = UcConfigManager.getInstance().getValue(
                    OVERSEA_CTA_PRIVACY_POLICY_TERM_URL_KEY2,
                    DEFAULT_OVERSEA_PRIVACY_POLICY_TERM_URL2,
                    String::class.java
                )
                handleUrlPath(result1, true)
            }
            return result
        }
        // Outside exp, config values are used only when isRemoteData() is true. Otherwise the
        // built-in default is used even if a configured value exists.
        val result: String = if (isRemoteData()) {
            val url: String = if (McRuntimeEnvironment.isOrange) {
                UcConfigManager.getInstance().getValue(
                    CTA_ACCOUNT_PRIVACY_TERM_URL_KEY,
                    DEFAULT_ACCOUNT_PRIVACY_TERM_URL,
                    String::class.java
                )
            } else {
                UcConfigManager.getInstance().getValue(
                    CTA_PRIVACY_POLICY_TERM_URL_KEY,
                    DEFAULT_PRIVACY_POLICY_TERM_URL,
                    String::class.java
                )
            }
            url
        } else {
            if (McRuntimeEnvironment.isOrange) {
                DEFAULT_ACCOUNT_PRIVACY_TERM_URL
            } else {
                DEFAULT_PRIVACY_POLICY_TERM_URL
            }
        }
        return handleUrlPath(result, true)
    }

    /**
     * 获取隐私政策url
     *
     * @return
     */
    @JvmStatic
    fun getGreenPrivacyPolicyTerm(): String {
        // Same as the non-member, non-isOrange path of getPrivacyPolicyTerm. IS_MEMBER_PKG and
        // isOrange are ignored here.
        return  if (McRuntimeEnvironment.sIsExp) {
            val result: String = UcConfigManager.getInstance().getValue(
                OVERSEA_CTA_PRIVACY_POLICY_TERM_URL_KEY2,
                DEFAULT_OVERSEA_PRIVACY_POLICY_TERM_URL2,
                String::class.java
            )
            handleUrlPath(result, true)
        } else {
            val result: String = if (isRemoteData()) {
                UcConfigManager.getInstance().getValue(
                    CTA_PRIVACY_POLICY_TERM_URL_KEY,
                    DEFAULT_PRIVACY_POLICY_TERM_URL,
                    String::class.java
                )
            } else {
                DEFAULT_PRIVACY_POLICY_TERM_URL
            }
            handleUrlPath(result, true)
        }
    }

    /**
     * 会员隐私政策url
     *
     * @return
     */
    private fun getMemberPrivacyPolicyTerm(): String {
        // isOrange reads its own key with the orange-member default. Otherwise it reads the shared
        // policy key with the member default.
        val result: String = if (isRemoteData()) {
            if (McRuntimeEnvironment.isOrange) UcConfigManager.getInstance().getValue(
                CTA_PRIVACY_POLICY_MEMBER_ORANGE,
                DEFAULT_PRIVACY_POLICY_TERM_MEMBER_ORANGE_URL,
                String::class.java
            ) else UcConfigManager.getInstance().getValue(
                CTA_PRIVACY_POLICY_TERM_URL_KEY,
                DEFAULT_PRIVACY_POLICY_TERM_MEMBER_URL,
                String::class.java
            )
        } else {
            if (McRuntimeEnvironment.isOrange) {
                DEFAULT_PRIVACY_POLICY_TERM_MEMBER_ORANGE_URL
            } else {
                DEFAULT_PRIVACY_POLICY_TERM_MEMBER_URL
            }
        }
        return handleUrlPath(result, true)
    }

    /**
     * 海外会员隐私政策url
     *
     * @return
     */
    private fun getMemberPrivacyPolicyTermExp(): String {
        // Exp member variant. It has a single key and default, and the isOrange flag is not
        // consulted.
        val result: String = if (isRemoteData()) {
            UcConfigManager.getInstance().getValue(
                CTA_PRIVACY_POLICY_MEMBER_EXP,
                DEFAULT_PRIVACY_POLICY_TERM_MEMBER_EXP_URL,
                String::class.java
            )
        } else {
            DEFAULT_PRIVACY_POLICY_TERM_MEMBER_EXP_URL
        }
        return handleUrlPath(result, true)
    }

    /**
     * 隐私政策摘要
     *
     * @return
     */
    @JvmStatic
    fun getPrivacyPolicySummaryTerm(): String {
        val result:String;
        // Member packages read the config without checking isRemoteData() or sIsExp.
        if(IS_MEMBER_PKG){
            result = UcConfigManager.getInstance().getValue(
                CTA_PRIVACY_POLICY_SUMMARY_TERM_URL_KEY,
                DEFAULT_PRIVACY_POLICY_SUMMARY_TERM_MEMBER_URL,
                String::class.java
            )
            return  handleUrlPath(result, true)

        }
        // Non-member packages get a summary URL only outside exp.
        if(!McRuntimeEnvironment.sIsExp){
            result = UcConfigManager.getInstance().getValue(
                CTA_PRIVACY_POLICY_SUMMARY_TERM_URL_KEY,
                DEFAULT_PRIVACY_POLICY_SUMMARY_TERM_URL,
                String::class.java
            )
            return handleUrlPath(result, true)
        }
        // An exp, non-member caller receives an empty string, so callers must handle "" as "no
        // summary page".
        return ""
    }

    /**
     * 个人信息采集清单
     *
     * @return
     */
    fun getPersonalInfoListPrivacy(): String {
        // Member packages use the generic key with the member default and always use renew=true.
        // Other packages go through getHandleUrlPath, where isOrange selects the account key and
        // default. No branch checks isRemoteData().
        return if (IS_MEMBER_PKG) {
            val result: String = UcConfigManager.getInstance().getValue(
                CTA_PERSONAL_INFO_LIST_PRIVACY_URL_KEY,
                DEFAULT_PERSONAL_INFO_LIST_PRIVACY_MEMBER_URL,
                String::class.java
            )
            handleUrlPath(result, true)
        } else {
            // The argument order is orange key, orange default, then normal key, normal default.
            getHandleUrlPath(
                CTA_ACCOUNT_PERSONAL_INFO_LIST_PRIVACY_URL_KEY,
                DEFAULT_ACCOUNT_PERSONAL_INFO_LIST_PRIVACY_URL,
                CTA_PERSONAL_INFO_LIST_PRIVACY_URL_KEY,
                DEFAULT_PERSONAL_INFO_LIST_PRIVACY_URL
            )
        }
    }

    /**
     * 第三方个人信息共享清单
     *
     * @return
     */
    @JvmStatic
    fun getThirdInfoListPrivacy(): String {
        return if (IS_MEMBER_PKG) {
            val result: String = UcConfigManager.getInstance().getValue(
                CTA_THIRD_INFO_LIST_PRIVACY_URL_KEY,
                DEFAULT_PERSONAL_THIRD_INFO_LIST_PRIVACY_MEMBER_URL,
                String::class.java
            )
            handleUrlPath(result, true)
        } else {
            getHandleUrlPath(
                CTA_ACCOUNT_THIRD_INFO_LIST_PRIVACY_URL_KEY,
                DEFAULT_ACCOUNT_THIRD_INFO_LIST_PRIVACY_URL_KEY_URL,
                CTA_THIRD_INFO_LIST_PRIVACY_URL_KEY,
                DEFAULT_PERSONAL_THIRD_INFO_LIST_PRIVACY_URL
            )
        }
    }

    /**
     * App 权限和使用说明
     *
     * @return
     */
    @JvmStatic
    fun getAppPermissionAndUsePrivacy(): String {
        return if (IS_MEMBER_PKG) {
            val result: String = UcConfigManager.getInstance().getValue(
                CTA_APP_PERMISSION_AND_USE_PRIVACY_URL_KEY,
                DEFAULT_APP_PERMISSION_AND_USE_PRIVACY_MEMBER_URL,
                String::class.java
            )
            handleUrlPath(result, true)
        } else {
            getHandleUrlPath(
                CTA_ACCOUNT_APP_PERMISSION_AND_USE_PRIVACY_URL_KEY,
                DEFAULT_ACCOUNT_APP_PERMISSION_AND_USE_PRIVACY_URL,
                CTA_APP_PERMISSION_AND_USE_PRIVACY_URL_KEY,
                DEFAULT_APP_PERMISSION_AND_USE_PRIVACY_URL
            )
        }
    }

    /**
     * 获取用户协议url
     *
     * @return
     */
    @JvmStatic
    fun getUserTerm(): String {
        var result: String
        // Both branches pass renew=false, so the template is always formatted with the country
        // path first and the language tag second.
        if (isRemoteData()) {
            result = UcConfigManager.getInstance().getValue(
                CTA_USER_TERM_URL_KEY,
                DEFAULT_USER_TERM_URL,
                String::class.java
            )
            result = handleUrlPath(result, false)
        } else {
            result = handleUrlPath(DEFAULT_USER_TERM_URL, false)
        }
        return result
    }

    /**
     * 获取信贷市场隐私url
     *
     * @return
     */
    @JvmStatic
    fun getCreditMarketPrivacy(): String {
        var result: String

        // In exp mode, the oversea key is read without checking isRemoteData(). Outside exp, the
        // config is read only when remote data is enabled.
        if (McRuntimeEnvironment.sIsExp) {
            result = UcConfigManager.getInstance().getValue(
                OVERSEA_CTA_CREDIT_MARKET_PRIVACY_URL_KEY,
                DEFAULT_OVERSEA_CREDIT_MARKET_PRIVACY_URL,
                String::class.java
            )
            result = handleUrlPath(result, true)
        } else {
            if (isRemoteData()) {
                result = UcConfigManager.getInstance().getValue(
                    CTA_CREDIT_MARKET_PRIVACY_URL_KEY,
                    DEFAULT_CREDIT_MARKET_PRIVACY_URL,
                    String::class.java
                )
                result = handleUrlPath(result, true)
            } else {
                result = handleUrlPath(DEFAULT_CREDIT_MARKET_PRIVACY_URL, true)
            }
        }
        return result
    }

    /**
     * 处理URL，按占位符个数填入国家路径和语言标签
     * @return
     */
    private fun handleUrlPath(originalUrl: String, renew: Boolean): String {
        // Fills placeholders in order: country path, then language tag. With renew=true, a
        // template with no %s is returned as is, and a template with one %s gets only the language
        // tag, e.g. "x?lang=%s" becomes "x?lang=en-US" for tag "en-US".
        val originalUrlCount = countSubstring(originalUrl, "%s")
        if (renew && originalUrlCount == 0) {
            return originalUrl
        }
        val result: String
        // String.format ignores surplus arguments. So with renew=false and no %s the URL comes
        // back unchanged, and with one %s it receives the country path, not the language tag.
        result = if(renew && originalUrlCount == 1){
            String.format(Locale.US , originalUrl, McDeviceInfoUtil.getLanguageTag())
        }else{
            // For two placeholders, "a/%sdoc?l=%s" with country path "oversea/" and tag "en-US"
            // becomes "a/oversea/doc?l=en-US". Locale.US keeps formatting independent of the
            // device locale.
            String.format(Locale.US,originalUrl, getRealCountryPath(), McDeviceInfoUtil.getLanguageTag())
        }
        return result
    }

    /**
     * 处理URL
     *
     * @return
     */
    private fun getHandleUrlPath(
        orangeKey: String,
        orangeUrl: String,
        defaultKey: String,
        defaultUrl: String
    ): String {
        val result: String
        // Under isOrange, the orange key and default are formatted with renew=false. Otherwise the
        // default pair uses renew=true.
        result = if (McRuntimeEnvironment.isOrange) {
            val url: String = UcConfigManager.getInstance().getValue(
                orangeKey,
                orangeUrl,
                String::class.java
            )
            handleUrlPath(url, false)
        } else {
            val url: String = UcConfigManager.getInstance().getValue(
                defaultKey,
                defaultUrl,
                String::class.java
            )
            handleUrlPath(url,true)
        }
        return result
    }

    /**
     * Returns the parsed "urlCountryPath" config. If reading or parsing throws, the exception is
     * logged and a built-in map is used instead: CN to "", OTHER to "oversea/" and EU to
     * "europe/".
     */
    private fun getUrlCountryPathObject(): JSONObject? {
        var urlCountryPathObject: JSONObject? = null
        val urlCountryPath = UcConfigManager.getInstance().getValue(
            CTA_URL_COUNTRY_PATH_KEY,
            null,
            String::class.java
        )
        try {
            urlCountryPathObject = JSONObject(urlCountryPath)
        } catch (e: Exception) {
            McLogUtil.e(TAG, e)
        }
        // The fallback is built only when parsing failed. A parsed object that lacks some keys is
        // kept as is, and optString defaults cover the missing entries.
        if (urlCountryPathObject == null) {
            try {
                urlCountryPathObject = JSONObject()
                urlCountryPathObject.put(CN, "")
                urlCountryPathObject.put(OTHER, OVERSEA)
                urlCountryPathObject.put(EU, EUROPE)
            } catch (e: JSONException) {
                McLogUtil.e(TAG, e)
            }
        }
        return urlCountryPathObject
    }

    /**
     * Picks the path segment for handleUrlPath. Outside exp it is the "CN" entry or "". In exp, an
     * EU region gets the "EU" entry (default "europe/"), and any other region gets its own entry,
     * falling back to "OTHER".
     */
    private fun getRealCountryPath(): String {
        val urlCountryPathObject = getUrlCountryPathObject()
        var result = ""
        if (McRuntimeEnvironment.sIsExp) {
            if (isEu()) {
                result = if (urlCountryPathObject != null) urlCountryPathObject.optString(
                    EU,
                    EUROPE
                ) else ""
            } else {
                // Looks up the exact current region code first. An entry present with an empty
                // value is treated as missing.
                result = if (urlCountryPathObject != null) urlCountryPathObject.optString(
                    McDeviceInfoUtil.getCurRegion(),
                    ""
                ) else ""
                // Example with the built-in map: region "IN" has no entry, so the result falls to
                // OTHER, giving "oversea/".
                if (TextUtils.isEmpty(result)) {
                    result = if (urlCountryPathObject != null) urlCountryPathObject.optString(
                        OTHER,
                        OVERSEA
                    ) else ""
                }
            }
        } else {
            result = if (urlCountryPathObject != null) urlCountryPathObject.optString(CN, "") else ""
        }
        return result
    }

    /**
     * Always false outside exp. Otherwise, true when the current region code appears in
     * getRegisterConfig().
     */
    fun isEu(): Boolean {
        return McRuntimeEnvironment.sIsExp && getRegisterConfig().contains(
            McDeviceInfoUtil.getCurRegion()
        )
    }

    /**
     * 获取欧盟地区配置
     *
     * @return
     */
    private fun getRegisterConfig(): List<String> {
        // A non-empty "euArea" config, split on "|", replaces DEFAULT_EU_LIST. Trailing empty
        // pieces are dropped, so "DE|FR|" gives ["DE", "FR"].
        var list: List<String> = DEFAULT_EU_LIST
        val eu = UcConfigManager.getInstance().getValue("euArea", "", String::class.java)
        if (!TextUtils.isEmpty(eu)) {
            val regionList: List<String> = eu!!.split(Regex("\\|")).dropLastWhile { it.isEmpty() }
            list = regionList
        }
        return list
    }

    /**
     * Reads the "netWorkCloudData" flag, defaulting to false. When it is false, the getters that
     * consult it use their built-in defaults instead of configured URLs.
     */
    private fun isRemoteData(): Boolean {
        val netWorkCloudData =  UcConfigManager.getInstance().getValue(
                "netWorkCloudData", false, Boolean::class.javaPrimitiveType)
        return netWorkCloudData
    }


}
