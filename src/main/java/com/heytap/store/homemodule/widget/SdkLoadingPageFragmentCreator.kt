/*
 * Builds the loading-state view for a fragment. createStateView checks that the fragment is still
 * attached, gets a fragment-scoped LoadingPageVModel, initializes it with the loading data, and
 * then passes it to the companion builder. The builder inflates the loading layout through data
 * binding, applies the optional root background, picks the progress and ring colors from the data
 * or from defaults, and binds the model to the layout.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.heytap.store.base.core.BR
import com.heytap.store.base.core.R
import com.heytap.store.base.core.data.LoadingPageData
import com.heytap.store.base.core.databinding.PfCoreSmartLoadingLayoutBinding
import com.heytap.store.base.core.state.StateViewService
import com.heytap.store.base.core.vm.LoadingPageVModel
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.ViewModelFragment

/**
 * The default LoadingPageData uses -1 for every numeric field, so both color checks below fall
 * through to the default color resources.
 */
class SdkLoadingPageFragmentCreator(
    private val viewModelFragment: ViewModelFragment<*>,
    private val loadingPageData: LoadingPageData = LoadingPageData("", -1, -1, -1, -1),
    var backGroundColor: Int?
) : StateViewService {

    override fun createStateView(context: Context): View? {
        // Returns null instead of a view when the fragment is detached or has no context, so no
        // view model is requested from it.
        return if (viewModelFragment.isDetached || viewModelFragment.context == null) {
            null
        } else {
            val fragmentScopeViewModel =
                viewModelFragment.getFragmentScopeViewModel(LoadingPageVModel::class.java)
            // Initialization runs before the builder binds the model, so the layout binds to an
            // already initialized model.
            fragmentScopeViewModel.init(context, loadingPageData)
            getComponentLoadingView(context, fragmentScopeViewModel, loadingPageData,backGroundColor)
        }
    }


    companion object {

        fun getComponentLoadingView(
            context: Context,
            loadingPageVModel: BaseViewModel,
            loadingPageData: LoadingPageData,
            backGroundColor: Int?
        ): View {
            val componentLoadingBinding =
                DataBindingUtil.inflate<PfCoreSmartLoadingLayoutBinding>(
                    LayoutInflater.from(context),
                    R.layout.pf_core_smart_loading_layout,
                    null,
                    false
                )
            // When backGroundColor is null, the layout's own background is left in place.
            backGroundColor?.let {
                componentLoadingBinding.root.setBackgroundColor(it)
            }
            // A positive value is used as a color resource id. Zero or -1, such as the constructor
            // default, selects the built-in progress color.
            if (loadingPageData.loadingProgressColor > 0) {
                componentLoadingBinding.colorLoadingView.setProgressBarColor(
                    ResourcesCompat.getColor(context.resources, loadingPageData.loadingProgressColor, null)
                )
            } else {
                componentLoadingBinding.colorLoadingView.setProgressBarColor(
                    ResourcesCompat.getColor(context.resources, R.color.pf_core_loading_circle_progress_color, null)
                )
            }


            if (loadingPageData.loadingBackgroundColor > 0) {
                componentLoadingBinding.colorLoadingView.setProgressBarBgCircleColor(
                    ResourcesCompat.getColor(context.resources, loadingPageData.loadingBackgroundColor, null)
                )
            } else {
                componentLoadingBinding.colorLoadingView.setProgressBarBgCircleColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.pf_core_loading_circle_progress_bg_color,
                        null
                    )
                )
            }
            componentLoadingBinding.setVariable(BR.data, loadingPageVModel)
            return componentLoadingBinding.root
        }

    }

    /**
     * Only delegates to the interface's default behavior.
     */
    override fun onStateViewVisibleChanged(visible: Boolean) {
        super.onStateViewVisibleChanged(visible)
    }

}
