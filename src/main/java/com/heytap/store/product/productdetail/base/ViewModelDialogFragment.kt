/*
 * Base dialog fragment that builds its main view model in onCreate through the subclass's
 * createViewModel, and can look up other view models at fragment, activity or application scope.
 * Each scope has its own lazily built provider, so its owner is resolved on first use, which needs
 * the fragment to be attached because the activity is required. The reified inline variants only
 * pass the type's class to the matching Class-taking lookup, so one scope returns the same
 * instance for the same class.
 */
package com.heytap.store.product.productdetail.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.ViewModelApplication

abstract class ViewModelDialogFragment<VM : BaseViewModel> : DialogFragment() {
    /**
     * Assigned in onCreate, so reading it before then throws because it is lateinit.
     */
    lateinit var viewModel: VM
        protected set

    private val applicationScopeViewModelProvider: ViewModelProvider by lazy {
        // The cast fails if the application does not implement ViewModelApplication. The
        // application itself is the store owner, so these view models outlive any single activity.
        val application = requireActivity().application as ViewModelApplication
        ViewModelProvider(
                application,
                ViewModelProvider.AndroidViewModelFactory.getInstance(application)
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
        return activityScopeViewModelProvider.get(clazz)
    }

    @Suppress("UNCHECKED_CAST")
    fun <VM : BaseViewModel> getApplicationScopeViewModel(clazz: Class<VM>): VM {
        return applicationScopeViewModelProvider.get(clazz)
    }

    @Suppress("UNCHECKED_CAST")
    fun <VM : BaseViewModel> getFragmentScopeViewModel(clazz: Class<VM>): VM {
        return fragmentScopeViewModelProvider.get(clazz)
    }

    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so createViewModel can already call the scoped lookups above.
        viewModel = createViewModel()
    }

    inline fun <reified VM : BaseViewModel> getActivityScopeViewModel(): VM {
        return getActivityScopeViewModel(VM::class.java)
    }

    inline fun <reified VM : BaseViewModel> getApplicationScopeViewModel(): VM {
        return getApplicationScopeViewModel(VM::class.java)
    }

    inline fun <reified VM : BaseViewModel> getFragmentScopeViewModel(): VM {
        return getFragmentScopeViewModel(VM::class.java)
    }
}
