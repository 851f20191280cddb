/*
 * Builds home-module analytics events and hands them to the shared exposure and sensors utilities.
 * bindExposure attaches an ad-exposure payload and a separate common-properties payload to a view.
 * statisticAdClick and statisticGetCoupon fill a SensorsBean and send it under a fixed event name.
 * getStatisticsPosition formats a position index as text.
 */
package com.heytap.store.homemodule.statistics

import android.view.View
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorCommonPropertyJson
import com.heytap.store.base.core.util.statistics.bean.SensorsBean

private const val COMMON_PROPERTIES = "common_properties"

fun bindExposure(
    view: View,
    pageId: String? = "",
    module : String,
    moduleCode : String,
    adPosition: String = "",
    adId : String = "",
    adName: String = "",
    page_url: String = ""
) {
    val json = HomeExposureJson()
    // A null pageId is stored as an empty string rather than null.
    json.pageId = pageId ?: ""
    json.module=module
    json.module_code=moduleCode
    json.adPosition=adPosition
    json.adId=adId
    json.adName=adName
    json.page_url=page_url
    val exposureJson = json.homeExposureJson
    ExposureUtil.attachExposure(
        view,
        Exposure("storeapp_ad_exp", exposureJson)
    )
    val commonPropertyJson = SensorCommonPropertyJson().sensorCommonProperty
    // The common properties go onto the same view as a second attachment under the
    // common_properties key, apart from the storeapp_ad_exp event.
    ExposureUtil.attachCommonProperties(
        view,
        Exposure(COMMON_PROPERTIES, commonPropertyJson)
    )

}

fun statisticAdClick(
    pageId: String? = "",
    module: String,
    moduleCode: String,
    adPosition: String,
    adId: String? = "",
    adName: String? = "",
    attach: String? = "",
    attach2: String? = "",
    couponId: String? = "",
    page_url: String? = ""
) {
    val sensorsBean = SensorsBean().apply {
        setValue("page_id",pageId)//来源页
        setValue("module",module)//模块名称
        setValue("module_code",moduleCode)//模块编号
        setValue("adPosition",adPosition)//广告位置
        setValue("adId",adId)//id
        setValue("adName",adName)//广告名称
        setValue("attach",attach)
        setValue("attach2",attach2)
        // Coupon ID and page URL are added only when non-blank, while the fields above are set
        // even when null or empty.
        if(!couponId.isNullOrBlank())setValue("coupon_ID",couponId)
        if(!page_url.isNullOrBlank())setValue("page_url",page_url)
    }
    StatisticsUtil.sensorsStatistics("storeapp_ad_clk",sensorsBean)
}

fun statisticGetCoupon(
    couponSource: String,
    couponId: String
) {
    val sensorsBean = SensorsBean().apply {
        setValue("coupon_source",couponSource)
        setValue("coupon_ID",couponId)
    }
    StatisticsUtil.sensorsStatistics("coupon_get",sensorsBean)
}

fun getStatisticsPosition(pos : Int):String{
    // Values up to 9 get a leading zero, so 3 becomes "03" while 12 stays "12".
    return if(pos<=9){
        "0${pos}"
    }else{
        "$pos"
    }
}
