/*
 * Abstract bottom-sheet dialog fragment that builds its main view model in onCreate through the
 * subclass's createViewModel and offers view-model lookups at three scopes. The three
 * ViewModelProviders are created lazily on first use, so the activity-based ones need the fragment
 * to be attached. Activity scope shares instances with the host activity and its other fragments,
 * fragment scope lives as long as this fragment, and application scope uses the
 * ViewModelApplication as the store owner.
 */
package com.heytap.store.product.productdetail.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.coui.appcompat.panel.COUIBottomSheetDialogFragment
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.ViewModelApplication

abstract class NearViewModelDialogFragment<VM : BaseViewModel> : COUIBottomSheetDialogFragment() {

    lateinit var viewModel: VM
        protected set

    /**
     * Casting the application throws ClassCastException unless the app's Application class is a
     * ViewModelApplication.
     */
    private val applicationScopeViewModelProvider: ViewModelProvider by lazy {
        ViewModelProvider(
            requireActivity().application as ViewModelApplication,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application as ViewModelApplication)
        )
    }

    private val fragmentScopeViewModelProvider: ViewModelProvider by lazy {
        ViewModelProvider(this)
    }

    private val activityScopeViewModelProvider: ViewModelProvider by lazy {
        ViewModelProvider(requireActivity())
    }

    @Suppress("UNCHECKED_CAST")
    fun <VM : BaseViewModel> getActivityScopeViewModel(clazz: Class<VM>): VM {
        return activityScopeViewModelProvider[clazz] as VM
    }

    /**
     * Reified shortcut, e.g. getActivityScopeViewModel<FooViewModel>() passes
     * FooViewModel::class.java to the overload above.
     */
    inline fun <reified VM : BaseViewModel> getActivityScopeViewModel() =
        getActivityScopeViewModel(VM::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <VM : BaseViewModel> getApplicationScopeViewModel(clazz: Class<VM>): VM {
        return applicationScopeViewModelProvider[clazz] as VM
    }

    inline fun <reified VM : BaseViewModel> getApplicationScopeViewModel() =
        getApplicationScopeViewModel(VM::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <VM : BaseViewModel> getFragmentScopeViewModel(clazz: Class<VM>): VM {
        return fragmentScopeViewModelProvider[clazz] as VM
    }

    inline fun <reified VM : BaseViewModel> getFragmentScopeViewModel() =
        getFragmentScopeViewModel(VM::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit, so reading it before this assignment has run throws
        // UninitializedPropertyAccessException.
        viewModel = createViewModel()
    }

    abstract fun createViewModel(): VM
}
