/*
 * Serves the configuration page and the framework tab configuration by forwarding two requests to
 * two separate repositories. Function items come from the setting repository, and the tab list
 * comes from the main repository. Both results are returned as the repositories' LiveData of
 * Resource, unchanged, and the view model keeps only the two references set in its constructor.
 */
package com.platform.usercenter.vip.repository.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.vo.FunctionItemVo;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipSettingRepository;

import java.util.List;

/**
 * @Description:配置页面和框架配置页面
 */
public class VipSettingViewModel extends ViewModel {

    private final IVipSettingRepository mRepository;
    private final IVipMainRepository mMainRepository;

    public VipSettingViewModel(IVipSettingRepository repository, IVipMainRepository mainRepo) {
        this.mRepository = repository;
        this.mMainRepository = mainRepo;
    }

    /**
     * 请求功能项列表
     */
    public LiveData<Resource<List<FunctionItemVo>>> getFunctionItemData(MineServiceParam mineServiceParam) {
        return mRepository.getFunctionItemData(mineServiceParam);
    }

    /**
     * 获取框架请求
     */
    public LiveData<Resource<List<TabVo>>> getTabList() {
        return mMainRepository.getTabList();
    }

}
