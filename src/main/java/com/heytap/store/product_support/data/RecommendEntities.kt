package com.heytap.store.product_support.data

/** A recommend module with one list. */
data class SingleRecommendEntity(
    val tabData: RecommendTabEntity,
    val reportData: RecommendReportData
)

/** A recommend module with tabs, each its own list; selectPosition is the tab shown first. */
data class MultiRecommendEntity(
    val viewPagerId: Int,
    val tabs: List<RecommendTabEntity>,
    val selectPosition: Int,
    val reportData: RecommendReportData
)
