/*
 * Backs the splash screen by forwarding preload and refresh requests to three injected
 * repositories and to app-wide config managers. preLoadTabList warms the tab list and the home
 * data. updateMapConfig refreshes the remote config, passes the domain whitelist string to the web
 * score manager, and sends a JS domain whitelist request. The getters hand the caller LiveData
 * straight from the splash repository, so this class keeps no state beyond the three repositories.
 * updateRedDot moves the remote red-dot refresh onto the network IO executor.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.heytap.webpro.score.WebProScoreManager;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.repository.IVipHomeRepository;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipSplashRepository;
import com.platform.usercenter.vip.utils.JsDomainsWhitelistHelper;

import java.util.Map;

/**
 * 启动页(splashView)，用于预加载我的 or 首页数据
 *
 */
public class VipSplashViewModel extends ViewModel {
    private final IVipSplashRepository repository;
    private final IVipMainRepository mMainRepository;
    private final IVipHomeRepository mHomeRepository;

    public VipSplashViewModel(IVipSplashRepository repository, IVipMainRepository mainRepository, IVipHomeRepository homeRepository) {
        this.repository = repository;
        this.mMainRepository = mainRepository;
        this.mHomeRepository = homeRepository;
    }

    public void preLoadTabList() {
        mMainRepository.preLoadTabList();

        // A true result from getDarkLightStatus is sent as "LIGHT" and false as "DARK", so the
        // preloaded home data matches the current theme.
        String darkLightStatus = McDisplayUtil.getDarkLightStatus(McBaseApp.getContext()) ? "LIGHT" : "DARK";
        HomeServiceParam param = new HomeServiceParam(1, 10, darkLightStatus);
        mHomeRepository.preLoadHomeData(param);
    }

    public void updateMapConfig() {
        UcConfigManager.getInstance().updateAllConfig();
        // The callback writes to the score manager only when the response reports success, so a
        // failed update keeps whatever list the manager already holds.
        UcConfigManager.getInstance().updateStringConfig(ConfigTypeEnum.DOMAIN_WHITE_LIST, (ConfigCommonResponse<String> configCommonResponse) -> {
            if (configCommonResponse.isSuccess()) {
                WebProScoreManager.getInstance().setDomainScoreListString(configCommonResponse.data);
            }
        });
        // Sent right after both config updates are queued; this call does not wait for either of
        // them to finish.
        JsDomainsWhitelistHelper.sendReq(null);
    }


    public LiveData<HomeServiceDbEntity> getHomeLocalData() {
        return repository.getHomeLocalData();
    }


    public LiveData<Resource<Map<String, String>>> getLocalDynamicUIConfig() {
        // This is the same repository call as updateDynamicUIConfig; the only difference is that
        // it passes false instead of true.
        return repository.updateDynamicUIConfig(false);
    }

    public LiveData<Resource<PosterResult>> getPosterInfo() {
        return repository.getPosterInfo();
    }

    public void saveDynamicUIVersion(int interval) {
        repository.saveDynamicUIVersion(interval);
    }

    public LiveData<Resource<Map<String, String>>> updateDynamicUIConfig() {
        return repository.updateDynamicUIConfig(true);
    }

    public void updateRedDot() {
        // The refresh runs on the network IO executor rather than on the caller's thread, and the
        // method returns before it completes.
        AppExecutors.getInstance().networkIO().execute(() -> RedDotManager.getInstance().updateRemoteData());
    }
}
