/*
 * Activity base that assigns viewModel from createViewModel in onCreate and offers lookups of
 * further view models scoped either to this activity or to the whole application.
 */
package com.heytap.store.platform.mvvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 自带 ViewModel 的 Activity：子类在 createViewModel() 中提供，onCreate 时取得。
 */
abstract class ViewModelActivity<VM : BaseViewModel> : AppCompatActivity() {

    /**
     * Unset until onCreate; reading it earlier throws.
     */
    lateinit var viewModel: VM
        protected set

    private val applicationScopeViewModelProvider: ViewModelProvider by lazy {
        // Throws ClassCastException unless the app's Application extends ViewModelApplication;
        // lazy defers the cast until the first application-scoped lookup.
        val application = application as ViewModelApplication
        ViewModelProvider(application, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
    }

    private val activityScopeViewModelProvider: ViewModelProvider by lazy { ViewModelProvider(this) }

    fun <VM : BaseViewModel> getActivityScopeViewModel(clazz: Class<VM>): VM =
        activityScopeViewModelProvider.get(clazz)

    fun <VM : BaseViewModel> getApplicationScopeViewModel(clazz: Class<VM>): VM =
        applicationScopeViewModelProvider.get(clazz)

    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }
}
