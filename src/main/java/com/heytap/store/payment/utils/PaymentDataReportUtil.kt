/*
 * Builds tracking payloads for the checkout flow. Each report function fills a new JSONObject with
 * order, payment or page fields, wraps it in an EventData and reports it under a fixed event name
 * through the tracker returned by getTrackProxy(0). When that proxy is null the event is dropped
 * without error, and the payload is logged under the payTest tag only when UrlConfig.DEBUG is set.
 * reportPayResult also pulls product context from a routed IProductService and shared statistics
 * values. setLatestPayOrderTime writes a user profile property instead of an event.
 */
package com.heytap.store.payment.utils

import android.text.TextUtils
import android.util.Log
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.payment.api.PayParams
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.track.EventData
import com.heytap.store.product.service.IProductService
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reports storeapp_module_clk with the clicked element name stored under the module key.
 */
fun reportElementClick(elementName: String) {
    val mObject = JSONObject()
    mObject.put("module", elementName)
    val eventData = EventData<Any>()
    eventData.data = mObject
    if (UrlConfig.DEBUG) Log.d("payTest", "storeapp_module_clk:" + GsonUtils.toJson(mObject))
    HTStoreFacade.getInstance().getTrackProxy(0)?.report("storeapp_module_clk", eventData)
}

/**
 * Reports storeapp_ad_clk carrying the module plus the ad id and name.
 */
fun reportAdClick(module: String, adId: String, adName: String) {
    val mObject = JSONObject()
    mObject.put("module", module)
    mObject.put("adId", adId)
    mObject.put("adName", adName)
    if (UrlConfig.DEBUG) Log.d("payTest", "AD_CLK:" + GsonUtils.toJson(mObject))
    val eventData = EventData<Any>()
    eventData.data = mObject
    HTStoreFacade.getInstance().getTrackProxy(0)?.report("storeapp_ad_clk", eventData)
}

/**
 * Reports cashregister. pay_amount is sent as its string form here, while the other reports put
 * the amount value itself, and pay_tool takes the payNames text as given.
 */
fun reportDefaultPay(payParams: PayParams, pageLoadTime: Long, payNames: String) {
    val mObject = JSONObject()
    mObject.put("order_ID", payParams.serial)
    mObject.put("pay_amount", payParams.amount.toString())
    mObject.put("pay_tool", payNames)
    mObject.put("page_load_time", pageLoadTime)
    if (UrlConfig.DEBUG) Log.d("payTest", "cashregister:" + GsonUtils.toJson(mObject))
    val eventData = EventData<Any>()
    eventData.data = mObject
    HTStoreFacade.getInstance().getTrackProxy(0)?.report("cashregister", eventData)
}

/**
 * Reports cashregisterclick. The pay method is sent as the alias from Util.getPayAliasName, and
 * the installment is put whether or not it is empty, unlike in reportPayResult.
 */
fun reportpayButtonClick(payParams: PayParams) {
    val mObject = JSONObject()
    mObject.put("order_ID", payParams.serial)
    mObject.put("pay_amount", payParams.amount)
    mObject.put("pay_method", Util.getPayAliasName(payParams.payMethod))
    mObject.put("pay_detail", payParams.installment)
    if (UrlConfig.DEBUG) Log.d("payTest", "cashregisterclick:" + GsonUtils.toJson(mObject))
    val eventData = EventData<Any>()
    eventData.data = mObject
    HTStoreFacade.getInstance().getTrackProxy(0)?.report("cashregisterclick", eventData)
}

/**
 * Reports payresult with a result text chosen by the caller; for example, WechatPay passes errCode
 * -2 as success false with 用户取消.
 */
fun reportPayResult(payParams: PayParams, success: Boolean, result: String) {
    val mObject = JSONObject()
    mObject.put("order_ID", payParams.serial)
    mObject.put("order_ID", payParams.serial)
    mObject.put("pay_amount", payParams.amount)
    mObject.put("pay_method", Util.getPayAliasName(payParams.payMethod))
    mObject.put("result_detail", result)
    mObject.put("is_success", success.toString())
    // pay_detail is added only for a non-empty installment.
    if (!TextUtils.isEmpty(payParams.installment)) {
        mObject.put("pay_detail", payParams.installment)
    }
    // When no IProductService is routed, the five product fields are left out rather than sent
    // empty.
    val productService: IProductService? = HTAliasRouter.getInstance().getService(IProductService::class.java)
    if (productService != null) {
        mObject.put("search_id", productService.getSearchId())
        mObject.put("first_category", productService.getFirstCategory())
        mObject.put("second_category", productService.getSecondCategory())
        mObject.put("product_ID_SPU", productService.getProductIdSpu())
        mObject.put("product_ID", productService.getProductId())
    }
    // transparent and experiment_id are included only when non-empty.
    if (!TextUtils.isEmpty(SensorsBean.transparent)) mObject.put("transparent", SensorsBean.transparent)
    if (!TextUtils.isEmpty(StatisticsUtil.getExperimentId())) mObject.put("experiment_id", StatisticsUtil.experimentId)
    if (UrlConfig.DEBUG) Log.d("payTest", "payresult:" + GsonUtils.toJson(mObject))
    val eventData = EventData<Any>()
    eventData.data = mObject
    HTStoreFacade.getInstance().getTrackProxy(0)?.report("payresult", eventData)
}

/**
 * Reports paysuccesspage for an order, with is_success fixed to the string true and a fixed
 * success text.
 */
fun reportPaySuccess(order: String, amount: Double) {
    val mObject = JSONObject()
    mObject.put("order_ID", order)
    mObject.put("is_success", "true")
    mObject.put("pay_amount", amount)
    mObject.put("result_detail", "支付成功")
    val eventData = EventData<Any>()
    eventData.data = mObject
    HTStoreFacade.getInstance().getTrackProxy(0)?.report("paysuccesspage", eventData)
}

/**
 * Reports PageViewScreen with page_view_type set to leave and the given stay time.
 */
fun reportPageView(pageStayTime: Long) {
    val mObject = JSONObject()
    mObject.put("page_view_type", "leave")
    mObject.put("page_stay_time", pageStayTime)
    val eventData = EventData<Any>()
    eventData.data = mObject
    HTStoreFacade.getInstance().getTrackProxy(0)?.report("PageViewScreen", eventData)
}

/**
 * Stores the current local time, formatted with the default locale, as the lastestPayOrderTime
 * profile property through StatisticsUtil.profileSet. WechatPay calls it only after a successful
 * payment.
 */
fun setLatestPayOrderTime() {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val current = Date()
    val mObject = JSONObject()
    mObject.put("lastestPayOrderTime", format.format(current))
    StatisticsUtil.profileSet(mObject)
}
