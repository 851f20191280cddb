/*
 * Exposes one Context, the application context, to the object graph.
 */
package com.platform.usercenter.vip.core.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class VipAppModule {

    /**
     * Application context.
     */
    private final Context context;

    public VipAppModule(Context context) {
        // Passing an Activity is fine: only its application context is kept.
        this.context = context.getApplicationContext();
    }

    @Provides
    Context provideContext() {
        return context;
    }

}
