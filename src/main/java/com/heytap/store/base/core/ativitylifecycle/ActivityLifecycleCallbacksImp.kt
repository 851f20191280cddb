/*
 * Provides an open, do-nothing implementation of Application.ActivityLifecycleCallbacks, so
 * subclasses override only the callbacks they need.
 */
package com.heytap.store.base.core.ativitylifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

//基础库activity的生命周期接口
open class ActivityLifecycleCallbacksImp : Application.ActivityLifecycleCallbacks{
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * The bundle is null when the activity is created fresh and holds saved state when it is
     * recreated.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

}
