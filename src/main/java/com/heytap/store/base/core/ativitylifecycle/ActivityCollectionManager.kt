/*
 * A process-wide singleton. It registers lifecycle callbacks on the first init and from then on
 * tracks activities in creation order through weak references, so the list never keeps a destroyed
 * activity alive. Without init the list stays empty, getTopActivity is null and
 * getMainActivityName is "".
 */
package com.heytap.store.base.core.ativitylifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 记录已创建、未销毁的 Activity（按创建顺序），用于取栈顶页面。
 */
class ActivityCollectionManager private constructor() {

    /**
     * A copy-on-write list lets other threads read the top activity while lifecycle callbacks
     * change the list.
     */
    private val activities = CopyOnWriteArrayList<WeakReference<Activity>>()
    private var application: Application? = null

    /** 用户已同意隐私协议（此后才可采集） */
    var isCatPassed: Boolean = false

    private val callbacks = object : ActivityLifecycleCallbacksImp() {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            activities.add(WeakReference(activity))
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Also drops entries whose activity was already collected, so cleared references stay
            // only until the next destroy.
            activities.removeAll { it.get() == null || it.get() === activity }
        }
    }

    fun init(application: Application) {
        // Only the first Application is registered; later calls do nothing, which prevents
        // duplicate callbacks.
        if (this.application != null) return
        this.application = application
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /** 最后创建、尚未销毁的 Activity */
    fun getTopActivity(): Activity? = activities.lastOrNull { it.get() != null }?.get()

    /** activity 是否就是当前栈顶、且 hashCode 一致 */
    fun isProductActivity(activity: Activity, hashCode: Int): Boolean {
        val top = getTopActivity() ?: return false
        // Both identity and a matching hashCode are required; a hashCode recorded from another
        // instance gives false.
        return top === activity && top.hashCode() == hashCode
    }

    /** 应用的启动页类名（宿主的 launcher Activity） */
    fun getMainActivityName(): String {
        val app = application ?: return ""
        // Returns "" when the package has no launcher entry.
        return app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className ?: ""
    }

    companion object {
        private val INSTANCE by lazy { ActivityCollectionManager() }

        @JvmStatic
        fun getInstance(): ActivityCollectionManager = INSTANCE
    }
}
