/*
 * Supplies the data needed when the member app starts: the splash poster, the tab list, the
 * dynamic UI style map and locally stored home data. The splash sources serve the poster and the
 * quick-start flag, while the main sources serve tabs, UI config, home data and the UI version.
 * Tab and UI-config requests are bound to local storage: a stored refresh check or the caller's
 * flag decides whether to hit the network, and successful responses are written to the main local
 * source.
 */
package com.platform.usercenter.vip.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.ComputableLiveData;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolTokenHandleBound;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.core.mvvm.VipProtocolTokenHandle;
import com.platform.usercenter.vip.data.entity.TabEntity;
import com.platform.usercenter.vip.data.response.GetTabResponse;
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;
import com.platform.usercenter.vip.net.entity.home.DynamicUIConfigResult;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipSplashRemoteDataSource;

import java.util.List;
import java.util.Map;

/**
 * @Description: 会员中心启动页仓库
 */

public class VipSplashRepository implements IVipSplashRepository {
    private final VipSplashRemoteDataSource remote;
    private final VipSplashLocalDataSource local;
    private final VipMainRemoteDataSource vipMainRemoteDataSource;
    private final VipMainLocalDataSource vipMainLocalDataSource;


    public VipSplashRepository(
            @Remote VipSplashRemoteDataSource remote,
            @Local VipSplashLocalDataSource local,
            @Remote VipMainRemoteDataSource vipMainRemoteDataSource,
            @Local VipMainLocalDataSource vipMainLocalDataSource
    ) {
        this.remote = remote;
        this.local = local;
        this.vipMainRemoteDataSource = vipMainRemoteDataSource;
        this.vipMainLocalDataSource = vipMainLocalDataSource;
    }

    /**
     * 获取海报信息
     */
    @NonNull
    @Override
    public LiveData<Resource<PosterResult>> getPosterInfo() {
        // When McRuntimeEnvironment.isOrange is set, or on quick start, the poster is not
        // requested at all. A fresh MutableLiveData that is never given a value is returned, so
        // observers receive nothing.
        if (McRuntimeEnvironment.isOrange) {
            return new MutableLiveData<>();
        }
        if (isQuickStart()) {
            return new MutableLiveData<>();
        }
        // The poster has no local copy, and the token handed to createCall goes straight to the
        // splash remote source.
        return new BaseNetworkBound<>(new VipProtocolTokenHandle<PosterResult>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<PosterResult>>
            createCall(String token) {
                return remote.getPosterInfo(token);
            }
        }).asLiveData();
    }

    /**
     * 获取 tab 列表数据
     */
    @NonNull
    @Override
    public LiveData<Resource<List<TabEntity>>> getTabList() {
        return new BaseNetworkBound<>(
                new BaseProtocolTokenHandleBound<List<TabEntity>, GetTabResponse>() {
                    @Override
                    protected void saveCallResult(@NonNull GetTabResponse data) {
                        // The refresh time is recorded first, and then the tabs from the server
                        // are stored.
                        vipMainLocalDataSource.updateAppConfigRefreshTime();
                        vipMainLocalDataSource.saveTabList(data.getTabs());
                    }

                    @Override
                    protected boolean shouldFetch(@Nullable List<TabEntity> data) {
                        // The network is used only when the stored refresh time says so, and the
                        // cached tabs passed in are ignored.
                        return vipMainLocalDataSource.isNeedToRefreshAppConfig();
                    }

                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<GetTabResponse>> createCall(String token) {
                        return vipMainRemoteDataSource.getTabList(token);
                    }

                    @NonNull
                    @Override
                    protected LiveData<List<TabEntity>> loadFromDb() {
                        // Cached tabs are served straight from the main local source's LiveData.
                        return vipMainLocalDataSource.getTabList();
                    }

                    @Override
                    protected LiveData<String> getSecondaryToken() {
                        return CommonAccountHelper.getToken(McBaseApp.getContext());
                    }
                }).asLiveData();
    }

    /**
     * 更新动态 UI 配置
     */
    @NonNull
    @Override
    public LiveData<Resource<Map<String, String>>> updateDynamicUIConfig(boolean shouldFetch) {
        return new BaseNetworkBound<>(new BaseProtocolTokenHandleBound<Map<String, String>, DynamicUIConfigResult>() {
            @NonNull
            @Override
            protected LiveData<Map<String, String>> loadFromDb() {
                // The map is produced through ComputableLiveData, and the same shouldFetch flag is
                // passed to the local source.
                return new ComputableLiveData<Map<String, String>>() {
                    @Override
                    protected Map<String, String> compute() {
                        return vipMainLocalDataSource.getDynamicUIConfig(shouldFetch);
                    }
                }.getLiveData();
            }

            @Override
            protected void saveCallResult(@NonNull DynamicUIConfigResult item) {
                Map<String, String> styleList = item.getStyleList();
                // A null or empty style map is not saved, so an empty response leaves the stored
                // config in place.
                if (styleList != null && !styleList.isEmpty()) {
                    vipMainLocalDataSource.saveDynamicUIConfig(styleList);
                }
            }

            @Override
            protected boolean shouldFetch(@Nullable Map<String, String> map) {
                // Only the caller's flag decides whether the network is used, and the cached map
                // is ignored.
                return shouldFetch;
            }

            @NonNull
            @Override
            protected LiveData<CoreResponse<DynamicUIConfigResult>> createCall(String token) {
                // The token parameter is not passed on, so this request is made without it.
                return vipMainRemoteDataSource.updateDynamicUIConfig();
            }


            @Override
            protected LiveData<String> getSecondaryToken() {
                return CommonAccountHelper.getToken(McBaseApp.getContext());
            }
        }).asLiveData();
    }

    /**
     * 获取本地首页数据
     */
    @NonNull
    @Override
    public LiveData<HomeServiceDbEntity> getHomeLocalData() {
        return vipMainLocalDataSource.getHomeLocalData();
    }

    /**
     * Reads the flag from the splash local source, and getPosterInfo consults it to skip the
     * poster request.
     */
    public boolean isQuickStart() {
        return local.isQuickStart();
    }

    @Override
    public void saveDynamicUIVersion(int version) {
        // The version is stored through the main local source.
        vipMainLocalDataSource.saveDynamicUIVersion(version);
    }
}
