/*
 * Fetches a domain whitelist and applies it in two places: the domains go into shared preferences
 * under a fixed key, and each domain gets a full score entry that is passed to the web score
 * manager as JSON. The load is skipped inside the UC package, without a context, or after a load
 * has succeeded; the static flag is set only on success, so after a failed request a later call
 * tries again.
 */
package com.veldatia.credits;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.heytap.webpro.score.DomainScoreEntity;
import com.heytap.webpro.score.WebProScoreManager;
import com.platform.usercenter.credits.data.request.GetWhitelistRequest;
import com.platform.usercenter.credits.data.response.GetWhitelistResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 白名单加载类
 */
public class WhitelistViewModel extends ViewModel {
    /**
     * 是否已经添加白名单，保证只添加一次白名单
     */
    public static boolean whitelistApplied = false;

    /**
     * 外部获取白名单
     */
    public void loadWhitelist() {
        // Checked before the request starts, so calls made while a request is still running are
        // not stopped and may start another.
        if (whitelistApplied) {
            return;
        }

        if (McBaseApp.getContext() == null) {
            return;
        }
        if (CreditHelper.isUcPackage(McBaseApp.getContext())) {
            return;
        }
        // Built on first use and reused by later calls on this instance.
        if (repository == null) {
            repository = new CreditRepositoryImpl();
        }
        new BaseNetworkBound<>(new WhiteListProtocolCall(repository, new GetWhitelistRequest()))
                .asLiveData().observeForever(resource -> {
            // Loading or failed states and empty payloads are ignored, and the flag stays false.
            if (Resource.isSuccessed(resource.status) && resource.data != null) {
                GetWhitelistResponse result = JsonUtil
                        .stringToClass(resource.data, GetWhitelistResponse.class);
                // A payload that fails to parse ends the handling, leaving whitelistApplied false.
                if (result == null) {
                    return;
                }
                // Preferences are written before the score list is built; result.domains must be
                // non-null for the loop below.
                McSPreferenceCommonHelper
                        .setStringSet(McBaseApp.getContext(), "CONFIG_JS_DOMAIN_WHITELIST",
                                result.domains);
                List<DomainScoreEntity> domainScoreEntities = new ArrayList<>();
                for (String domain : result.domains) {
                    DomainScoreEntity domainScoreEntity = new DomainScoreEntity();
                    domainScoreEntity.url = domain;
                    // Every domain gets 100 for its overall score and for each category.
                    domainScoreEntity.score = 100;
                    domainScoreEntity.basicInfo = 100;
                    domainScoreEntity.location = 100;
                    domainScoreEntity.account = 100;
                    domainScoreEntity.data = 100;
                    domainScoreEntity.finance = 100;
                    domainScoreEntities.add(domainScoreEntity);
                }
                WebProScoreManager.getInstance()
                        .setDomainScoreListString(new Gson().toJson(domainScoreEntities));
                // Set only after both the preferences and the score manager are updated.
                whitelistApplied = true;
                McLogUtil.i("UcCreditSdk",
                        "getWhiteListInner SetWhite true");
            }
        });
    }

    /**
     * Null until loadWhitelist first needs it.
     */
    public CreditRepositoryImpl repository;
}
