/*
 * Loads the function item list for the settings page by reusing the mine list request and keeping
 * only its functionItems field. Nothing is cached locally. The BaseProtocolTokenHandleParse handle
 * supplies the call, a secondary token and the parse step, and BaseNetworkBound exposes the result
 * as LiveData of Resource.
 */
package com.platform.usercenter.vip.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolTokenHandleParse;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.data.vo.FunctionItemVo;
import com.platform.usercenter.vip.net.entity.mine.MineServiceDto;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipSettingRepository implements IVipSettingRepository {
    private static final String TAG = "VipSettingRepository";
    private final VipMineRemoteDataSource mRemote;
    private final IPublicCtaProvider provider;

    public VipSettingRepository(@Remote VipMineRemoteDataSource mRemote) {
        // The CTA provider is resolved by route path once per repository and is consulted on each
        // secondary token lookup.
        provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        this.mRemote = mRemote;
    }

    @Override
    public LiveData<Resource<List<FunctionItemVo>>> getFunctionItemData(MineServiceParam param) {
        return new BaseNetworkBound<>(
                new BaseProtocolTokenHandleParse<MineServiceDto, List<FunctionItemVo>>() {
                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<MineServiceDto>> createCall(String token) {
                        // This changes the caller's param in place: the token is set before
                        // generateSign is called.
                        param.setUserToken(token);
                        param.generateSign();
                        return mRemote.getMineListData(param);
                    }

                    @Override
                    protected LiveData<String> getSecondaryToken() {
                        final MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
                        // The CTA status is read on the network executor, and the chosen token is
                        // posted back to the returned LiveData later.
                        AppExecutors.getInstance().networkIO().execute(() -> {
                            // CTA 状态为 2 时不使用用户 token
                            if (provider != null && provider.getCtaStatus() == 2) {
                                mutableLiveData.postValue("");
                            } else {
                                // When the provider is null, or its status is anything other than
                                // 2, the logged-in user token is used as is.
                                mutableLiveData.postValue(CommonAccountHelper.userToken);
                            }
                        });
                        return mutableLiveData;
                    }

                    @Override
                    protected List<FunctionItemVo> parseCoreResponse(MineServiceDto mineServiceDto) {
                        // A null DTO or missing functionItems yields null rather than an empty
                        // list, while an empty list passes through unchanged.
                        if (mineServiceDto == null || mineServiceDto.functionItems == null) {
                            McLogUtil.w(TAG, "functionItems is null");
                            return null;
                        }
                        return mineServiceDto.functionItems;
                    }
                }).asLiveData();
    }
}
