/*
 * Supplies the loading view for an activity. It uses the activity-scoped LoadingPageVModel, so
 * every loading view in the same activity shares one model. Building the view is left to
 * LoadingPageFragmentCreator.createLoadingView.
 */
package com.heytap.store.base.core.creator

import android.content.Context
import android.view.View

import com.heytap.store.base.core.state.StateViewService
import com.heytap.store.base.core.vm.LoadingPageVModel
import com.heytap.store.platform.mvvm.ViewModelActivity

/**
 * desc : Activity的加载页
 */
class LoadingPageCreator(private val viewModelActivity: ViewModelActivity<*>) : StateViewService {

    //可替换背景色
    private var replaceBgColorResourceId: Int? = null

    //是否是透明背景
    private var replaceIsBgTransparent: Boolean = false

    /**
     * Takes effect only for views created afterwards; the value is copied into each view when it
     * is created.
     */
    fun setReplaceBgColorResourceId(replaceBgColorResourceId: Int?) {
        this.replaceBgColorResourceId = replaceBgColorResourceId
    }

    fun setReplaceIsBgTransparent(replaceIsBgTransparent: Boolean) {
        this.replaceIsBgTransparent = replaceIsBgTransparent
    }

    override fun createStateView(context: Context): View? {
        // A finishing activity gets no loading view.
        if (viewModelActivity.isFinishing) return null
        val model = viewModelActivity.getActivityScopeViewModel(LoadingPageVModel::class.java)
        return LoadingPageFragmentCreator.createLoadingView(context, model, replaceBgColorResourceId, replaceIsBgTransparent)
    }
}
