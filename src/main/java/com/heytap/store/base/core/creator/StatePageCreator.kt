/*
 * Builds the Activity's state page view for network error, empty or error states, handing the
 * layout work to StatePageFragmentCreator.getComponentStateView with no fragment. The five replace
 * properties are read on each createStateView call, so they only affect views created after they
 * are set.
 */
package com.heytap.store.base.core.creator

import android.content.Context
import android.view.View

import com.heytap.store.base.core.state.StateViewService
import com.heytap.store.base.core.vm.StatePageVModel
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.ViewModelActivity

/**
 * desc : Activity的状态页
 */

class StatePageCreator(
    private val viewModelActivity: ViewModelActivity<BaseViewModel>,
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
        // The StateViewService entry point passes no explicit text and no transparency, so only
        // the replace properties decide those.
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
        // Yields null while the Activity is finishing, so callers must cope with getting no view.
        return if (viewModelActivity.isFinishing) null else {
            val statePageVModel = viewModelActivity.getActivityScopeViewModel(StatePageVModel::class.java)
            // The background is transparent if either flag is true, and an explicit textResourceId
            // wins over replaceTextResourceId; for example, null and R.string.x gives R.string.x.
            StatePageFragmentCreator.getComponentStateView(context, null, statePageVModel,
                model, isBgTransparent or replaceIsBgTransparent,  textResourceId
                    ?: replaceTextResourceId, replaceBgColorResourceId, replaceDrawableResourceId,
                replaceSubTextResourceId)
        }
    }


}
