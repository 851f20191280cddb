package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.params.FeatureTaskParam;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.net.params.MemberInfoParam;
import com.platform.usercenter.vip.net.params.OfflineStoreParam;

import java.util.List;

/**
 * 首页Repository
 */

public interface IVipHomeRepository {

    /**
     * 预加载首页数据
     */
    void preLoadHomeData(HomeServiceParam param);

    /**
     * 根据cardcode移除首页数据
     */
    void removeHomeDataByCardCode(String cardCode);

    /**
     * 首页数据
     *
     * @param para 请求参数
     */
    LiveData<Resource<HomeDataResult>> getHomeData(HomeServiceParam para);

    /**
     * 首页会员信息
     *
     * @param param 请求参数
     */
    LiveData<Resource<List<Object>>> getMemberInfoData(MemberInfoParam param);

    /**
     * 首页获取运营服务位功能任务
     */
    LiveData<Resource<List<VipHomeFeatureTaskDto>>> getFeatureTaskData(FeatureTaskParam param);

    /**
     * 首页获取线下权益点
     */
    LiveData<Resource<List<VipHomeOfflineStoreDto>>> getOfflineStoreData(OfflineStoreParam param);


    /**
     * 首页获取动态引导数据
     */
    LiveData<Resource<HomeFloatPopEntity>> getDynamicFloatGuideData();

}
