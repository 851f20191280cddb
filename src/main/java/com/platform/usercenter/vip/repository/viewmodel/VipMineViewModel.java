/*
 * Exposes the "mine" screen's data to the UI as LiveData of Resource. It holds one repository
 * given at construction and forwards each request to it, returning the repository's LiveData
 * unchanged. Apart from that reference, the view model keeps no state of its own.
 */
package com.platform.usercenter.vip.repository.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.repository.IVipMineRepository;

public class VipMineViewModel extends ViewModel {

    public final static String FLOATBANNER = "FLOAT_BANNER";
    public final static String LIGHT = "LIGHT";
    public final static String DARK = "DARK";
    /**
     * Set once in the constructor; both public methods delegate to it.
     */
    private final IVipMineRepository mRepository;

    public VipMineViewModel(IVipMineRepository repository) {
        this.mRepository = repository;
    }

    /**
     * 请求“我的”列表数据
     */
    public LiveData<Resource<MineListVo>> getMineListData(MineServiceParam mineServiceParam) {
        return mRepository.getMineListData(mineServiceParam);
    }

    /**
     * 请求动态浮窗引导数据
     */
    public LiveData<Resource<HomeFloatPopEntity>> getMineDynamicFloatGuideData() {
        return mRepository.getMineDynamicFloatGuideData();
    }
}
