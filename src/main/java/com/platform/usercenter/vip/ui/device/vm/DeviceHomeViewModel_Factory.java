/*
 * Builds DeviceHomeViewModel instances for dependency injection by holding a Provider of the
 * repository and, on each get(), passing a repository from it into a new view model.
 */
package com.platform.usercenter.vip.ui.device.vm;

import com.platform.usercenter.vip.repository.IVipDeviceRepository;

import javax.inject.Provider;

public final class DeviceHomeViewModel_Factory implements Provider<DeviceHomeViewModel> {
    private final Provider<IVipDeviceRepository> deviceRepositoryProvider;

    public DeviceHomeViewModel_Factory(Provider<IVipDeviceRepository> deviceRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public DeviceHomeViewModel get() {
        // The repository provider is asked again on every call, so its own scoping decides whether
        // view models share one repository.
        return newInstance(deviceRepositoryProvider.get());
    }


    public static DeviceHomeViewModel_Factory create(Provider<IVipDeviceRepository> deviceRepositoryProvider) {
        return new DeviceHomeViewModel_Factory(deviceRepositoryProvider);
    }

    public static DeviceHomeViewModel newInstance(IVipDeviceRepository deviceRepository) {
        return new DeviceHomeViewModel(deviceRepository);
    }
}
