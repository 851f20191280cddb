/*
 * Fetches the normal whitelist from the config center and distributes its parts to the components
 * that enforce them. sendReq asks UcConfigManager to update the NORMAL_WHITE_LIST string config.
 * On a successful, non-empty reply, handleNormalWhiteResponse parses the JSON array into
 * CloudConfigWhiteEntity items. splitWholeWhiteList sorts each entry's three fields into deep-link
 * package, JS scan domain and gray domain sets, and save2Sp hands each non-empty set to
 * MwsJSSecurityChecker or UwsGrayHelper, persisting the first two in shared preferences. The
 * caller's callback runs only after all of this processing has finished.
 */
package com.platform.usercenter.vip.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.data.entity.CloudConfigWhiteEntity;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mws.util.MwsJSSecurityChecker;
import com.platform.usercenter.mws.util.gray.UwsGrayHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JsDomainsWhitelistHelper {

    private static final String TAG = "JsDomainsWhitelistHelper";
    /**
     * Public so other code can read the persisted JS scan domain set back from preferences under
     * the same key.
     */
    public static final String KEY_CONFIG_JS_DOMAIN_SCAN_WHITELIST = "CONFIG_JS_DOMAIN_SCAN_WHITELIST";
    public static final String KEY_DEEPLINE_PKG_WHITELIST = "key_deeplink_pkg_whitelist";


    /**
     * 处理请求结果
     */
    private static void handleNormalWhiteResponse(String result) {
        // Stays null when Gson throws, so malformed JSON ends the method with nothing updated,
        // exactly like an empty array.
        List<CloudConfigWhiteEntity> cloudConfigWhiteEntities = null;
        try {
            cloudConfigWhiteEntities = new Gson().fromJson(result, new TypeToken<List<CloudConfigWhiteEntity>>() {
            }.getType());
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        if (cloudConfigWhiteEntities == null || cloudConfigWhiteEntities.isEmpty()) {
            return;
        }
        // Sets drop duplicates, so several entries carrying the same package or domain string keep
        // only one copy.
        Set<String> deepLinkPkgSet = new HashSet<>(0);
        Set<String> jsDomainsScanWhitelist = new HashSet<>(0);
        Set<String> grayWhitelist = new HashSet<>(0);
        splitWholeWhiteList(cloudConfigWhiteEntities, deepLinkPkgSet, jsDomainsScanWhitelist, grayWhitelist);
        save2Sp(deepLinkPkgSet, jsDomainsScanWhitelist, grayWhitelist);
    }

    private static void save2Sp(Set<String> deepLinkPkgSet, Set<String> jsDomainsScanWhitelist, Set<String> grayWhitelist) {

        // Empty sets are skipped, so a reply lacking one category keeps the previously applied and
        // stored values for it instead of clearing them.
        if (jsDomainsScanWhitelist != null && !jsDomainsScanWhitelist.isEmpty()) {
            MwsJSSecurityChecker.getInstance().setJsDomainsScanWhitelist(jsDomainsScanWhitelist);
            BsSpHelper.setSpValue(McBaseApp.getContext(), KEY_CONFIG_JS_DOMAIN_SCAN_WHITELIST, jsDomainsScanWhitelist);
        }

        if (deepLinkPkgSet != null && !deepLinkPkgSet.isEmpty()) {
            MwsJSSecurityChecker.getInstance().setDeepLinkWhitePkgs(deepLinkPkgSet);
            BsSpHelper.setSpValue(McBaseApp.getContext(), KEY_DEEPLINE_PKG_WHITELIST, deepLinkPkgSet);
        }
        // The gray list is only handed to UwsGrayHelper; nothing here stores it under a preference
        // key.
        if (grayWhitelist != null && !grayWhitelist.isEmpty()) {
            UwsGrayHelper.setGrayWhiteListString(grayWhitelist);
        }
    }

    private static void splitWholeWhiteList(List<CloudConfigWhiteEntity> cloudConfigWhiteEntities, Set<String> deepLinkPkgSet, Set<String> jsDomainsScanWhitelist, Set<String> grayWhitelist) {
        for (CloudConfigWhiteEntity entity : cloudConfigWhiteEntities) {
            String deepLinePkg = entity.dplinkWhitePkg;
            String jsScanDomains = entity.scanDomain;
            String grayList = entity.grayDomain;
            // Values that are empty or exactly "0" are dropped; e.g. an entry with dplinkWhitePkg
            // "a.b", scanDomain "0" and grayDomain "" adds only "a.b". Each field is added whole,
            // without splitting.
            if (!StringUtil.isEmpty(deepLinePkg) && !"0".equals(deepLinePkg)) {
                deepLinkPkgSet.add(deepLinePkg);
            }
            if (!StringUtil.isEmpty(jsScanDomains) && !"0".equals(jsScanDomains)) {
                jsDomainsScanWhitelist.add(jsScanDomains);
            }
            if (!StringUtil.isEmpty(grayList) && !"0".equals(grayList)) {
                grayWhitelist.add(grayList);
            }
        }
    }

    public static void sendReq(final ConfigCallback<String> innerCallback) {
        UcConfigManager.getInstance().updateStringConfig(ConfigTypeEnum.NORMAL_WHITE_LIST,
                new ConfigCallback<String>() {
                    @Override
                    public void onResponse(ConfigCommonResponse<String> response) {
                        // A failed response or empty data skips both processing and the callback,
                        // so innerCallback never hears about a failure.
                        if (response.isSuccess() && !StringUtil.isEmpty(response.data)) {
                            handleNormalWhiteResponse(response.data);
                            if (null != innerCallback) {
                                // Wraps the same raw data string in a fresh success response for
                                // the caller.
                                innerCallback.onResponse(ConfigCommonResponse.success(response.data));
                            }
                        }
                    }
                });
    }

}
