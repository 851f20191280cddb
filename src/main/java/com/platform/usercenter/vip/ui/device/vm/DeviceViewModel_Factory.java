/*
 * Creates DeviceViewModel instances for dependency injection; with no dependencies, create()
 * returns one shared factory held lazily in InstanceHolder, while get() builds a new view model
 * each time.
 */
package com.platform.usercenter.vip.ui.device.vm;

import javax.inject.Provider;

public final class DeviceViewModel_Factory implements Provider<DeviceViewModel> {


    @Override
    public DeviceViewModel get() {
        return newInstance();
    }

    public static DeviceViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeviceViewModel newInstance() {
        return new DeviceViewModel();
    }

    private static final class InstanceHolder {
        private static final DeviceViewModel_Factory INSTANCE = new DeviceViewModel_Factory();
    }
}
