/*
 * Makes the Application a ViewModelStoreOwner holding one lazily created ViewModelStore, so view
 * models fetched through it outlive individual activities and fragments.
 */
package com.heytap.store.platform.mvvm

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 持有 Application 作用域 ViewModel 的 Application
 */
open class ViewModelApplication : Application(), ViewModelStoreOwner {

    private val appViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    override fun getViewModelStore(): ViewModelStore = appViewModelStore
}
