/*
 * Keeps creators by key and creates each state view lazily the first time it is shown, adding it
 * at full size to the bound container. Only one key is current at a time: showing a key hides the
 * previous one, and hiding the current key hides the whole container. Until bindStateLayout is
 * given a container, showStateView does nothing. Visibility changes are reported to the creator
 * through onStateViewVisibleChanged.
 */
package com.heytap.store.base.core.state

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * IStateViewHelper 的实现：按 key 登记状态视图的创建者，首次显示时创建视图放进状态层，同一时刻只显示一个。
 */
class StateViewHelper : IStateViewHelper {

    /**
     * LinkedHashMap keeps registration order, and registering a key again replaces its creator.
     */
    private val creators = LinkedHashMap<String, StateViewService>()
    private val views = HashMap<String, View>()
    private var container: ViewGroup? = null
    private var currentKey: String? = null

    override fun addCreator(key: String, creator: StateViewService) {
        creators[key] = creator
        // A replaced creator's cached view is removed, so the next show builds it from the new
        // creator.
        views.remove(key)?.let { container?.removeView(it) }
    }

    override fun addEmptyViewCreator(creator: StateViewService) = addCreator(Constants.EMPTY, creator)

    override fun addErrorViewCreator(creator: StateViewService) = addCreator(Constants.ERROR, creator)

    override fun addLoadingViewCreator(creator: StateViewService) = addCreator(Constants.LOADING, creator)

    override fun addNetworkErrorViewCreator(creator: StateViewService) = addCreator(Constants.NETWORK_ERROR, creator)

    override fun bindStateLayout(contentLayoutContainer: ViewGroup?) {
        // Only the reference changes: views already created stay in the old container and are not
        // moved.
        container = contentLayoutContainer
    }

    /**
     * True when a creator is registered, whether or not its view has been created yet.
     */
    override fun containsStateView(stateViewKey: String): Boolean = creators.containsKey(stateViewKey)

    override fun containsNoneStateView(): Boolean = creators.isEmpty()

    override fun showStateLayout() {
        container?.visibility = View.VISIBLE
    }

    override fun hideStateLayout() {
        container?.visibility = View.GONE
    }

    override fun showStateView(stateViewKey: String) {
        val group = container ?: return
        val creator = creators[stateViewKey] ?: return
        // Hiding the previous key also hides the container, because that key was current; the
        // showStateLayout call below makes it visible again.
        currentKey?.takeIf { it != stateViewKey }?.let { hideStateView(it) }
        var view = views[stateViewKey]
        if (view == null) {
            // If the creator returns null nothing is shown, but the previous view has already been
            // hidden.
            view = creator.createStateView(group.context) ?: return
            views[stateViewKey] = view
            group.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        view.visibility = View.VISIBLE
        currentKey = stateViewKey
        showStateLayout()
        creator.onStateViewVisibleChanged(true)
    }

    override fun hideStateView(stateViewKey: String) {
        val view = views[stateViewKey] ?: return
        // The callback fires only on an actual change from visible to gone, so repeated hides do
        // not repeat it.
        if (view.visibility != View.GONE) {
            view.visibility = View.GONE
            creators[stateViewKey]?.onStateViewVisibleChanged(false)
        }
        // Hiding a key that is not current leaves the container and the current view as they are.
        if (currentKey == stateViewKey) {
            currentKey = null
            hideStateLayout()
        }
    }

    override fun showLoadingView() = showStateView(Constants.LOADING)

    override fun hideLoadingView() = hideStateView(Constants.LOADING)

    override fun showEmptyView() = showStateView(Constants.EMPTY)

    override fun showErrorView() = showStateView(Constants.ERROR)

    override fun showNetWorkErrorView() = showStateView(Constants.NETWORK_ERROR)

    override fun showContentView() {
        currentKey?.let { hideStateView(it) }
        // Hides the container even when no key is current.
        hideStateLayout()
    }
}
