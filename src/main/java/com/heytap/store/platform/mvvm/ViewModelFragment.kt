/*
 * Fragment base like ViewModelActivity: onCreate fills viewModel from createViewModel, and three
 * lazy providers return view models scoped to this fragment, to its host activity (shared with
 * other fragments of that activity) or to the application.
 */
package com.heytap.store.platform.mvvm

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 自带 ViewModel 的 Fragment：子类在 createViewModel() 中提供，onCreate 时取得。
 */
abstract class ViewModelFragment<VM : BaseViewModel> : Fragment() {

    /**
     * Unset until onCreate; reading it earlier throws.
     */
    lateinit var viewModel: VM
        protected set

    private val applicationScopeViewModelProvider: ViewModelProvider by lazy {
        // requireActivity throws when the fragment is not attached, and the cast needs a
        // ViewModelApplication; lazy defers both to the first application-scoped lookup.
        val application = requireActivity().application as ViewModelApplication
        ViewModelProvider(application, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
    }

    private val fragmentScopeViewModelProvider: ViewModelProvider by lazy { ViewModelProvider(this) }

    private val activityScopeViewModelProvider: ViewModelProvider by lazy { ViewModelProvider(requireActivity()) }

    fun <VM : BaseViewModel> getActivityScopeViewModel(clazz: Class<VM>): VM =
        activityScopeViewModelProvider.get(clazz)

    fun <VM : BaseViewModel> getApplicationScopeViewModel(clazz: Class<VM>): VM =
        applicationScopeViewModelProvider.get(clazz)

    fun <VM : BaseViewModel> getFragmentScopeViewModel(clazz: Class<VM>): VM =
        fragmentScopeViewModelProvider.get(clazz)

    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
    }
}
