/*
 * Builds the state page view for a Fragment, and its companion holds the shared builder that
 * StatePageCreator also calls. The builder maps the model string to a StatePageData of text, image
 * and sub-text resources and initialises the given StatePageVModel with it. It then inflates the
 * error layout through data binding, sets the background and binds the view model as the data
 * variable. Replacement resources set on the creator's properties are read at each createStateView
 * call and fall back to per-model defaults.
 */
package com.heytap.store.base.core.creator

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.heytap.store.base.core.BR
import com.heytap.store.base.core.R
import com.heytap.store.base.core.data.StatePageData
import com.heytap.store.base.core.databinding.PfCoreViewStubErrorLayoutBinding
import com.heytap.store.base.core.state.StateViewService
import com.heytap.store.base.core.vm.StatePageVModel
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.ViewModelFragment

/**
 * desc : Fragment的状态页
 */

class StatePageFragmentCreator(private val viewModelFragment: ViewModelFragment<BaseViewModel>,
                               private val model: String) :
    StateViewService {


    //可替换文案
    var replaceTextResourceId: Int? = null

    //可替换图片
    var replaceDrawableResourceId: Int? = null

    //可替换背景色
    var replaceBgColorResourceId: Int? = null

    //可替换副文案
    var replaceSubTextResourceId: Int? = null

    //是否是透明背景
    var replaceIsBgTransparent: Boolean = false

    /**
     * @param context 上下文
     */
    @Suppress("SameParameterValue")
    override fun createStateView(context: Context): View? {
        // With no explicit text or transparency passed, only the replace properties choose them.
        return createStateView(context, false, null)
    }

    /**
     * @param context 上下文
     * @param isBgTransparent 背景是否透明
     * @param textResourceId 文案资源ID（可替换）
     */
    @Suppress("SameParameterValue")
    fun createStateView(context: Context, isBgTransparent: Boolean = false,
                        textResourceId: Int? = null): View? {
        // Yields null for a detached fragment or one with no context, so no view model is
        // requested and no layout is inflated.
        return if (viewModelFragment.isDetached
            || viewModelFragment.context == null) null else {
            val statePageVModel = viewModelFragment.getFragmentScopeViewModel(StatePageVModel::class.java)
            // Here the fragment itself is passed on, unlike the Activity path, and the same
            // precedence applies: explicit text before replaceTextResourceId, transparency if
            // either flag is set.
            getComponentStateView(context, viewModelFragment, statePageVModel, model,
                isBgTransparent or replaceIsBgTransparent, textResourceId ?: replaceTextResourceId,
                replaceBgColorResourceId, replaceDrawableResourceId, replaceSubTextResourceId)
        }
    }

    /**
     * Kept in the companion so it needs no creator instance and can also be called with a null
     * fragment.
     */
    companion object {
        fun getComponentStateView(context: Context, viewModelFragment: ViewModelFragment<BaseViewModel>?,
                                  statePageVModel: StatePageVModel, model: String,
                                  isBgTransparent: Boolean, textResourceId: Int? = null):View{
            // The shorter overload passes null background, image and sub-text overrides, so the
            // model defaults apply to all three.
            return getComponentStateView(context, viewModelFragment, statePageVModel, model,
                isBgTransparent, textResourceId, null, null, null)
        }

        fun getComponentStateView(context: Context, viewModelFragment: ViewModelFragment<BaseViewModel>?,
                                  statePageVModel: StatePageVModel, model: String,isBgTransparent: Boolean,
                                  textResourceId: Int? = null,
                                  replaceBgColorResourceId: Int? = null,
                                  replaceDrawableResourceId: Int? = null, replaceSubTextResourceId: Int?= null):View{
            // Only "network_error", "empty" and "error" produce data. Any other model gives null
            // data, which is still passed to init, and the layout is still inflated.
            val data: StatePageData? = when (model) {
                "network_error" -> {
                    // When not replaced, the sub-text for a network error falls back to 0.
                    StatePageData(textResourceId ?: R.string.pf_core_base_no_net,
                        replaceDrawableResourceId
                        ?: R.drawable.pf_core_icon_not_network,  replaceSubTextResourceId?: 0)
                }
                "empty" -> {
                    StatePageData(textResourceId ?: R.string.pf_core_base_empty,
                        replaceDrawableResourceId
                        ?: R.drawable.pf_core_icon_empty_data, replaceSubTextResourceId?: 0)
                }
                "error" -> {
                    // Only the error model has a default sub-text. With every override null, it
                    // uses pf_core_base_error_and_retry, pf_core_icon_error and
                    // pf_core_base_sub_error_and_retry.
                    StatePageData(textResourceId ?: R.string.pf_core_base_error_and_retry,
                        replaceDrawableResourceId
                        ?: R.drawable.pf_core_icon_error, replaceSubTextResourceId?:R.string.pf_core_base_sub_error_and_retry)
                }
                else -> null
            }
            // Init runs before setVariable below, so the view model already holds the chosen data
            // when it is bound.
            statePageVModel.init(context, viewModelFragment, data)
            // The layout is inflated with no parent and attachToRoot false, so the caller must add
            // the returned root to a container.
            val binding = DataBindingUtil.inflate<PfCoreViewStubErrorLayoutBinding>(
                LayoutInflater.from(context),
                R.layout.pf_core_view_stub_error_layout, null, false)

            // A transparent page keeps the layout's own background. Otherwise baseErrorLayout is
            // painted with replaceBgColorResourceId, or pf_core_white if none is given.
            if(!isBgTransparent){
               binding.baseErrorLayout.setBackgroundColor(ContextCompat.getColor(context,
                   replaceBgColorResourceId ?: R.color.pf_core_white))
            }
            binding.setVariable(BR.data, statePageVModel)
            // Each call inflates and returns a new view.
            return binding.root
        }
    }
}
