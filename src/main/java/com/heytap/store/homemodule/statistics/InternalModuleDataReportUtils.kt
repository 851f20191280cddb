/*
 * Records analytics for home-module items in two ways. The click functions fill a fresh
 * SensorsBean with the module name, position, ids and recommendation fields taken from goodsForm,
 * then send it as the "storeapp_ad_clk" event through StatisticsUtil. The expose functions instead
 * fill a HomeExposureJson and hand it, bound to the item's view, to
 * StoreExposureUtils.attachHomePageExposure. In the click path, the recommendation values are also
 * written into SensorsBean's companion state before attachCommonValue is called on the instance,
 * so that order must be kept.
 */
package com.heytap.store.homemodule.statistics

import android.content.Context
import android.view.View
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.homemodule.data.HomeItemDetail

/**
 * 内部接口请求的数据上报
 */
fun clickDataReport(
    context: Context,
    position: Int,
    tabName: String,
    moduleName: String,
    id: String = "",
    pageId: String = "",
    infoBean: HomeItemDetail,
    list: List<Pair<String, String?>>?
) {
    // A new bean is built for every click, so no values carry over from an earlier report.
    val sensorsBean = SensorsBean()
    sensorsBean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, moduleName))
    sensorsBean.setValue("adPosition", position.toString())
    sensorsBean.setValue("page_id", pageId)
    sensorsBean.setValue("module_code", id)
    // adId and adName are set only for goodsCardType 1; other card types send neither key.
    if (infoBean.goodsCardType == 1) {
        sensorsBean.setValue("adId", infoBean.goodsForm?.skuId?.toString() ?: "")
        sensorsBean.setValue("adName", infoBean.title)
    }
    // With a null goodsForm, every recommendation key below is skipped and only the fixed keys and
    // the extra pairs are sent.
    infoBean.goodsForm?.run {
        // These assignments go to companion-level state shared by all SensorsBean instances, not
        // to this bean; they run before attachCommonValue below.
        SensorsBean.run {
            transparent = getTransparent()
            updateRecommendCommonValue(
                    sectionId,
                    sceneId,
                    expId,
                    strategyId,
                    retrieveId,
                    logId
            )
        }
        sensorsBean.setValue("transparent", getTransparent())
        // A skuId of -1 becomes item_id "9999" with item_type "others"; for example, skuId 1234
        // gives "1234" and "goods".
        sensorsBean.setValue("item_id", if (skuId != -1) skuId.toString() else "9999")
        sensorsBean.setValue("item_type", if (skuId != -1) "goods" else "others")
        sensorsBean.attachCommonValue()
        sensorsBean.setValue("is_recommendation", isRecommendation)
        sensorsBean.setValue("weight", weight)
    }
    // Caller pairs are applied last, after all fixed keys, so a pair whose key was already set is
    // passed to setValue a second time.
    if (list?.isNotEmpty() == true) {
        for (item in list) {
            sensorsBean.setValue(item.first, item.second)
        }
    }
    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
}

/**
 * 内部接口请求的数据上报
 */
fun clickGoodsDataReport(
    context: Context,
    infoBean: HomeItemDetail?,
    tabName: String,
    moduleName: String,
    productClassId: String
) {
    // A null infoBean sends no event at all.
    infoBean?.run {
        val sensorsBean = SensorsBean()
        sensorsBean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, moduleName))
        sensorsBean.setValue("module_code", productClassId)
        infoBean.goodsForm?.let {
            SensorsBean.run {
                transparent = it.getTransparent()
                updateRecommendCommonValue(
                        it.sectionId,
                        it.sceneId,
                        it.expId,
                        it.strategyId,
                        it.retrieveId,
                        it.logId
                )
            }
            sensorsBean.setValue("transparent", it.getTransparent())
            sensorsBean.setValue("item_id", if (it.skuId != -1) it.skuId.toString() else "9999")
            sensorsBean.setValue("item_type", if (it.skuId != -1) "goods" else "others")
            sensorsBean.setValue("is_recommendation", it.isRecommendation)
            sensorsBean.setValue("weight", it.weight)
            sensorsBean.attachCommonValue()
        }
        // toolid is always the fixed "0000" here, the same value the expose functions use.
        sensorsBean.setValue("toolid", "0000")
        sensorsBean.setValue("adId", infoBean.goodsForm?.skuId.toString())
        sensorsBean.setValue("adName", infoBean.title)
        sensorsBean.setValue("adPosition", infoBean.position.toString())
        sensorsBean.setValue("addetail", StoreExposureUtils.getAdDetail(infoBean))
        sensorsBean.setValue("attach2", infoBean.link)
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
    }
}

/**
 * 内部接口埋点数据上报
 */
fun exposeDataReport(infoBean: HomeItemDetail, view: View, position: Int, tabName: String, moduleName: String, id: String = "") {
    // Unlike the overloads below, this one sets no pageId and no extra fields.
    val data = HomeExposureJson()
    data.module = StoreExposureUtils.getModuleName(view.context, tabName, moduleName)
    data.toolid = "0000"
    data.adPosition = position.toString()
    data.adId = infoBean.goodsForm?.skuId?.toString() ?: ""
    data.adName = infoBean.title
    data.module_code = id
    StoreExposureUtils.attachHomePageExposure(view, data, null)
}

/**
 * 内部接口埋点数据上报
 * @param pageId String 页面 id 用于标识唯一性
 */
fun exposeDataReport(
    infoBean: HomeItemDetail,
    view: View,
    position: Int,
    tabName: String,
    moduleName: String,
    id: String = "",
    pageId: String = "",
    others: List<Pair<String, String>>
) {
    val data = HomeExposureJson()
    data.module = StoreExposureUtils.getModuleName(view.context, tabName, moduleName)
    data.toolid = "0000"
    data.adPosition = position.toString()
    data.adId = infoBean.goodsForm?.skuId?.toString() ?: ""
    data.adName = infoBean.title
    data.module_code = id
    // An empty pageId leaves data.pageId at whatever HomeExposureJson starts with.
    if (pageId.isNotEmpty()) {
        data.pageId = pageId
    }
    if (others.isNotEmpty()) {
        data.others = others
    }
    StoreExposureUtils.attachHomePageExposure(view, data, null)
}


/**
 * 内部接口埋点数据上报
 * 首页推荐列表 有商品的 埋点数据起写
 * @param pageId String 页面 id 用于标识唯一性
 */
fun exposeDataReportForRecommend(
    infoBean: HomeItemDetail,
    view: View,
    position: Int,
    tabName: String,
    moduleName: String,
    id: String = "",
    pageId: String = "",
    others: List<Pair<String, String?>>?=null
) {
    val data = HomeExposureJson()
    data.module = StoreExposureUtils.getModuleName(view.context, tabName, moduleName)
    data.toolid = "0000"
    data.adPosition = position.toString()
    data.adId = infoBean.goodsForm?.skuId?.toString() ?: ""
    data.adName = infoBean.title
    data.module_code = id
    if (pageId.isNotEmpty()) {
        data.pageId = pageId
    }
    // Null or empty extras are skipped; only a non-empty list replaces data.others.
    if (others?.isNotEmpty() == true) {
        data.others = others
    }
    val goodsForm = infoBean.goodsForm
    // Recommendation fields are filled only when goodsForm exists, using the same -1 to "9999"
    // rule as the click reports.
    goodsForm?.let {
        data.transParent = goodsForm.getTransparent()
        data.item_id = if (goodsForm.skuId != -1) goodsForm.skuId.toString() else "9999"
        data.item_type = if (goodsForm.skuId != -1) "goods" else "others"
        it.weight?.run {
            // If the weight conversion throws, the exception is swallowed and data.weight keeps
            // its prior value, so exposure is still attached.
            try {
                data.weight = toInt()
            } catch (e: Exception) {
            }
        }
        data.section_id = goodsForm.sectionId
        data.scene_id = goodsForm.sceneId
        data.exp_id = goodsForm.expId
        data.strategy_id = goodsForm.strategyId
        data.retrieve_id = goodsForm.retrieveId
        data.log_id = goodsForm.logId
        data.is_recommendation = goodsForm.isRecommendation
    }
    StoreExposureUtils.attachHomePageExposure(view, data, null)
}
