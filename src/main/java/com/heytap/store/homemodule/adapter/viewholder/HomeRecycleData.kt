/*
 * Carries one flag, useAccessories, which defaults to false, as immutable data.
 */
package com.heytap.store.homemodule.adapter.viewholder

data class HomeRecycleData(
    val useAccessories: Boolean = false,
)
