/*
 * Holds one process-wide object that receives a DispatchingAndroidInjector from the VIP object
 * graph and hands it out through HasAndroidInjector. init builds DaggerVipComponent with a
 * VipAppModule that wraps the given context, then injects into the getInstance singleton.
 * androidInjector returns null until init has run.
 */
package com.platform.usercenter.vip.core;

import android.content.Context;

import com.platform.usercenter.vip.core.di.component.DaggerVipComponent;
import com.platform.usercenter.vip.core.di.module.VipAppModule;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class VipInject implements HasAndroidInjector {

    /**
     * Volatile, so the double-checked lock in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile VipInject INSTANCE;
    private static volatile AtomicBoolean mInit = new AtomicBoolean(false);

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    public static VipInject getInstance() {
        if (INSTANCE == null) {
            synchronized (VipInject.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VipInject();
                }
            }
        }
        return INSTANCE;
    }

    public static void init(Context context) {
        // Only the first init call builds the graph; later calls do nothing, even with another
        // context.
        if (mInit.compareAndSet(false, true)) {
            DaggerVipComponent.builder()
                    .vipAppModule(new VipAppModule(context))
                    .build()
                    .injectComponent(getInstance());
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

}
