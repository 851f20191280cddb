/*
 * Serves the VIP home screen's data as LiveData of Resource values. Each one wraps a
 * VipHomeRemoteDataSource call in BaseNetworkBound or NetworkBoundResource, and some results are
 * written back to VipHomeLocalDataSource. Token-bound requests get their token through the
 * createCall argument of VipProtocolTokenHandle, while getHomeData and getOfflineStoreData read
 * CommonAccountHelper.userToken directly and sign the param. The caller's param object is changed
 * by having the token written into it, so a param reused across calls carries the latest token.
 * Only the first page of home data is read from or written to the local cache, and later pages
 * start from a null cached value.
 */
package com.platform.usercenter.vip.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolNoTokenHandle;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.core.mvvm.VipProtocolTokenHandle;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.params.FeatureTaskParam;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.net.params.MemberInfoParam;
import com.platform.usercenter.vip.net.params.OfflineStoreParam;
import com.platform.usercenter.vip.net.params.PopInfoParam;
import com.platform.usercenter.vip.repository.local.VipHomeLocalDataSource;
import com.platform.usercenter.vip.repository.protocol.NetworkBoundResource;
import com.platform.usercenter.vip.repository.remote.VipHomeRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

import router.RouterCenter;

/**
 * @Description: 首页Repository
 */
public class VipHomeRepository implements IVipHomeRepository {

    private static final String TAG = "VipHomeRepository";
    /**
     * Source of every network call in this class; each method hands it a param object that already
     * holds the user token.
     */
    private final VipHomeRemoteDataSource remote;
    /**
     * Home card cache: read for page-one home data and by preLoadHomeData, written by
     * feature-task, member-info and page-one home-data results, and cleared per card code.
     */
    private final VipHomeLocalDataSource local;

    private final IPublicCtaProvider provider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();

    public VipHomeRepository(@Remote VipHomeRemoteDataSource vipHomeDataSource, @Local VipHomeLocalDataSource vipHomeLocalDataSource) {
        this.remote = vipHomeDataSource;
        this.local = vipHomeLocalDataSource;
    }

    @Override
    public LiveData<Resource<HomeFloatPopEntity>> getDynamicFloatGuideData() {
        // Unlike the feature-task and member-info calls, no save step is overridden here.
        return new BaseNetworkBound<>(
                new VipProtocolTokenHandle<HomeFloatPopEntity>() {
                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<HomeFloatPopEntity>> createCall(String token) {
                        // The token handed to createCall goes into a fresh PopInfoParam, so no
                        // caller object is changed.
                        PopInfoParam param = new PopInfoParam(token);
                        return remote.getDynamicFloatGuideData(param);
                    }
                }
        ).asLiveData();
    }

    @Override
    public LiveData<Resource<List<VipHomeFeatureTaskDto>>> getFeatureTaskData(FeatureTaskParam param) {
        return new BaseNetworkBound<>(
                new VipProtocolTokenHandle<List<VipHomeFeatureTaskDto>>() {

                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<List<VipHomeFeatureTaskDto>>> createCall(String token) {

                        // BaseApiResponse turns the remote LiveData of ApiResponse-wrapped
                        // CoreResponse into the plain CoreResponse LiveData this createCall must
                        // return; the token is written into the caller's param only inside the
                        // inner createCall.
                        return new BaseApiResponse<List<VipHomeFeatureTaskDto>>() {
                            @NonNull
                            @Override
                            protected LiveData<ApiResponse<CoreResponse<List<VipHomeFeatureTaskDto>>>> createCall() {
                                param.setUserToken(token);
                                return remote.getServerFeatureTaskData(param);
                            }
                        }.asLiveData();
                    }

                    @Override
                    protected boolean shouldSaveResult() {
                        return true;
                    }

                    @Override
                    protected void saveCallResult(@NonNull List<VipHomeFeatureTaskDto> item) {
                        // The base save runs first for every list, the empty one included.
                        super.saveCallResult(item);
                        // An empty list returns here, so the local source is not touched for it.
                        if (item.isEmpty()) {
                            return;
                        }
                        // The items are copied into a new ArrayList and stored under the card code
                        // TASK.
                        local.saveHomeDataByCardCodeAndEqualsId(new ArrayList<>(item), "TASK");
                    }
                }
        ).asLiveData();
    }

    @Override
    public LiveData<Resource<HomeDataResult>> getHomeData(HomeServiceParam param) {
        return new NetworkBoundResource<HomeDataResult, CoreResponse<HomeDataResult>>() {

            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<HomeDataResult>>> createCall() {
                // The token comes from CommonAccountHelper.userToken rather than a handle; it is
                // written into the caller's param and then generateSign is called on that param.
                param.setUserToken(CommonAccountHelper.userToken);
                param.generateSign();
                return remote.getHomeServiceList(param);
            }

            @NonNull
            @Override
            protected LiveData<HomeDataResult> loadFromDb() {
                //只有第一页才从本地获取数据
                if (param.pageNo == 1) {
                    return local.getHomeData();
                }
                // Later pages get a LiveData already set to null, so page-one cards never stand in
                // as their cached value; setValue here needs the main thread.
                MutableLiveData<HomeDataResult> data = new MutableLiveData<>();
                data.setValue(null);
                return data;
            }

            @Override
            protected HomeDataResult saveCallResult(@NonNull CoreResponse<HomeDataResult> item) {
                HomeDataResult dto = item.data;
                // Cards are parsed and cached only when cardList has at least one entry; for
                // example, a response whose cardList has size 0 skips both steps and logs the
                // warning below.
                if (dto != null && dto.cardList != null && dto.cardList.size() != 0) {

                    HomeDataResult.parseCardString2Dto(dto, false);

                    //只有第一页才更新数据
                    if (param.pageNo == 1) {
                        local.saveHomeData(dto);
                    }
                    return dto;
                }
                McLogUtil.w(TAG, "cardList is null or size is zero");
                // The dto is returned unparsed here, null included.
                return dto;
            }

            @Override
            protected boolean shouldFetch(@Nullable HomeDataResult data) {
                // Returns true whatever is cached, null included.
                return true;
            }
        }.asLiveData();
    }

    @Override
    public LiveData<Resource<List<Object>>> getMemberInfoData(MemberInfoParam param) {
        return new BaseNetworkBound<>(
                new VipProtocolTokenHandle<List<Object>>() {
                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<List<Object>>> createCall(String token) {
                        // Same BaseApiResponse wrapping as the feature-task call, with the token
                        // set on the caller's param.
                        return new BaseApiResponse<List<Object>>() {
                            @NonNull
                            @Override
                            protected LiveData<ApiResponse<CoreResponse<List<Object>>>> createCall() {
                                param.setUserToken(token);
                                return remote.getMemberInfoData(param);
                            }
                        }.asLiveData();
                    }

                    @Override
                    protected boolean shouldSaveResult() {
                        return true;
                    }

                    @Override
                    protected void saveCallResult(@NonNull List<Object> item) {
                        super.saveCallResult(item);
                        // Unlike the feature-task save, an empty list is also passed to the local
                        // source.
                        local.saveHomeDataByCardIdEquals(item);
                    }
                }).asLiveData();
    }

    @Override
    public LiveData<Resource<List<VipHomeOfflineStoreDto>>> getOfflineStoreData(OfflineStoreParam param) {
        return new BaseNetworkBound<>(
                new BaseProtocolNoTokenHandle<List<VipHomeOfflineStoreDto>>() {
                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<List<VipHomeOfflineStoreDto>>> createCall() {
                        // BaseProtocolNoTokenHandle gives createCall no token, so the current
                        // account token is read from CommonAccountHelper and the param is signed,
                        // as in getHomeData.
                        return new BaseApiResponse<List<VipHomeOfflineStoreDto>>() {
                            @NonNull
                            @Override
                            protected LiveData<ApiResponse<CoreResponse<List<VipHomeOfflineStoreDto>>>> createCall() {
                                param.setUserToken(CommonAccountHelper.userToken);
                                param.generateSign();
                                return remote.getServerOfflineStoreData(param);
                            }
                        }.asLiveData();
                    }
                }).asLiveData();
    }

    /**
     * 预加载
     */
    @Override
    public void preLoadHomeData(HomeServiceParam param) {
        // The param is ignored; only the local source's preload runs.
        local.preloadHomeData();
    }

    @Override
    public void removeHomeDataByCardCode(String cardCode) {
        local.removeHomeDataByCardCode(cardCode);
    }
}
