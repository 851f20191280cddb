/*
 * Contract for a page's state overlay. Creators are registered through IStateViewGatherCreator and
 * a container is bound; then one state view is shown by key or through the loading, empty, error
 * and network-error shortcuts.
 */
package com.heytap.store.base.core.state

import android.view.ViewGroup

/**
 * 页面状态层（加载中、空、错误、无网络）的显示与切换。
 */
interface IStateViewHelper : IStateViewGatherCreator {
    /** 状态视图放在这个容器中，容器盖在内容之上 */
    fun bindStateLayout(contentLayoutContainer: ViewGroup?)
    fun containsStateView(stateViewKey: String): Boolean
    fun containsNoneStateView(): Boolean
    fun showStateLayout()
    fun hideStateLayout()
    fun showStateView(stateViewKey: String)
    fun hideStateView(stateViewKey: String)
    fun showLoadingView()
    fun hideLoadingView()
    fun showEmptyView()
    fun showErrorView()
    fun showNetWorkErrorView()
    /** 隐藏整个状态层，露出内容 */
    fun showContentView()
}
