/*
 * Holds the reporting state of the product detail page currently shown and turns it into analytics
 * events. updateReportData copies ids, categories, prices, member discount, coupon flags, SKU
 * color and config, promotion type, the video flag and the search id from a ProductEntity into
 * shared fields. Each event method builds a new SensorsBean from those fields plus its arguments,
 * then sends it through StatisticsUtil or hands it to exposure tracking on a view. The fields are
 * shared object state, so events report whatever the last updateReportData call stored, or the
 * initial empty and false values if it has not run yet. Some keys are copied from SensorsBean's
 * static values such as transparent.
 */
package com.heytap.store.product.productdetail.utils

import android.view.View

import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.productdetail.data.GalleryEntity
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.data.ProductEntity
import com.heytap.store.product.service.ISearchService
import com.heytap.store.product_support.widget.ExposureConstraintLayout

object ProductDetailDataReport {

    const val PAGE_ID:String = "300"

    const val MODULE_ID: String = "17"

    const val PAGE_NAME: String = "商品详情页"

    /**
     * Key used both for membershipLevel (vipCode) and for curMemberLevel; in productPageClick and
     * viewProductPage curMemberLevel is written last, so when it is non-null it is what the event
     * carries.
     */
    const val MEMBERSHIP_LEVEL:String = "membership_level"

    /**
     * Set by updateReportData from goodsTopCategoryName; secondCategory comes from
     * goodsCategoryName.
     */
    var firstCategory:String = ""

    var secondCategory:String = ""

    var originalPrice:String = ""

    var marketPrice:String = ""

    var buyPrice:String = ""

    var price:String = ""

    /**
     * Filled by getAttr from the selected SKU's key1..key5; config is filled the same way.
     */
    var color:String = ""

    var config:String = ""

    /**
     * Built by getPromotionType, for example "秒杀" or "立减,推荐返利"; updateReportData resets it to "无"
     * before rebuilding it.
     */
    var promotionType:String = ""

    var installment:Boolean = false

    /**
     * Read by getDeliveryAttach together with timeType and reported as is_delivery_time; no method
     * in this object assigns it.
     */
    var isDeliveryTime:Int = 0

    /**
     * Nullable; null or the initial -1 matches neither branch of getDeliveryAttach, so no delivery
     * text is produced.
     */
    var timeType:Int? = -1

    /**
     * Reported as share_url by shareClick and shareResult; this object never assigns it.
     */
    var productLink:String = ""

    var spuId:String = ""

    var skuId:String = ""

    var originalSkuId:String = ""

    var heytapDiscount:String = ""

    var membershipLevel:String = ""

    var heytapDiscountAmount:String = ""

    var isHeytapDiscount:Boolean = false

    var isAccountCoupon:Boolean = false

    var isAccountCouponHit:Boolean = false

    var isCoupon:Boolean = false

    var redirect:String = ""

    /**
     * Last entity passed to updateReportData; viewProductPage sends nothing while its
     * productDetailData is null.
     */
    var data:ProductEntity? = null

    var isGalleryHasVideo:Boolean = false //是否有视频

    var isJfConvertProduct:Boolean = false//是否积分换购商品

    var productName:String = ""//商品名称

    /**
     * Set to the same main button text as buttonType; reported as bty_type by the click and
     * exposure events.
     */
    var btyType:String = ""

    /**
     * shareType and shareChannel are reported only by shareResult and are not assigned in this
     * object.
     */
    var shareType:String = ""

    var shareChannel:String = ""

    /**
     * Null means membership_level falls back to membershipLevel in the click and view events, and
     * is left out of the exposure payloads.
     */
    var curMemberLevel:String? = null

    var searchId:String = ""

    /**
     * True when the product's shareData carries a rebateId; shareResult then replaces its page
     * title and share position.
     */
    var hasRefer:Boolean = false

    var page:String = "商详页"

    var buttonType = ""

    /**
     * True when the price tag has a non-empty buyPrice; reported as is_priceduring.
     */
    var isHasBuyPrice = false

    /**
     * Finds which config entry is named "颜色" or "配置" and uses that index to choose the matching
     * key of the current SKU. Example: configs [颜色, 配置] gives colorPosition 0 and configPosition
     * 1, so color = key1 and config = key2. If attributes is null both are cleared; if configs is
     * null or empty the method returns without resetting, so the previous values stay. An index
     * above 4, a missing name or an unmatched SKU yields "". With duplicate names the last index
     * wins.
     */
    private fun getAttr(data: GoodsDetailForm) {
        if(data.attributes == null){
            color = ""
            config = ""
            return
        }
        // Looks up the SKU by the skuId field, so skuId must already be set; updateReportData
        // assigns it before calling this.
        val skuItem = data.attributes?.skuItems?.find { it.skuId == skuId }
        val configSize = data.attributes?.configs?.size
        if (configSize == null || configSize == 0) {
            return
        }
        var colorPosition = -1
        var configPosition = -1
        data.attributes?.configs?.indices?.forEach {
            if (data.attributes?.configs?.get(it)?.name == "颜色") {
                colorPosition = it
            }
            if (data.attributes?.configs?.get(it)?.name == "配置") {
                configPosition = it
            }
        }
        color = when (colorPosition) {
            0 -> skuItem?.key1 ?: ""
            1 -> skuItem?.key2 ?: ""
            2 -> skuItem?.key3 ?: ""
            3 -> skuItem?.key4 ?: ""
            4 -> skuItem?.key5 ?: ""
            else -> ""
        }
        config = when (configPosition) {
            0 -> skuItem?.key1 ?: ""
            1 -> skuItem?.key2 ?: ""
            2 -> skuItem?.key3 ?: ""
            3 -> skuItem?.key4 ?: ""
            4 -> skuItem?.key5 ?: ""
            else -> ""
        }
    }

    /**
     * A gallery counts as having video when at least one item has type 1; a null gallery or null
     * item list gives false.
     */
    private fun getGalleryVideo(galleryEntity: GalleryEntity?) {
        if(galleryEntity == null) {
            isGalleryHasVideo = false
            return
        }
        val data = galleryEntity?.itemData?.filter { it.type == 1 }
        isGalleryHasVideo = !data.isNullOrEmpty()
    }

    /**
     * cpKey is reported as sku_id and cpValue as spu_id, each only when non-null; a null shop_name
     * is sent as "".
     */
    fun appClick(
        pageId: String,
        pageName: String,
        moduleId: String,
        positionId: String,
        elementId: String,
        elementName: String,
        shop_name: String?,
        cpKey: String?,
        cpValue: String?
    ) {
        SensorsBean().apply {
            setValue("page_id", pageId)
            setValue("page_name", pageName)
            setValue("module_id", moduleId)
            setValue("position_id", positionId)
            setValue("element_id", elementId)
            setValue("element_name", elementName)
            cpKey?.let {
                setValue("sku_id", cpKey)
            }
            cpValue?.let {
                setValue("spu_id", cpValue)
            }
            setValue("shop_name", shop_name?:"")
            StatisticsUtil.sensorsStatistics("AppClick", this)
        }
    }

    /**
     * Page and timing values come from the arguments, while sku_id and spu_id come from the shared
     * state.
     */
    fun appViewScreen(
        pageId: String,
        pageName: String,
        pageViewType:String,
        page_load_time: Long,
        page_stay_time: Long
    ) {
        SensorsBean().apply {
            setValue("page_id", pageId)
            setValue("page_name", pageName)
            setValue("sku_id", skuId)
            setValue("spu_id", spuId)
            setValue("page_view_type", pageViewType)
            setValue("page_load_time", page_load_time)
            setValue("page_stay_time", page_stay_time)
            StatisticsUtil.sensorsStatistics("AppViewScreen", this)
        }
    }

    /**
     * Reads the product fields at attach time and registers the payload with ExposureUtil under
     * "ProductPageExposure"; membership_level is added only when curMemberLevel is non-null.
     */
    fun attachExposure(view: View, dot_type: String, dot_number: String){
        SensorsBean().apply {
            setValue("product_ID", skuId)
            setValue("product_ID_SPU", spuId)
            setValue("first_category", firstCategory)
            setValue("second_category", secondCategory)
            setValue("product_name", productName)
            setValue("bty_type", btyType)
            setValue("promotion_type",promotionType)
            setValue("search_id",searchId)
            setValue("dot_type", dot_type)
            setValue("dot_number", dot_number)
            setValue("transparent",SensorsBean.transparent)
            curMemberLevel?.let {
                setValue(MEMBERSHIP_LEVEL, it)
            }
            ExposureUtil.attachExposure(view, Exposure("ProductPageExposure", jsonObject))
        }
    }

    /**
     * Builds the same payload as attachExposure but passes the bean to the layout's own
     * sensorsStatistics instead of ExposureUtil.
     */
    fun attachExposureLayout(view: ExposureConstraintLayout,dot_type: String, dot_number: String){
        SensorsBean().apply {
            setValue("product_ID", skuId)
            setValue("product_ID_SPU", spuId)
            setValue("first_category", firstCategory)
            setValue("second_category", secondCategory)
            setValue("product_name", productName)
            setValue("bty_type", btyType)
            setValue("promotion_type",promotionType)
            setValue("search_id",searchId)
            setValue("dot_type", dot_type)
            setValue("dot_number", dot_number)
            setValue("transparent",SensorsBean.transparent)
            curMemberLevel?.let {
                setValue(MEMBERSHIP_LEVEL, it)
            }
            view.sensorsStatistics("ProductPageExposure", this)
        }
    }

    /**
     * Sends an ElementClick event with the current sku and spu ids; the extra pairs are set after
     * the fixed keys, so a pair reusing a key such as "module" is set last.
     */
    fun elementClick(
        pageId: String,
        pageName: String,
        moduleId: String,
        module:String,
        positionId: String,
        elementId: String,
        elementName: String,
        list: List<Pair<String,String>>? = null
    ){
        SensorsBean().apply {
            setValue("page_id", pageId)
            setValue("page_name", pageName)
            setValue("module_id", moduleId)
            setValue("module", module)
            setValue("sku_id", skuId)
            setValue("spu_id", spuId)
            setValue("position_id", positionId)
            setValue("element_id", elementId)
            setValue("element_name", elementName)

            list?.let{
                it.forEach {
                    setValue(it.first, it.second)
                }
            }
            StatisticsUtil.sensorsStatistics("ElementClick", this)
        }
    }

    /**
     * Unlike elementClick this payload carries no sku or spu id; page values default to "" and
     * extra pairs are applied last before the view is registered under "ElementExposure".
     */
    fun elementExposure(
        view: View,
        pageId: String = "",
        pageName: String = "",
        moduleId: String = "",
        module:String,
        positionId: String,
        elementId: String,
        elementName: String,
        list: List<Pair<String,String>>? = null
    ){
        SensorsBean().apply {
            setValue("page_id", pageId)
            setValue("page_name", pageName)
            setValue("module", module)
            setValue("module_id", moduleId)
            setValue("position_id", positionId)
            setValue("element_id", elementId)
            setValue("element_name", elementName)
            list?.let{
                it.forEach {
                    setValue(it.first, it.second)
                }
            }
            ExposureUtil.attachExposure(view,Exposure("ElementExposure",jsonObject))
        }
    }

    /**
     * Builds and attaches the same ElementExposure payload, in the same way, as elementExposure.
     */
    fun elementExposureImmediately(
        view: View,
        pageId: String = "",
        pageName: String = "",
        moduleId: String = "",
        module:String,
        positionId: String,
        elementId: String,
        elementName: String,
        list: List<Pair<String,String>>? = null
    ){
        SensorsBean().apply {
            setValue("page_id", pageId)
            setValue("page_name", pageName)
            setValue("module", module)
            setValue("module_id", moduleId)
            setValue("position_id", positionId)
            setValue("element_id", elementId)
            setValue("element_name", elementName)
            list?.let{
                it.forEach {
                    setValue(it.first, it.second)
                }
            }
            ExposureUtil.attachExposure(view,Exposure("ElementExposure",jsonObject))
        }
    }

    /**
     * Reports a failure under ExceptionMonitoring; only module and failReason are required, the
     * rest fall back to the default labels.
     */
    fun exceptionMonitoring(
        exceptionType: String = "商城",
        moduleTItle: String = "商详页",
        toolId: String = "000000",
        module: String,
        failReason: String
    ){
        SensorsBean().apply {
            setValue("exception_type", exceptionType)
            setValue("module_title", moduleTItle)
            setValue("toolid", toolId)
            setValue("module", module)
            setValue("fail_reason", failReason)
            StatisticsUtil.sensorsStatistics("ExceptionMonitoring", this)
        }
    }

    /**
     * Returns "送达" for isDeliveryTime 1 with timeType 1, "发货" for isDeliveryTime 1 with timeType
     * 2, and null for every other pair, e.g. (1, -1) or (0, 1).
     */
    fun getDeliveryAttach():String? {
        if(isDeliveryTime == 1 && timeType == 1){
            return "送达"
        }
        if(isDeliveryTime == 1 && timeType == 2) {
            return "发货"
        }
        return null
    }

    /**
     * Builds the ProductPageClick event from nearly all shared fields plus the arguments. The
     * isDeliveryTime parameter shadows the field of the same name; when it is true, a non-null
     * getDeliveryAttach result is set as attach2 after the attach2 argument. Extra pairs come
     * after the fixed keys, followed by transparent, shop_name, curMemberLevel and
     * attachCommonValue.
     */
    fun productPageClick(module: String, attach: String? = "", attach2: String = "",categoryName: String = "商详页", shopName: String = "",list: List<Pair<String,String>>? = null,isDeliveryTime: Boolean = false) {
        SensorsBean().apply {
            setValue("product_ID_SPU", spuId)
            setValue("product_ID", skuId)
            setValue("first_category", firstCategory)
            setValue("second_category", secondCategory)
            setValue("heytap_discount", heytapDiscount)
            setValue(MEMBERSHIP_LEVEL, membershipLevel)
            setValue("is_heytap_discount", isHeytapDiscount)
            setValue("search_id",searchId)
            setValue("color",color)
            setValue("config",config)
            setValue("first_category", firstCategory)
            setValue("second_category", secondCategory)
            setValue("price", price)
            setValue("market_price", marketPrice)
            setValue("original_price", originalPrice)
            setValue("buy_price", buyPrice)
            // Qualified with the object name because the isDeliveryTime parameter hides the Int
            // field; the field's 0/1 value is what is reported.
            setValue("is_delivery_time", this@ProductDetailDataReport.isDeliveryTime)
            setValue("heytap_discount", heytapDiscount)
            setValue(MEMBERSHIP_LEVEL, membershipLevel)
            setValue("heytap_discount_amount", heytapDiscountAmount)
            setValue("is_account_coupon", isAccountCoupon)
            setValue("is_account_coupon_hit", isAccountCouponHit)
            setValue("is_coupon", isCoupon)
            setValue("promotion_type",promotionType)
            setValue("is_video",isGalleryHasVideo)
            setValue("product_name",productName)
            setValue("is_redirect",redirect)
            setValue("module", module)
            setValue("attach", attach)
            setValue("attach2", attach2)
            // Example: with the parameter true, isDeliveryTime 1 and timeType 2, attach2 is set
            // again as "发货".
            if(isDeliveryTime){
                getDeliveryAttach()?.let { setValue("attach2", it) }
            }
            setValue("toolid", "00000000")
            setValue("productpage_category", categoryName)
            setValue("promotion_type", promotionType)
            setValue("bty_type", btyType)
            list?.let{
                it.forEach {
                    setValue(it.first, it.second)
                }
            }
            // The separate recommendation ids from SensorsBean are added only when there is no
            // transparent value; transparent itself is set in both cases.
            if(SensorsBean.transparent.isNullOrEmpty()){
                setValue("section_id", SensorsBean.section_id)
                setValue("scene_id", SensorsBean.scene_id)
                setValue("exp_id", SensorsBean.exp_id)
                setValue("strategy_id", SensorsBean.strategy_id)
                setValue("retrieve_id",SensorsBean.retrieve_id)
            }
            setValue("transparent",SensorsBean.transparent)
            // An empty shopName adds no shop_name key.
            if(shopName.isNotEmpty()){
                setValue("shop_name", shopName)
            }
            ProductDetailDataReport.curMemberLevel?.let {
                setValue(MEMBERSHIP_LEVEL, it)
            }
            attachCommonValue()
            StatisticsUtil.sensorsStatistics("ProductPageClick",this)
        }
    }

    /**
     * Reports a reservation click with the product ids and categories; reservePlace defaults to
     * the detail page label.
     */
    fun reserveClick(reserveType: String, reservePlace: String = "商详页", attach2: String = "") {
        SensorsBean().apply {
            setValue("module", "商品")
            setValue("product_ID", skuId)
            setValue("product_ID_SPU", spuId)
            setValue("first_category", firstCategory)
            setValue("second_category", secondCategory)
            setValue("reserve_type", reserveType)
            setValue("reserve_place", reservePlace)
            StatisticsUtil.sensorsStatistics("ReserveClick", this)
        }
    }

    /**
     * Same payload as reserveClick, sent as ReserveSuccess.
     */
    fun reserveSuccess(reserveType: String, reservePlace: String = "商详页") {
        SensorsBean().apply {
            setValue("module", "商品")
            setValue("product_ID", skuId)
            setValue("product_ID_SPU", spuId)
            setValue("first_category", firstCategory)
            setValue("second_category", secondCategory)
            setValue("reserve_type", reserveType)
            setValue("reserve_place", reservePlace)
            StatisticsUtil.sensorsStatistics("ReserveSuccess", this)
        }
    }

    fun shareClick(page_title: String, share_position: String) {
        SensorsBean().apply {
            setValue("share_url", productLink)
            setValue("page_title", page_title)
            setValue("share_position", share_position)
            StatisticsUtil.sensorsStatistics("ShareClick", this)
        }
    }

    /**
     * When hasRefer is true the page_title argument is ignored and both title and position use the
     * rebate labels; otherwise the title comes from page_title and the position is "右上角".
     */
    fun shareResult(page_title: String ="商品详情", module: String = "分享结果", isSuccess: Boolean) {
        val hasRefer = this.hasRefer
        val pageTitle = if (hasRefer) {
            "商品详情-推荐返利"
        } else {
            page_title
        }
        val sharePosition = if (hasRefer) {
            "推荐返利（商详页）"
        } else {
            "右上角"
        }
        SensorsBean().apply {
            setValue("share_url", productLink) //（URL地址）
            setValue("page_title", pageTitle)//页面标题
            setValue("share_type", shareType)//分享类型
            setValue("share_channel", shareChannel)//分享具体应用
            setValue("share_position", sharePosition)//按钮所在位置
            setValue("is_success", isSuccess)//分享是否成功
            setValue("transparent", SensorsBean.transparent)
            setValue("search_id", searchId)
            setValue("first_category",firstCategory)
            setValue("second_category",secondCategory)
            setValue("product_ID_SPU", spuId)
            setValue("product_ID", skuId)
            StatisticsUtil.sensorsStatistics("ShareResult", this)
        }
    }

    /**
     * Always stores data and redirect. The remaining fields change only when productDetailData and
     * its goodsDetailForm are both non-null; otherwise they keep the previous product's values.
     * Ids and prices are set first because getAttr reads skuId, then promotion type, the video
     * flag and the search id are derived from the same bean.
     */
    fun updateReportData(data:ProductEntity) {
        ProductDetailDataReport.data = data
        this.redirect = data.redirect
        data.productDetailData?.apply {
            goodsDetailForm?.let { goodsDetailForm ->
                skuId = goodsDetailForm.goodsSkuId?.toString() ?: ""
                spuId = goodsDetailForm.goodsSpuId?.toString() ?: ""
                installment = goodsDetailForm.payPeriodInfo != null
                firstCategory = goodsDetailForm.goodsTopCategoryName ?: ""
                secondCategory = goodsDetailForm.goodsCategoryName ?: ""
                originalPrice = goodsDetailForm.priceTag?.originalPrice ?:""
                marketPrice = goodsDetailForm.priceTag?.marketPrice ?:""
                price= goodsDetailForm.priceTag?.price ?:""
                buyPrice = goodsDetailForm.priceTag?.buyPrice ?:""
                // hasRefer is refreshed here, so shareResult follows the product most recently
                // loaded.
                hasRefer = shareData?.rebateId != null
                heytapDiscount= goodsDetailForm.activity?.heytap?.heytapDiscountPercent?.toString()?:""
                membershipLevel = goodsDetailForm.activity?.heytap?.vipCode ?: ""
                heytapDiscountAmount = goodsDetailForm.activity?.heytap?.heytapDiscountAmount?.toString() ?: ""
                isHeytapDiscount = goodsDetailForm.activity?.heytap?.heytapDiscountPercent != null
                // Comparing with true turns a null flag into false.
                isCoupon = goodsDetailForm.haveCoupon == true
                isAccountCoupon = goodsDetailForm.accountCoupon == true
                isAccountCouponHit = goodsDetailForm.accountCouponHit == true
                productName = data.productDetailData?.name ?: ""
                buttonType = data.productDetailData?.orderButton?.mainButton?.text ?: ""
                // Read through data rather than the local form, but it is the same
                // priceTag.buyPrice as above; a null or empty value gives false.
                isHasBuyPrice = !data.productDetailData?.goodsDetailForm?.priceTag?.buyPrice.isNullOrEmpty()
                curMemberLevel = data.productDetailData?.goodsDetailForm?.oppoMemberPromotion?.curMemberDesc
                btyType = data.productDetailData?.orderButton?.mainButton?.text ?: ""
                // Must run after skuId is assigned above, since the SKU lookup depends on it.
                getAttr(goodsDetailForm)
                getPromotionType(data.productDetailData)
                getGalleryVideo(data.productDetailData?.galleryData)
                loadSearchId()
            }
        }
    }

    /**
     * Sends the page-view event only after updateReportData has stored an entity with
     * productDetailData; otherwise nothing is reported.
     */
    fun viewProductPage(pageCategory: String= "商详页") {
        if (data?.productDetailData == null) {
            return
        }
        SensorsBean().apply {
            setValue("product_name", productName) //商品名称
            setValue("productpage_category", pageCategory)
            setValue("transparent", SensorsBean.transparent)
            setValue("bty_type", buttonType)
            // Same rule as productPageClick: the individual recommendation ids are sent only when
            // transparent is null or empty.
            if(SensorsBean.transparent.isNullOrEmpty()){
                setValue("section_id", SensorsBean.section_id)
                setValue("scene_id", SensorsBean.scene_id)
                setValue("exp_id", SensorsBean.exp_id)
                setValue("strategy_id", SensorsBean.strategy_id)
                setValue("retrieve_id",SensorsBean.retrieve_id)
            }
            setValue("search_id", searchId) //搜索页ID
            setValue("product_ID", skuId) //商品ID
            setValue("is_redirect",redirect)
            setValue("product_ID_SPU", spuId) //商品SPUID
            setValue("color", color) //商品颜色SKU
            setValue("config", config) //商品配置SKU
            setValue("first_category", firstCategory) //商品一级分类
            setValue("second_category", secondCategory) //商品二级分类
            setValue("price", price )//商品价格
            setValue("market_price",marketPrice)//商品市场价
            setValue("original_price", originalPrice) //预售"商品原价"
            setValue("buy_price", buyPrice)  //预售"商品抢购价"
            setValue("is_installment",installment) //是否分期
            setValue("is_delivery_time", isDeliveryTime) //"送货时间商品标识: 1 是 0 否"

            // Adds "送达" or "发货" as attach only when getDeliveryAttach returns a value.
            getDeliveryAttach()?.let {
                setValue("attach", it)
            }
            setValue("promotion_type",promotionType) //促销类型
            setValue("heytap_discount", heytapDiscount) //会员折扣
            setValue(MEMBERSHIP_LEVEL, membershipLevel) //会员等级
            setValue("heytap_discount_amount", heytapDiscountAmount) //会员折扣金额
            setValue("is_account_coupon", isAccountCoupon) //是否有账号优惠券
            setValue("is_account_coupon_hit",isAccountCouponHit) //是否命中账号优惠券
            setValue("is_coupon", isCoupon) //是否有通用优惠券
            setValue("promotion_type", promotionType) //促销类型
            setValue("is_video", isGalleryHasVideo) //是否有视频
            // Written after membershipLevel, so a non-null current member description is set last
            // under the same key.
            curMemberLevel?.let {
                setValue(MEMBERSHIP_LEVEL, it)
            }
            setValue("is_priceduring", isHasBuyPrice)
            attachCommonValue()
            StatisticsUtil.sensorsStatistics("viewProductPage", this)
        }
    }

    /**
     * Checks the activity fields in a fixed order (reduce, deposit, flashSale, crowdFunding,
     * pingou) and keeps the first non-null one; if reduce and flashSale are both present the
     * result is "立减". A missing activity gives "无". A rebateId on shareData appends ",推荐返利", so a
     * product with no activity but with a rebate yields "无,推荐返利".
     */
    private fun getPromotionType(bean: ProductDetailDataBean?){
        promotionType = "无"
        bean?.goodsDetailForm?.let {
            it.activity?.let {
                promotionType = if(it.reduce != null){
                    "立减"
                }else if(it.deposit != null){
                    "定金预售"
                }else if (it.flashSale != null){
                    "秒杀"
                }else if (it.crowdFunding != null){
                    "众筹"
                }else if(it.pingou != null){
                    "拼团"
                }else{
                    "无"
                }
            }
        }
        promotionType = promotionType +if(bean?.shareData?.rebateId!=null){
           ",推荐返利"
        }else{
            ""
        }
    }

    /**
     * If the router returns no search service or the service returns null, searchId becomes "".
     */
    private fun loadSearchId() {
        val searchService = HTAliasRouter.getInstance().getService(
            ISearchService::class.java
        )
        searchId = searchService?.getSearchId() ?: ""
    }

}
