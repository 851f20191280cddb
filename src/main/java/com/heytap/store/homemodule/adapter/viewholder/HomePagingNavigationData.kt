package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Point
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo

/**
 * One page of the paging navigation module: a row x col grid of icons.
 */
data class HomePagingNavigationData(
    val row: Int,
    val col: Int,
    val itemSize: Point?,
    val currPage: Int,
    val details: List<HomeItemDetail>,
    val headerInfo: HomeItemHeaderInfo?,
    val moduleCode: String,
    val statisticTitle: String
)
