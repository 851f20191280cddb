package com.platform.usercenter.vip.ui.device.vm;

import com.platform.usercenter.vip.repository.IVipDeviceRepository;

import j8.a_2;

public final class DeviceHomeViewModel_Factory implements a_2<DeviceHomeViewModel> {
    private final a_2<IVipDeviceRepository> deviceRepositoryProvider;

    public DeviceHomeViewModel_Factory(a_2<IVipDeviceRepository> deviceRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public DeviceHomeViewModel get() {
        // The repository is fetched from the provider on every get(), and each call builds a new
        // view model.
        return newInstance(deviceRepositoryProvider.get());
    }


    public static DeviceHomeViewModel_Factory create(a_2<IVipDeviceRepository> deviceRepositoryProvider) {
        return new DeviceHomeViewModel_Factory(deviceRepositoryProvider);
    }

    /**
     * Builds the view model directly from a repository, without going through a provider.
     */
    public static DeviceHomeViewModel newInstance(IVipDeviceRepository deviceRepository) {
        return new DeviceHomeViewModel(deviceRepository);
    }
}
