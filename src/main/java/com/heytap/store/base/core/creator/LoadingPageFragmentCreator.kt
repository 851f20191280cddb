/*
 * Supplies the loading view for a fragment, using its fragment-scoped LoadingPageVModel. Its
 * companion builds the view for both this creator and LoadingPageCreator, handing the model and
 * the background overrides to the view.
 */
package com.heytap.store.base.core.creator

import android.content.Context
import android.view.View

import com.heytap.store.base.core.data.LoadingPageData
import com.heytap.store.base.core.state.StateViewService
import com.heytap.store.base.core.view.OStoreLoadingView
import com.heytap.store.base.core.vm.LoadingPageVModel
import com.heytap.store.platform.mvvm.ViewModelFragment

/**
 * desc : Fragment的加载页
 */
class LoadingPageFragmentCreator(private val viewModelFragment: ViewModelFragment<*>) : StateViewService {

    //可替换背景色
    var replaceBgColorResourceId: Int? = null

    //是否是透明背景
    var replaceIsBgTransparent: Boolean = false

    override fun createStateView(context: Context): View? {
        // A detached fragment, or one without a context, gets no view.
        if (viewModelFragment.isDetached || viewModelFragment.context == null) return null
        val model = viewModelFragment.getFragmentScopeViewModel(LoadingPageVModel::class.java)
        return createLoadingView(context, model, replaceBgColorResourceId, replaceIsBgTransparent)
    }

    companion object {
        internal fun createLoadingView(context: Context, model: LoadingPageVModel, bgColorResourceId: Int?,
                                       isBgTransparent: Boolean): View {
            // Each new view inits the model with a default LoadingPageData (empty text, every
            // color -1). Custom values must be applied to the model after this call.
            model.init(context, LoadingPageData())
            val view = OStoreLoadingView(context, null, 0, model)
            // A null color id means no replacement; both overrides are set right after the view is
            // constructed.
            view.replaceBgColorResourceId = bgColorResourceId
            view.replaceIsBgTransparent = isBgTransparent
            return view
        }
    }
}
