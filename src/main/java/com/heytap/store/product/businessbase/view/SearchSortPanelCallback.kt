/*
 * Reports sort changes and filter button clicks from the search sort panel.
 */
package com.heytap.store.product.businessbase.view

interface SearchSortPanelCallback {
    fun onSortStateChanged(sortState: SortState)
    fun onFilterButtonClicked()
}
