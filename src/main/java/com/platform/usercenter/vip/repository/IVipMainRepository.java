package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.response.GetDesktopIconList;
import com.platform.usercenter.vip.data.vo.TabVo;

import java.util.List;

/**
 * 应用首页盒子
 */

public interface IVipMainRepository {

    /**
     * 校验Token是否有效
     */
    LiveData<Boolean> checkTokenValid();

    /**
     * 保存首页快速跳转
     */
    void saveQuickStart(String cardCode);

    /**
     * 获取首页快速跳转
     */
    boolean isQuickStart();

    /**
     * 预加载数据
     */
    void preLoadTabList();

    /**
     * 获取精选页navigation 配置，
     */
    LiveData<Resource<List<TabVo>>> getTabList();

    /**
     * 获取桌面资讯配置
     */
    LiveData<Resource<GetDesktopIconList>> getDesktopIconList();

}
