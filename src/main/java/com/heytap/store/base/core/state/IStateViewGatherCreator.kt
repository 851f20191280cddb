/*
 * Registration contract for StateViewService creators: one method takes an arbitrary string key,
 * the other four cover fixed state kinds.
 */
package com.heytap.store.base.core.state

interface IStateViewGatherCreator {
    fun addCreator(key: String,creator: StateViewService)
    fun addEmptyViewCreator(creator: StateViewService)
    fun addErrorViewCreator(creator: StateViewService)
    fun addLoadingViewCreator(creator: StateViewService)
    fun addNetworkErrorViewCreator(creator: StateViewService)
}
