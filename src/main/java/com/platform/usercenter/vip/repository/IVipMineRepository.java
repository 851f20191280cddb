package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.params.MineServiceParam;

/**
 * 我的Repository
 */

public interface IVipMineRepository {

    /**
     * 我的列表
     *
     * @param para 请求参数
     */
    LiveData<Resource<MineListVo>> getMineListData(MineServiceParam para);

    /**
     * 获取会员中心动态引导数据
     */
    LiveData<Resource<HomeFloatPopEntity>> getMineDynamicFloatGuideData();
}
