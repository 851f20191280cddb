package com.heytap.store.homemodule.adapter.viewholder

private const val TAG = "HomePagingNavigationPadHolder"

// 记录是否点击过bubble labelId -> click timestamp: clickedIcon in HomePagingNavigationHolder.kt
