package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.vo.FunctionItemVo;
import com.platform.usercenter.vip.net.params.MineServiceParam;

import java.util.List;

/**
 * 设置页的repository
 */

public interface IVipSettingRepository {

    /**
     * 设置页获取配置项
     */
    LiveData<Resource<List<FunctionItemVo>>> getFunctionItemData(MineServiceParam param);
}
