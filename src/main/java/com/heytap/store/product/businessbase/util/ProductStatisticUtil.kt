/*
 * Reports click and exposure tracking events for a brand section. Each event fills a SensorsBean
 * with module, ad position, keyword and search id. statisticsImpl then wraps the bean's JSON in an
 * EventData and reports it under the event key. Null receivers report nothing.
 */
package com.heytap.store.product.businessbase.util

import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.platform.track.EventData
import com.heytap.store.product.businessbase.data.BrandData

fun BrandData?.statisticBrandClick(isBrandSection: Boolean) {
    if (this == null) return
    // In the section case, the attach value depends on isVideoAvailable(): 视频 or 图片. Otherwise it
    // is always 专区.
    val attach: String = when (isBrandSection) {
        true -> {
            if (isVideoAvailable()) "视频" else "图片"
        }
        else -> {
            "专区"
        }
    }
    SensorsBean().apply {
        setValue("module", "搜索-品牌专区")
        setValue("adPosition", "-1")
        setValue("adId", "-1")
        setValue("adName", keyWord)
        setValue("search_id", searchId)
        setValue("attach", attach)
        statisticsImpl(this, "storeapp_ad_clk")
    }
}

private fun statisticsImpl(data: SensorsBean, key: String) {
    val eventData = EventData<Any>().apply {
        setData(data.jsonObject)
    }
    // If track proxy 0 is null, the event is dropped without notice.
    HTStoreFacade.getInstance().getTrackProxy(0)?.report(key, eventData)
}

/**
 * Unlike the click event, exposure omits adId and attach and adds the experiment id.
 */
fun BrandData?.uploadBrandExposureData() {
    if (this == null) return
    SensorsBean().apply {
        setValue("module", "搜索-品牌专区")
        setValue("adPosition", "-1")
        setValue("adName", keyWord)
        setValue("search_id", searchId)
        setValue("experiment_id", StatisticsUtil.getExperimentId())
        statisticsImpl(this, "storeapp_ad_exp")
    }
}
