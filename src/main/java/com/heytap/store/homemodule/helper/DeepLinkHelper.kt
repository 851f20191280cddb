package com.heytap.store.homemodule.helper

import com.heytap.store.homemodule.data.HomeTabItemBean

/**
 * Remembers a request to open one of the home root tabs (by position, or by the tab's link or
 * name) and carries it out once the tabs are loaded.
 *
 * @param selectTab moves the pager and tab strip to an index
 * @param isTabReady whether the tabs are loaded
 * @param tabs the loaded tabs
 */
class DeepLinkHelper(
    private val selectTab: (Int) -> Unit,
    private val isTabReady: () -> Boolean,
    private val tabs: () -> List<HomeTabItemBean>
) {
    private var pendingIndex = -1
    private var pendingKey: String? = null

    /** Asks for a tab; it opens now if the tabs are loaded, else on the next executePendingDeepLink. */
    fun setPendingDeepLink(index: Int, tabKey: String?) {
        pendingIndex = index
        pendingKey = tabKey
        executePendingDeepLink()
    }

    fun executePendingDeepLink() {
        if (pendingIndex < 0 && pendingKey.isNullOrEmpty()) return
        if (!isTabReady()) return
        val list = tabs()
        val key = pendingKey
        val index = if (!key.isNullOrEmpty()) {
            list.indexOfFirst { it.link == key || it.name == key }.takeIf { it >= 0 } ?: pendingIndex
        } else {
            pendingIndex
        }
        pendingIndex = -1
        pendingKey = null
        if (index in list.indices) selectTab(index)
    }
}
