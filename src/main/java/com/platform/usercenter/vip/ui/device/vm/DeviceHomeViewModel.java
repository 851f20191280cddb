/*
 * Exposes the device home data to the UI by passing straight through to the injected device
 * repository, holding no state beyond that repository reference.
 */
package com.platform.usercenter.vip.ui.device.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;
import com.platform.usercenter.vip.repository.IVipDeviceRepository;

public class DeviceHomeViewModel extends ViewModel {
    private IVipDeviceRepository mDeviceRepository;

    public DeviceHomeViewModel(IVipDeviceRepository deviceRepository) {
        this.mDeviceRepository = deviceRepository;
    }

    public LiveData<Resource<DeviceHomeVo>> getDeviceHome() {
        return mDeviceRepository.getDeviceHome();
    }
}
