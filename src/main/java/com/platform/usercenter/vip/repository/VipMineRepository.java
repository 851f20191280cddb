/*
 * Backs the member "mine" page. It fetches a floating guide popup and the page's card list through
 * token-bound network requests, and it keeps the last card-list response as one JSON row in local
 * storage. getMineListData always fetches from the network and replaces the stored row with the
 * whole response serialized to JSON. Its cached side reads that row on the disk executor and
 * rebuilds typed card beans in transferEntity. Both requests are wrapped in BaseNetworkBound and
 * exposed as LiveData of Resource, and every call shares the injected local and remote sources.
 */
package com.platform.usercenter.vip.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolTokenHandleBound;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.core.mvvm.VipProtocolTokenHandle;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.db.entity.MineServicePo;
import com.platform.usercenter.vip.net.entity.mine.MineServiceDto;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.net.params.PopInfoParam;
import com.platform.usercenter.vip.repository.local.VipMineLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 会员中心-我的页面
 */
public class VipMineRepository implements IVipMineRepository {
    private static final String TAG = "VipMineRepository";
    private final VipMineRemoteDataSource mRemote;
    private final VipMineLocalDataSource mLocal;
    private final IPublicCtaProvider provider;

    public VipMineRepository(@Remote VipMineRemoteDataSource remote, @Local VipMineLocalDataSource local) {
        // The CTA provider is looked up by route path through ARouter once, when the repository is
        // built, and is cast to IPublicCtaProvider.
        provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        mRemote = remote;
        mLocal = local;
        // Clearing the stored user pro info is best effort: any exception is logged and swallowed,
        // so the repository is still constructed.
        try {
            mLocal.deleteAllUserProInfo();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    @Override
    public LiveData<Resource<HomeFloatPopEntity>> getMineDynamicFloatGuideData() {
        // The popup has no local cache. The handle only supplies the network call, which builds a
        // PopInfoParam from the token it is handed.
        return new BaseNetworkBound<>(new VipProtocolTokenHandle<HomeFloatPopEntity>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<HomeFloatPopEntity>>
            createCall(String token) {
                PopInfoParam param = new PopInfoParam(token);
                return mRemote.getDynamicFloatGuideData(param);
            }
        }).asLiveData();
    }

    @Override
    public LiveData<Resource<MineListVo>> getMineListData(MineServiceParam param) {
        return new BaseNetworkBound<>(
                new BaseProtocolTokenHandleBound<MineListVo, MineServiceDto>() {
                    @Override
                    protected void saveCallResult(@NonNull MineServiceDto mineServiceDto) {
                        List<Object> cardList = mineServiceDto.cardList;
                        // An empty or missing card list is only logged. The response is still
                        // stored, so the cache can then hold a payload with no cards.
                        if (cardList == null || cardList.size() == 0) {
                            McLogUtil.w(TAG, "cardList is null or size is zero");
                        }
                        MineServicePo po = new MineServicePo();
                        String content = JsonUtil.toJson(mineServiceDto); // 保存本次请求的数据
                        po.setContent(content);
                        // Deleting before inserting keeps at most one cached row, so
                        // queryAllMineListData reads back only the latest response.
                        mLocal.deleteAllMineListData();
                        mLocal.insertMineListData(po);
                    }

                    @Override
                    protected boolean shouldFetch(@Nullable MineListVo data) {
                        // Always true, so every call requests the network regardless of what is
                        // cached.
                        return true;
                    }

                    @NonNull
                    @Override
                    protected LiveData<CoreResponse<MineServiceDto>> createCall(String token) {
                        // The caller's param object is changed in place: the token is set first
                        // and generateSign is called after it.
                        param.setUserToken(token);
                        param.generateSign();
                        return mRemote.getMineListData(param);
                    }

                    @NonNull
                    @Override
                    protected LiveData<MineListVo> loadFromDb() {
                        MutableLiveData<MineListVo> mutableLiveData = new MutableLiveData<>();
                        // The query runs on the disk executor and its result is posted back. The
                        // returned LiveData starts empty and receives its value later, and a
                        // missing row posts null.
                        AppExecutors.getInstance().diskIO().execute(() -> {
                            MineServicePo dbData = mLocal.queryAllMineListData();
                            MineListVo parseData = (dbData == null ? null : transferEntity(dbData.getContent()));
                            mutableLiveData.postValue(parseData);
                        });
                        return mutableLiveData;
                    }

                    @Override
                    protected LiveData<String> getSecondaryToken() {
                        // The secondary token comes from the account helper for the application
                        // context.
                        return CommonAccountHelper.getToken(McBaseApp.getContext());
                    }
                }).asLiveData();
    }

    /**
     * 对返回数据进行处理
     *
     * @param jsonStr 返回数据
     * @return 处理后的数据实体
     */
    private MineListVo transferEntity(@NonNull String jsonStr) {
        // A null stored content returns null, as the parse failures below do, so loadFromDb posts
        // null in each of these failure cases.
        if (jsonStr == null) {
            McLogUtil.w(TAG, "jsonString is invalid");
            return null;
        }

        MineListVo vo = new MineListVo();
        JSONArray cardList;
        try {
            // A body that is not JSON, or that has no cardList array, yields null for the whole
            // result rather than an empty list.
            JSONObject result = new JSONObject(jsonStr);
            cardList = result.getJSONArray("cardList");
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
            return null;
        }
        List<MineListVo.MineBean> mineBeans = new ArrayList<>();
        // Cards are decoded one by one. An element that is not an object, or whose cardCode read
        // throws, is logged and skipped, so one bad card does not drop the rest.
        for (int index = 0; index < cardList.length(); index++) {
            JSONObject cardObject = null;
            String cardCode;
            try {
                cardObject = cardList.getJSONObject(index);
                cardCode = JsonUtil.getjsonString(cardObject, "cardCode");
            } catch (JSONException e) {
                McLogUtil.e(TAG, e);
                continue;
            }
            Class bean = null;
            // cardCode picks the bean class to deserialize into, and any code not listed leaves
            // bean null so the card is dropped. Example: cards with codes VIP_CARD, UNKNOWN and
            // SIGN_BUTTON give two beans, a VipCardBean then a SignButtonBean, in input order.
            switch (cardCode) {
                case "TOP_ENTRANCE":
                    bean = MineListVo.TopEntranceBean.class;
                    break;
                case "ASSET_ALLOCATION":
                    bean = MineListVo.AssetAllocationBean.class;
                    break;
                case "UNSLIDE":
                    bean = MineListVo.UnSlideBean.class;
                    break;
                case "COULD_CARD":
                    bean = MineListVo.CloudCardBean.class;
                    break;
                case "RESOURCE_SWIPER":
                    bean = MineListVo.ResourceSwiperBean.class;
                    break;
                case "VIP_CARD":
                    bean = MineListVo.VipCardBean.class;
                    break;
                case "SIGN_BUTTON":
                    bean = MineListVo.SignButtonBean.class;
                    break;
                default:
                    break;
            }
            if (bean != null && cardObject != null) {
                // The whole card object is serialized again, mapped onto the chosen class, then
                // cast to the common MineBean type.
                mineBeans.add((MineListVo.MineBean) JsonUtil.stringToClass(cardObject.toString(), bean));
            }
        }
        vo.setMineBeans(mineBeans);
        return vo;
    }
}
