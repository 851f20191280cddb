/*
 * Builds Sensors analytics events for the lite product detail page: product-page clicks,
 * reservation clicks, and a product-page exposure attached to a view. Click and reservation events
 * are filled into a SensorsBean and reported through statisticsImpl. The exposure is handed to
 * ExposureUtil instead. The shared trackData supplies recommendation ids and the transparent
 * value. gotoDetailPageClick first pushes trackData into SensorsBean's common values through
 * updateRecommendCommonValue, then builds its click event.
 */
package com.heytap.store.product.productlite.util

import android.text.TextUtils
import android.view.View
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.track.EventData
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.productlite.data.TrackData
import com.heytap.store.product.service.IProductService

object ProductLiteStatisticsUtils {
    const val PRODUCT_PAGE_CLICK = "ProductPageClick"
    //预约埋点
    const val RESERVE_CLICK = "ReserveClick"
    /**
     * Shared mutable state set from outside; productPageClick, updateRecommendCommonValue and
     * attchLiteExposure read it, and while it is null their recommendation and transparent fields
     * are skipped or left empty.
     */
    var trackData: TrackData? = null

    @JvmStatic
    private fun getColor(productForm: GoodsDetailForm?): String {
        // Converts the attributes to skus, keeps the sku whose id equals goodsSkuId as a string,
        // and returns the value of its first attribute keyed "颜色"; it returns "" when the form or
        // attributes are null, no sku matches, or no attribute has that key.
        val attributes = productForm?.attributes ?: return ""
        val skuId = productForm.goodsSkuId?.toString() ?: ""
        val skus = SkuConvertUtil.attributesToSku(attributes).filter { it.id == skuId }
        return if (skus.isEmpty()) "" else skus[0].attributes.filter { it.key == "颜色" }
            .run { if (this.isNotEmpty()) this[0].value else "" }
    }

    @JvmStatic
    private fun getConfig(productForm: GoodsDetailForm?): String {
        // Same lookup as getColor, but reads the attribute keyed "配置".
        val attributes = productForm?.attributes ?: return ""
        val skuId = productForm.goodsSkuId?.toString() ?: ""
        val skus = SkuConvertUtil.attributesToSku(attributes).filter { it.id == skuId }
        return if (skus.isEmpty()) "" else skus[0].attributes.filter { it.key == "配置" }
            .run { if (this.isNotEmpty()) this[0].value else "" }
    }

    private fun getPromotionType(productForm: GoodsDetailForm?): String {
        if (productForm == null) return ""
        // The first non-null activity in this order wins, so a form with both reduce and flashSale
        // yields "立减"; with no activity it is "无".
        var promotionType = when {
            productForm.activity?.reduce != null -> "立减"
            productForm.activity?.deposit != null -> "定金预售"
            productForm.activity?.flashSale != null -> "秒杀"
            productForm.activity?.crowdFunding != null -> "众筹"
            productForm.activity?.pingou != null -> "拼团"
            else -> "无"
        }
        // A rebate id appends a suffix after a comma, e.g. "秒杀" becomes "秒杀,推荐返利".
        if (productForm.referer?.rebateId != null) {
            promotionType = "$promotionType,推荐返利"
        }
        return promotionType
    }

    /**
     * productForm is preferred and productTemp is the fallback; if both are null nothing is
     * reported.
     */
    private fun productPageClick(
        module: String?,
        attach: String?,
        attach2: String?,
        shopName: String,
        productCategory: String = "商详页",
        productForm: GoodsDetailForm? = null,
        productTemp: GoodsDetailForm?
    ) {
        try {
            val bean = SensorsBean()
            val product = productForm ?: productTemp
            if (null != product) {
                bean.setValue("product_ID_SPU", product.goodsSpuId?.toString() ?: "")
                bean.setValue("product_ID", product.goodsSkuId?.toString() ?: "")
                bean.setValue("first_category", product.goodsTopCategoryName ?: "")
                bean.setValue("second_category", product.goodsCategoryName ?: "")
                bean.setValue("heytap_discount",
                    product.activity?.heytap?.heytapDiscountPercent?.toString() ?: "")
                bean.setValue("membership_level", product.activity?.heytap?.vipCode ?: "")
                bean.setValue("heytap_discount_amount",
                    product.activity?.heytap?.heytapDiscountAmount?.toString() ?: "")
                // True exactly when a discount percent exists, whatever the amount field holds.
                bean.setValue("is_heytap_discount",
                    product.activity?.heytap?.heytapDiscountPercent != null)
                bean.setValue("is_coupon", product.haveCoupon == true)
                bean.setValue("is_account_coupon", product.accountCoupon == true)
                bean.setValue("is_account_coupon_hit", product.accountCouponHit == true)
                bean.setValue("module", module)
                bean.setValue("attach", attach)
                bean.setValue("attach2", attach2)
                bean.setValue("toolid", "00000000")
                bean.setValue("productpage_category", productCategory)
                trackData?.let {
                    // Recommendation ids are written only when transparent is empty, while
                    // transparent itself is written whenever trackData is non-null.
                    if (TextUtils.isEmpty(it.transparent)) {
                        bean.setValue("section_id", it.sectionId)
                        bean.setValue("scene_id", it.sceneId)
                        bean.setValue("exp_id", it.expId)
                        bean.setValue("strategy_id", it.strategyId)
                        bean.setValue("retrieve_id", it.retrieveId)
                    }
                    bean.setValue("transparent", it.transparent)
                }
                // shop_name is left out when empty; the public overload always passes "", so it
                // never sets this field.
                if (shopName.isNotEmpty()) {
                    bean.setValue("shop_name", shopName)
                }

                // Gets the search id from the product service through the router, falling back to
                // "" when no service is returned.
                val searchId = HTAliasRouter.getInstance().getService(IProductService::class.java)?.getSearchId() ?: ""
                bean.setValue("search_id", searchId)

                // Common values are attached after all event-specific fields, just before
                // reporting.
                bean.attachCommonValue()
                statisticsImpl(bean, PRODUCT_PAGE_CLICK)
            }
        }catch (e : Exception) {}
    }

    /**
     * Copies trackData's recommendation ids, log id and transparent value into SensorsBean's
     * shared values; it does nothing while trackData is null.
     */
    fun updateRecommendCommonValue() {
        //商品详情埋点
        trackData?.let {
            SensorsBean.updateRecommendCommonValue(
                it.sectionId,
                it.sceneId,
                it.expId,
                it.strategyId,
                it.retrieveId,
                it.logId
            )

            // 更新透传值
           SensorsBean.setTransparent(it.transparent)
        }
    }

    /**
     * Every product field falls back to "" when productForm is null; unlike productPageClick, the
     * reporting here is not wrapped in a try block.
     */
    fun reserveClick(
        reserveType: String,
        productForm: GoodsDetailForm?
    ) {
        val bean = SensorsBean()
        bean.setValue("module", "商品")
        bean.setValue("product_ID", productForm?.goodsSkuId?.toString() ?: "")
        bean.setValue("product_ID_SPU", productForm?.goodsSpuId?.toString() ?: "")
        bean.setValue("first_category", productForm?.goodsTopCategoryName ?: "")
        bean.setValue("second_category", productForm?.goodsCategoryName ?: "")
        bean.setValue("reserve_type", reserveType)
        bean.setValue("reserve_place", "微商详")
        statisticsImpl(bean, RESERVE_CLICK)
    }

    /**
     * Wraps the bean's JSON in EventData and reports it under eventName; if getTrackProxy returns
     * null, the event is dropped.
     */
    private fun statisticsImpl(bean: SensorsBean, eventName: String) {
        val params = EventData<Any>()
        params.data = bean.jsonObject
        HTStoreFacade.getInstance().getTrackProxy(0)?.report(eventName, params)
    }

    /**
     * Does nothing for a null form; otherwise it builds a "viewProductPage" exposure that
     * ExposureUtil attaches to the view.
     */
    fun attchLiteExposure(view: View, productForm: GoodsDetailForm?) {
        if (productForm == null) {
            return
        }
        val sensorsBean = SensorsBean()
        sensorsBean.setValue("productpage_category", "微商详")
        // track_id is the current epoch milliseconds, a literal "+", and the distinct id joined
        // into one string.
        sensorsBean.setValue("track_id", "${System.currentTimeMillis()}+${StatisticsUtil.getDistinctId()}")
        sensorsBean.setValue("product_ID_SPU", productForm.goodsSpuId?.toString() ?: "")
        sensorsBean.setValue("product_ID", productForm.goodsSkuId?.toString() ?: "")
        sensorsBean.setValue("first_category", productForm.goodsTopCategoryName ?: "")
        sensorsBean.setValue("second_category", productForm.goodsCategoryName ?: "")
        // "price" takes priceTag.originalPrice, while "market_price" takes priceTag.price.
        sensorsBean.setValue("price", productForm.priceTag?.originalPrice ?: "")
        sensorsBean.setValue("market_price", productForm.priceTag?.price ?: "")
        sensorsBean.setValue("color", getColor(productForm))
        sensorsBean.setValue("config", getConfig(productForm))
        sensorsBean.setValue("promotion_type", getPromotionType(productForm))
        sensorsBean.setValue("bty_type", productForm.bottomBar?.main?.text ?: "")
        sensorsBean.setValue("product_name", productForm.name ?: "")
        sensorsBean.setValue("transparent", trackData?.transparent ?: "")
        sensorsBean.setValue("is_coupon", productForm.haveCoupon == true)
        sensorsBean.setValue("is_account_coupon", productForm.accountCoupon == true)
        sensorsBean.setValue("is_account_coupon_hit", productForm.accountCouponHit == true)
        val exposure = Exposure("viewProductPage", sensorsBean.jsonObject)
        ExposureUtil.attachExposure(view, exposure)
    }

    /**
     * 商详推荐位点击事件埋点
     */
    @JvmOverloads
    fun gotoDetailPageClick(
        module: String,
        attach: String?,
        attach2: String,
        product_category: String = "商详页",
        productPrams: GoodsDetailForm? = null
    ) {
        // Refreshes the common values first, so the click reported next carries the current
        // trackData.
        updateRecommendCommonValue()
        // productPrams serves as both the preferred form and the fallback.
        productPageClick(module, attach, attach2, product_category, productPrams, productPrams)
    }

    /**
     * 商品详情点击事件埋点
     */
    @JvmOverloads
    fun productPageClick(
        module: String,
        attach: String?,
        attach2: String,
        product_category: String = "商详页",
        productPrams: GoodsDetailForm? = null,
        productTemp: GoodsDetailForm? = null
    ) {
        // Delegates with an empty shopName, so shop_name is never set.
        productPageClick(module, attach, attach2, "", product_category, productPrams, productTemp)
    }
}
