/*
 * Holds one integer value, fake, as an immutable data class.
 */
package com.heytap.store.homemodule.adapter.viewholder

data class HomeRecycleAccessoriesData(val fake: Int)
