/*
 * Reports a coupon-claim analytics event: couponGet fills a SensorsBean with fixed panel and
 * button labels, the given coupon name and id, the app's STORE_CHANNEL metadata, three flags from
 * ProductDetailDataReport and the experiment id, then sends it as coupon_get.
 */
package com.heytap.store.product.productdetail.utils.exposure

import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport

object GetCouponExposureUtils {
    /**
     * 点击领券
     */
    fun couponGet(couponName: String, couponId: String) {
        val bean = SensorsBean()
        bean.setValue("coupon_source", "商详优惠面板")
        bean.setValue("coupon_name", couponName)
        bean.setValue("coupon_ID", couponId)
        bean.setValue("coupon_status", "新领取")
        bean.setValue("coupon_type", "优惠券")
        bean.setValue("button_name", "优惠券领取")
        bean.setValue("source_type", "501")
        bean.setValue("us", "shangxiang")
        bean.setValue("s_channel", DeviceInfoUtil.getAppMetaData(ContextGetterUtils.getApp(), "STORE_CHANNEL"))
        // These flags are read from ProductDetailDataReport at call time, so they carry whatever
        // it holds when the claim is clicked.
        bean.setValue("is_account_coupon", ProductDetailDataReport.isAccountCoupon)
        bean.setValue("is_account_coupon_hit", ProductDetailDataReport.isAccountCouponHit)
        bean.setValue("is_coupon", ProductDetailDataReport.isCoupon)
        bean.setValue("experiment_id", StatisticsUtil.getExperimentId())

        StatisticsUtil.sensorsStatistics("coupon_get", bean)
    }
}
