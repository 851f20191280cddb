package com.heytap.store.product_support.data

import java.io.Serializable

/**
 * What the click and exposure reports of a recommend list carry: the module name and section,
 * the module code ([data]) and the extra attach fields.
 */
data class RecommendReportData(
    val moduleName: String,
    val sectionId: String = "",
    val data: String? = null,
    val attach: String = "",
    val attach2: String = "",
    val adDetail: String = "",
    val omsId: String = "",
    val isTitleAttachModuleName: Boolean = false
) : Serializable {
    val moduleCode: String get() = data ?: ""
}
