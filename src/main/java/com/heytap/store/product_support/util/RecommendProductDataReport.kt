/*
 * Builds Sensors analytics events for recommended product cards. recommendAdClick sends a click
 * event through StatisticsUtil, and recommendExposure sends an exposure event through the given
 * ExposureConstraintLayout. Both fill the same module, ad and item fields from the card and
 * RecommendReportData, then add shared common values with attachCommonValue.
 */
package com.heytap.store.product_support.util

import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.widget.ExposureConstraintLayout

fun recommendAdClick(
    position: String,
    data: RecommendProductCardInfoBean,
    reportData: RecommendReportData,
    title: String = ""
) {
    val sb = SensorsBean()

    // Either folds the title into the module as "moduleName-title", which leaves a trailing dash
    // when the title is empty, or sends the title as a separate key only when it is non-empty.
    if (reportData.isTitleAttachModuleName) {
        sb.setValue("module", "${reportData.moduleName}-$title")
    } else {
        sb.setValue("module", reportData.moduleName)
        if (title.isNotEmpty()) {
            sb.setValue("title", title)
        }
    }

    sb.setValue("toolid", "00000")
    sb.setValue("adPosition", position)
    sb.setValue("adName", data.title)
    sb.setValue("adId", data.skuId.toString())
    sb.setValue("item_id", data.skuId.toString())
    sb.setValue("weight", data.weight)
    sb.setValue("item_type", "goods")
    sb.setValue("is_recommendation", data.isRecommendation)

    // Runs before attachCommonValue, so the shared recommendation values are updated with this
    // card's ids first.
    SensorsBean.updateRecommendCommonValue(
        reportData.sectionId,
        data.sceneId, data.expId, data.strategyId, data.retrieveId, data.logId
    )
    sb.attachCommonValue()

    sb.setValue("transparent", data.transparent)
    sb.setValue("attach", reportData.attach)
    sb.setValue("attach2", reportData.attach2)

    if (reportData.adDetail.isNotEmpty()) {
        sb.setValue("addetail", reportData.adDetail)
    }

    // Unlike the exposure event, module_code is sent here only when non-empty.
    if (reportData.moduleCode.isNotEmpty()) {
        sb.setValue("module_code", reportData.moduleCode)
    }

    if (reportData.omsId.isNotEmpty()) {
        sb.setValue("code", reportData.omsId)
    }

    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sb)
}

fun recommendExposure(
    layout: ExposureConstraintLayout?,
    position: String,
    data: RecommendProductCardInfoBean,
    reportData: RecommendReportData,
    title: String = ""
) {
    val sb = SensorsBean()

    if (reportData.isTitleAttachModuleName) {
        sb.setValue("module", "${reportData.moduleName}-$title")
    } else {
        sb.setValue("module", reportData.moduleName)
        if (title.isNotEmpty()) {
            sb.setValue("title", title)
        }
    }

    sb.setValue("toolid", "0000")
    sb.setValue("adPosition", position)
    sb.setValue("adName", data.title)
    sb.setValue("adId", data.skuId.toString())
    sb.setValue("item_id", data.skuId.toString())
    sb.setValue("weight", data.weight)
    sb.setValue("item_type", "goods")
    sb.setValue("is_recommendation", data.isRecommendation)

    // True when transparent is null or empty, because a null ?.isEmpty() gives null, which is not
    // false. Only then are the individual recommendation ids written as separate keys.
    if (data.transparent?.isEmpty() != false) {
        sb.setValue("section_id", reportData.sectionId)
        sb.setValue("scene_id", data.sceneId)
        sb.setValue("exp_id", data.expId)
        sb.setValue("strategy_id", data.strategyId)
        sb.setValue("retrieve_id", data.retrieveId)
    }

    sb.attachCommonValue()

    // Set after attachCommonValue, so this section id is the last value written for the key,
    // whatever the common values hold.
    sb.setValue("section_id", reportData.sectionId)
    sb.setValue("transparent", data.transparent)
    sb.setValue("log_id", data.logId)
    sb.setValue("attach", reportData.attach)
    sb.setValue("attach2", reportData.attach2)

    if (reportData.adDetail.isNotEmpty()) {
        sb.setValue("addetail", reportData.adDetail)
    }

    sb.setValue("module_code", reportData.moduleCode)

    if (reportData.omsId.isNotEmpty()) {
        sb.setValue("code", reportData.omsId)
    }

    // With no layout, the exposure event is not sent at all.
    if (layout != null) {
        layout.sensorsStatistics("storeapp_ad_exp", sb)
    }
}
