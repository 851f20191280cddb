package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;

/**
 * 我的设备页面
 */

public interface IVipDeviceRepository {

    /**
     * 获取设备页首页数据
     *
     * @return 设备页数据
     */
    LiveData<Resource<DeviceHomeVo>> getDeviceHome();
}
