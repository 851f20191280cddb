/*
 * Turns a parsed product-detail response (GoodsDetailForm) and a few side responses into the beans
 * that the product detail page renders. parsePbData2Bean is the entry point. It calls the parsers
 * for the buttons, order parameters, gallery, share, flash sale, extend info and price bar, then
 * fills the detail, parameter, pack-list, specification, purchase-note and SKU-dialog data, and
 * sets the countdown times last. paraExtendInfo must run before parsePriceBarData, because the
 * price bar reads the extend type it chose. The group-buy, rebate-recommend, cart-count and suit
 * helpers are separate calls that take other responses or patch a ProductEntity that is already
 * built.
 */
package com.heytap.store.product.productdetail.utils

import com.heytap.store.product.businessbase.data.newdata.ButtonBean
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.businessbase.data.newdata.PackListResourceForm
import com.heytap.store.product.businessbase.data.newdata.PriceTagFormLocal
import com.heytap.store.product.businessbase.data.newdata.Suits
import com.heytap.store.product.businessbase.data.pb.PingouQuickInfo
import com.heytap.store.product.businessbase.data.pb.TypeCount
import com.heytap.store.product.common.utils.DecimalFormatUtils
import com.heytap.store.base.core.util.TimeUtil
import com.heytap.store.product.productdetail.data.CrowFundingExtendInfo
import com.heytap.store.product.productdetail.data.DialogPromotionTips
import com.heytap.store.product.productdetail.data.GalleryEntity
import com.heytap.store.product.productdetail.data.GalleryItem
import com.heytap.store.product.productdetail.data.GroupBuyExtendInfo
import com.heytap.store.product.productdetail.data.InsuranceServiceBean
import com.heytap.store.product.productdetail.data.OrderButtonDataBean
import com.heytap.store.product.productdetail.data.PackListDataForm
import com.heytap.store.product.productdetail.data.PackListDataForms
import com.heytap.store.product.productdetail.data.PreSellExtendInfo
import com.heytap.store.product.productdetail.data.PriceBarEntity
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.data.ProductDetailGroupBuyEntity
import com.heytap.store.product.productdetail.data.ProductDetailRecommendReBateBean
import com.heytap.store.product.productdetail.data.ProductDetailRecommendReBateResponse
import com.heytap.store.product.productdetail.data.ProductEntity
import com.heytap.store.product.productdetail.data.ProductExtendInfoEntity
import com.heytap.store.product.productdetail.data.RebateSharePosterBean
import com.heytap.store.product.productdetail.data.SecKillActivityEntity
import com.heytap.store.product.productdetail.data.SelectProductDialogBean
import com.heytap.store.product.productdetail.data.ServicesSkuBean
import com.heytap.store.product.productdetail.data.ShareEntity
import com.heytap.store.product.productdetail.data.SkuSelectBean
import com.heytap.store.product.productdetail.data.Specification
import com.heytap.store.product.productdetail.data.SpecificationList
import com.heytap.store.product.productdetail.data.bean.ProductDetailsBean
import com.heytap.store.product.productdetail.widget.newsku.SkuUtil
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderParamsGifts

import java.util.ArrayList

/**
 * Copies the countdown reference times onto an existing bean and returns nothing. parsePbData2Bean
 * calls it after the bean is built, so these values overwrite any nowTime or startTime the
 * constructor set.
 */
fun getCountDownTime(dataBean: ProductDetailDataBean, goodsDetailForm: GoodsDetailForm) {
    dataBean.nowTime = goodsDetailForm?.nowTime
    // For a flash sale the price tag's start time wins, and the form's own startTime is only a
    // fallback when the tag or its time is null. Every other promotion type reads the form's
    // startTime directly.
    dataBean.startTime = if ("FLASH_SALE" == goodsDetailForm?.promotionType) {
        goodsDetailForm.priceTag?.startTime ?: goodsDetailForm.startTime
    } else {
        goodsDetailForm?.startTime
    }
}

/**
 * Left-hand price for the points (credits) layout: the price tag's price, or an empty string when
 * the tag or its price is null.
 */
private fun getIntegralLeftPrice(priceTag: PriceTagFormLocal?): String {
    return priceTag?.price ?: ""
}

/**
 * Right-hand price for the points layout. It shows originalPrice only when it differs from price.
 * For example, price "99" with originalPrice "129" gives "129", while equal values or a null tag
 * give "".
 */
private fun getIntegralRightPrice(priceTag: PriceTagFormLocal?): String {
    priceTag ?: return ""
    return if (priceTag.originalPrice != priceTag.price) {
        priceTag.originalPrice ?: ""
    } else {
        ""
    }
}

/**
 * Builds the pack-list cell for one position, or returns null when the index is past the end.
 * parsePackList relies on this null to leave the second half of the last pair empty when the count
 * is odd. The position is kept as the cell's own index.
 */
private fun List<PackListResourceForm>.getPackListDataForm(index: Int) = if (index < this.size) {
    PackListDataForm(
        this[index].name,
        this[index].icon,
        this[index].amount,
        index
    )
} else null

/**
 * Picks at most one price-bar extension in a fixed priority order: crowdfunding (type 0), then
 * group buy (type 1), then presale (type 2). It returns null when none applies. parsePriceBarData
 * switches on the type set here.
 */
fun paraExtendInfo(goodsDetailForm: GoodsDetailForm): ProductExtendInfoEntity? {
    val productExtendInfoEntity = ProductExtendInfoEntity()
    val crowdFunding = goodsDetailForm.activity?.crowdFunding
    // Crowdfunding is checked first and does not need priceTag.detailInfo, so it can produce a
    // result even when the later branches would return null.
    if (crowdFunding != null) {
        // 众筹
        productExtendInfoEntity.type = 0
        val crowFundingExtendInfo = CrowFundingExtendInfo()
        crowFundingExtendInfo.title = goodsDetailForm.priceTag?.desc ?: ""
        // A missing support rate shows as 0 progress and a missing supporter count as 0.
        crowFundingExtendInfo.progress = crowdFunding.supportRate ?: 0
        crowFundingExtendInfo.supportPopulation = crowdFunding.supportPerson ?: 0L
        productExtendInfoEntity.crowFundingExtendInfo = crowFundingExtendInfo
        return productExtendInfoEntity
    }

    // Without detailInfo, neither group buy nor presale is reported. The function returns null
    // here, before the deposit is looked at.
    val priceTag = goodsDetailForm.priceTag?.detailInfo ?: return null
    // Group buy needs all three conditions: a non-empty detail description, no detailInfo type,
    // and a pingou activity. If any of them fails, control falls through to the presale check.
    if (!priceTag.desc.isNullOrEmpty() && priceTag.type == null && goodsDetailForm.activity?.pingou != null) {
        // 拼购
        productExtendInfoEntity.type = 1
        val groupBuyExtendInfo = GroupBuyExtendInfo(priceTag.title ?: "", priceTag.desc ?: "", priceTag.detail)
        productExtendInfoEntity.groupBuyExtendInfo = groupBuyExtendInfo
        return productExtendInfoEntity
    }
    val deposit = goodsDetailForm.activity?.deposit
    if (deposit != null) {
        // 预售
        productExtendInfoEntity.type = 2
        val preSellExtendInfo = PreSellExtendInfo()
        // Both deposit amounts go through priceFormat, so their display text follows
        // DecimalFormatUtils.
        preSellExtendInfo.downPayPrice = DecimalFormatUtils.priceFormat(deposit.downpay)
        preSellExtendInfo.downPayOffset = DecimalFormatUtils.priceFormat(deposit.downpayOffset)
        // -1 marks a missing deposit end time. The final-payment start time uses -1L in the same
        // way.
        preSellExtendInfo.downPayEndTime = deposit.downpayEndTime ?: -1
        // The elvis operator binds before ==, so a null flag becomes 0 and only a value of exactly
        // 1 turns the display on. The final-payment flag below follows the same rule.
        preSellExtendInfo.isShowDownPayTime = 1 == deposit.isShowDownpayTime ?: 0
        preSellExtendInfo.finalPrice = if (DecimalFormatUtils.isNum(deposit.finalPayFee ?: "")) {
            DecimalFormatUtils.priceFormat(deposit.finalPayFee?.toDouble())
        } else deposit.finalPayFee?.takeIf { it.isNotEmpty() }?.run { "\uffe5${deposit.finalPayFee}" } ?: ""
        preSellExtendInfo.finalPayStartTime = deposit.finalPayFeeStartTime ?: -1L
        preSellExtendInfo.isShowFinalPayTime = 1 == deposit.isShowFinalPayFeeTime ?: 0
        preSellExtendInfo.extendInfoDetailMsg = priceTag.detail
        productExtendInfoEntity.preSellExtendInfo = preSellExtendInfo
        return productExtendInfoEntity
    }
    return null
}

/**
 * Button data for the full detail page, read from bottomBar. parseDialogButtonData and
 * parseSmallDetailButtonData fill the same bean from dialogBottomBar and button.
 */
fun parseButtonData(goodsDetailForm: GoodsDetailForm): OrderButtonDataBean {
    val orderButtonDataBean = OrderButtonDataBean()
    orderButtonDataBean.mainButton = goodsDetailForm.bottomBar?.main
    orderButtonDataBean.subButton = goodsDetailForm.bottomBar?.sub
    orderButtonDataBean.promotionType = goodsDetailForm.promotionType ?: ""
    // A null floatLayer means the add-on recommendation is not shown.
    orderButtonDataBean.showAddBuyRecommend = goodsDetailForm.floatLayer ?: false
    orderButtonDataBean.getCreditsLink = goodsDetailForm.getCreditsLink
    return orderButtonDataBean
}

/**
 * Keeps only the "img" and "video" entries of detailResource, each tagged with 0 as its first
 * field. index is the entry's position in the source list, so skipped types leave gaps. For
 * example, types img, text, video give indices 0 and 2.
 */
fun parseDetails(goodsDetailForm: GoodsDetailForm): MutableList<ProductDetailsBean> {
    val listDetails = mutableListOf<ProductDetailsBean>()
    // A null detailResource yields an empty list, not null.
    goodsDetailForm.detailResource?.forEachIndexed { index, resourceForm ->
        if (resourceForm.type == "img" || resourceForm.type == "video") {
            val productDetailsBean = ProductDetailsBean(
                0,
                resourceForm.type,
                resourceForm.url,
                resourceForm.link,
                resourceForm.timeleg,
                resourceForm.jsonUrl,
                resourceForm.previewImage,
                index
            )
            listDetails.add(productDetailsBean)
        }
    }
    return listDetails
}

/**
 * Same fields as parseButtonData, but read from dialogBottomBar. It also adds a laser button,
 * labelled with alertBtnName, only when laserPersonal is present.
 */
fun parseDialogButtonData(goodsDetailForm: GoodsDetailForm): OrderButtonDataBean {
    val orderButtonDataBean = OrderButtonDataBean()
    orderButtonDataBean.mainButton = goodsDetailForm.dialogBottomBar?.main
    orderButtonDataBean.subButton = goodsDetailForm.dialogBottomBar?.sub
    goodsDetailForm.laserPersonal?.run {
        orderButtonDataBean.laserButton = ButtonBean(true, "", alertBtnName, "", "", true)
    }
    orderButtonDataBean.promotionType = goodsDetailForm.promotionType ?: ""
    orderButtonDataBean.showAddBuyRecommend = goodsDetailForm.floatLayer ?: false
    orderButtonDataBean.getCreditsLink = goodsDetailForm.getCreditsLink
    return orderButtonDataBean
}

/**
 * Maps each gallery resource to a GalleryItem in source order. A null galleryResource gives an
 * empty item list, while the entity still carries the shop-window ad URL.
 */
fun parseGalleryData(goodsDetailForm: GoodsDetailForm): GalleryEntity {
    val galleryResource = goodsDetailForm.galleryResource ?: mutableListOf()
    val galleryEntity = GalleryEntity(goodsDetailForm.shopWindowAdUrl)
    val list = mutableListOf<GalleryItem>()
    galleryResource.forEach { item ->
        val galleryItem = GalleryItem()
        galleryItem.previewImg = item.previewImage
        // 1 为视频, 0 为图片
        galleryItem.type = if ("video" == item.type) 1 else 0
        galleryItem.url = item.url
        list.add(galleryItem)
    }
    galleryEntity.itemData = list
    return galleryEntity
}

/**
 * Produces a group-buy entity only for a response whose meta code is 200 and whose form is not
 * null. Any other response gives null, so the caller must handle the absence.
 */
fun parseGroupBuy(data: PingouQuickInfo) = if (data.meta.code == 200 && null != data.form) {
    ProductDetailGroupBuyEntity().also {
        it.userId = data.form.nowUserId
        it.headerAvatar = data.form.nowTuanUrl
        it.actionButton = data.form.actionButton
        it.groupBuyId = data.form.nowPingouId
        it.numbers = data.form.nowNoBuyerNumbers
        it.nowTime = data.form.nowTime
        it.endTime = data.form.endTime
    }
} else null

/**
 * Collects what the ordering flow needs for this SKU. A null goodsSkuId becomes an empty string,
 * and the same value is reused as id.
 */
fun parseOrderParams(goodsDetailForm: GoodsDetailForm): OrderParamsData {
    val orderParamsData = OrderParamsData()
    orderParamsData.skuId = goodsDetailForm.goodsSkuId?.toString() ?: ""
    orderParamsData.id = orderParamsData.skuId
    val listGift = mutableListOf<OrderParamsGifts>()
    // Each gift keeps its order. Null names, SKU ids and ERP codes become empty strings, and a
    // null price becomes 0.0.
    goodsDetailForm.getGifts().forEach { gitft ->
        listGift.add(OrderParamsGifts(gitft.name ?: "", gitft.goodsSkuId?.toString() ?: "", gitft.erpCode ?: "", gitft.price ?: 0.0))
    }
    orderParamsData.gifts = listGift
    orderParamsData.quickBuyPageUrl = goodsDetailForm.quickBuyPage ?: ""
    // The flash-sale and crowdfunding ids stay null when the activity or the matching sub-activity
    // is absent.
    goodsDetailForm.activity?.let { activity ->
        orderParamsData.secKillId = activity.flashSale?.fsId?.toString()
        orderParamsData.crowdFundingId = activity.crowdFunding?.cfId?.toString()
    }
    orderParamsData.laserPersonal = goodsDetailForm.laserPersonal
    return orderParamsData
}

/**
 * Groups packageAttributes into rows of two for a two-column layout. A null or empty list gives no
 * rows.
 */
fun parsePackList(goodsDetailForm: GoodsDetailForm):MutableList<PackListDataForms>{
    var raw = 0
    val packListData : MutableList<PackListDataForms> = mutableListOf()
    // Row count is half the item count rounded up. For example, 5 items give ceil(2.5) = 3 rows.
    val packListsize = Math.ceil(((goodsDetailForm.packageAttributes?.size ?: 0) / 2.0)).toInt()
    if (packListsize > 0){
        goodsDetailForm.packageAttributes?.run {
            for (index in 0 until packListsize){
                // raw grows by one per row, so index + raw equals 2 × index. With 5 items, row 0
                // takes items 0 and 1, row 1 takes 2 and 3, and row 2 takes item 4 with a null
                // partner.
                val packListDataForm = getPackListDataForm(index + raw)
                val packListDataForm2 = getPackListDataForm(index + raw + 1)
                packListData.add(PackListDataForms(packListDataForm,packListDataForm2,false,realPosition = index))
                raw++
            }
        }
    }
    return packListData
}

/**
 * Same filtering as parseDetails, but over packageAndParams and with 1 as the first field. Only
 * "img" and "video" entries survive, and each keeps its source index.
 */
fun parseParam(goodsDetailForm: GoodsDetailForm): MutableList<ProductDetailsBean> {
    val listParam = mutableListOf<ProductDetailsBean>()
    goodsDetailForm.packageAndParams?.forEachIndexed { index, resourceForm ->
        if (resourceForm.type == "img" || resourceForm.type == "video") {
            val productDetailsBean = ProductDetailsBean(
                1,
                resourceForm.type,
                resourceForm.url,
                resourceForm.link,
                resourceForm.timeleg,
                resourceForm.jsonUrl,
                resourceForm.previewImage,
                index
            )
            listParam.add(productDetailsBean)
        }
    }
    return listParam
}

/**
 * Assembles the whole detail bean. isSmallProductDetail only chooses which button source is used,
 * and every other step is the same.
 */
fun parsePbData2Bean(
    goodsDetailForm: GoodsDetailForm,
    isSmallProductDetail: Boolean = false
): ProductDetailDataBean {
    // The small detail view reads buttons from goodsDetailForm.button and never shows the add-on
    // recommendation. The full page uses bottomBar.
    val buttonDataBean: OrderButtonDataBean = if (isSmallProductDetail) {
        parseSmallDetailButtonData(goodsDetailForm)
    } else {
        parseButtonData(goodsDetailForm)
    }
    val orderParamsData = parseOrderParams(goodsDetailForm)
    val galleryEntity = parseGalleryData(goodsDetailForm)
    val shareForRebateEntity = parseShareForRebate(goodsDetailForm)
    val secKillActivityEntity = parseSecKillData(goodsDetailForm)
    // priceBar扩展信息 预售 众筹 拼购
    val extendInfo = paraExtendInfo(goodsDetailForm)
    // PriceBar 的渲染数据
    val priceBarData = parsePriceBarData(goodsDetailForm, extendInfo)
    // Only the buttons, order parameters, gallery and price bar go through the constructor. The
    // remaining fields are assigned afterwards, with null strings replaced by "".
    val dataBean = ProductDetailDataBean(
        orderButton = buttonDataBean,
        orderParamsData = orderParamsData,
        galleryData = galleryEntity,
        priceBarEntity = priceBarData
    ).also {
        it.integralJHomePageUrl = goodsDetailForm.bottomBar?.indexUrl ?: ""
        it.servicePageUrl = goodsDetailForm.bottomBar?.customerServicePage ?: ""
        it.name = goodsDetailForm.name ?: ""
        it.nameExtra = goodsDetailForm.nameExtra ?: ""
        it.firstImgUrl = goodsDetailForm.url ?: ""
        it.price = goodsDetailForm.priceTag?.price ?: ""
        it.originalPrice = goodsDetailForm.priceTag?.originalPrice ?: ""
        it.marketPrice = goodsDetailForm.priceTag?.marketPrice ?: ""
        it.cardListPage = goodsDetailForm.cartListPage ?: ""
        it.shareData = shareForRebateEntity
        it.noticeMessage = goodsDetailForm.noticeMessage
        it.secKillData = secKillActivityEntity
        // The raw form is kept on the bean, so later code can still read fields that were not
        // copied out.
        it.goodsDetailForm = goodsDetailForm
        it.groupBuyType = goodsDetailForm.activity?.pingou?.pingouType
        it.showCart = goodsDetailForm.bottomBar?.showCart ?: false
    }
    dataBean.productDetailListBean.listDetails = parseDetails(goodsDetailForm)
    dataBean.productDetailListBean.listParam = parseParam(goodsDetailForm)
    dataBean.productDetailListBean.packListData = parsePackList(goodsDetailForm)
    dataBean.productDetailListBean.specificationList = parseSpecification(goodsDetailForm)
    dataBean.productDetailListBean.purchaseNotesUrl = parsePurchaseNotesUrl(goodsDetailForm)
    dataBean.selectProductDialogBean = parseSelectProductDialogBean(goodsDetailForm)
    dataBean.extendInfo = extendInfo
    // Must come after construction, because it writes the bean's nowTime and startTime directly.
    getCountDownTime(dataBean, goodsDetailForm)
    return dataBean
}

/**
 * Derives every field the price bar shows from priceTag, plus the text chosen from the extend
 * info. Null tag fields mostly become empty strings, so the view receives "" rather than null for
 * the prices.
 */
fun parsePriceBarData(
    goodsDetailForm: GoodsDetailForm,
    extendInfo: ProductExtendInfoEntity?
): PriceBarEntity {
    // 扩展描述信息: 预售为尾款开始时间, 众筹为标题
    val extendInfoDetailMsg = extendInfo?.run {
        // Presale (type 2) shows the formatted final-payment start time only when its flag is set,
        // and "" otherwise. Crowdfunding (type 0) shows its title. If the needed sub-object is
        // null, the outer elvis turns the result into "".
        when (type) {
            2 -> {
                extendInfo.preSellExtendInfo?.let {
                    if (it.isShowFinalPayTime) {
                        "${TimeUtil.formatTimeForMDHM(it.finalPayStartTime)} 开始付尾款" // 日期格式化
                    } else {
                        ""
                    }
                }
            }
            0 -> extendInfo.crowFundingExtendInfo?.title
            else -> ""
        }
    } ?: ""
    // 后缀(售价用)
    var suffix = ""
    // 售价
    var rightPrice = ""
    // Set only when buyPrice supplies the right-hand price. It is passed on as isBubblePrice.
    var hasActivity = false
    // 售价: 有市场价时为空, 否则优先 buyPrice, 其次 originalPrice
    rightPrice =
        if (goodsDetailForm.priceTag?.creditsPriceType != null) {
            // Points pricing takes precedence over all the branches below.
            getIntegralRightPrice(goodsDetailForm.priceTag)
        } else {
            when {
                // A market price leaves the right side empty. For example, marketPrice "3999" with
                // buyPrice "3599" gives rightPrice "", and the left side then shows "3999".
                !goodsDetailForm.priceTag?.marketPrice.isNullOrEmpty() -> {
                    ""
                }

                // With no market price, a non-empty buyPrice becomes the right price and also
                // brings its suffix. For example, buyPrice "3599" gives rightPrice "3599" and
                // hasActivity true.
                !goodsDetailForm.priceTag?.buyPrice.isNullOrEmpty() -> {
                    hasActivity = true
                    suffix = goodsDetailForm.priceTag?.suffix ?: ""
                    goodsDetailForm.priceTag?.buyPrice ?: ""
                }

                else -> {
                    // Last fallback: originalPrice, with null or empty treated as "".
                    goodsDetailForm.priceTag?.originalPrice.takeUnless { it.isNullOrEmpty() }
                        ?: ""
                }
            }
        }

    // 划线价展示 售价有 或优惠角标有 即不展示
    val isPriceDescShow = if (goodsDetailForm.priceTag?.buyPrice.isNullOrEmpty() && goodsDetailForm.priceTag?.leftTopDesc.isNullOrEmpty()) {
        // The large price style applies only when both buyPrice and leftTopDesc are null or empty.
        true
    } else {
        false
    }
    // 划线价 市场价或售价 售价只能为空字符串 不可为null
    val originalPrice =
        if (goodsDetailForm.priceTag?.creditsPriceType != null) {
            // For points pricing the left side is the tag's price. Otherwise it is a non-empty
            // marketPrice, then price, then "".
            getIntegralLeftPrice(goodsDetailForm.priceTag)
        } else {
            goodsDetailForm.priceTag?.marketPrice.takeUnless { it.isNullOrEmpty() }
                ?: goodsDetailForm.priceTag?.price
                ?: ""
        }
    // 背景图
    val themeUrl = goodsDetailForm.priceTag?.run {
        // 优先用priceTag.newThemeUrl
        if (!this.newThemeUrl.isNullOrEmpty()) {
            // A non-empty newThemeUrl replaces themeUrl. An empty string counts as missing, so
            // themeUrl is used in that case.
            this.newThemeUrl
        } else {
            this.themeUrl
        }
    }
    // rightPrice 为空时 带货币符的价格也为空
    val price = if (rightPrice.isEmpty()) {
        ""
    } else {
        (goodsDetailForm.priceTag?.prefix ?: "") + (goodsDetailForm.priceTag?.currencyTag ?: "")
    }

    // Passed to the bar as activityLogo.
    val rankY3Price =
        goodsDetailForm.priceTag?.newFieldUrl
    val actionLink = goodsDetailForm.priceTag?.actionLink
    // 当前时间
    val countTime = goodsDetailForm.nowTime
    // 起止时间
    val startTime = goodsDetailForm.priceTag?.startTime
    val endTime = goodsDetailForm.priceTag?.endTime
    // 左上角描述
    val leftTopDesc = goodsDetailForm.priceTag?.leftTopDesc ?: ""
    // 价格单位
    val currencyTag = goodsDetailForm.priceTag?.currencyTag ?: ""
    // 是否有优惠 默认false
    val hasDiscount = goodsDetailForm.priceTag?.creditsPriceType != null
    // 积分(金币)价格
    val discountText =
        goodsDetailForm.priceTag?.credits?.toString()
    // The original credits are shown only when they differ from credits. When both are null they
    // compare equal, so the result is "".
    val finalPriceText =
        if (goodsDetailForm.priceTag?.credits != goodsDetailForm.priceTag?.originalCredits)
            goodsDetailForm.priceTag?.originalCredits?.toString()
        else
            ""
    // 积分价格右上角标签
    val discountTagText = goodsDetailForm.priceTag?.creditsPriceType
    val discountTagIcon = goodsDetailForm.priceTag?.disCount
    val discountDesc = goodsDetailForm.priceTag?.creditsDesc
    val isSeckill = goodsDetailForm.promotionType == "FLASH_SALE" && (goodsDetailForm.priceTag?.startTime ?: 0L) > (goodsDetailForm.nowTime ?: 0L)
    // The local names differ from the entity's parameters: prefix receives the built
    // prefix-plus-currency string, isLargePrice receives isPriceDescShow, and isIntegral is true
    // whenever creditsPriceType is set.
    return PriceBarEntity(
        themeUrl = themeUrl,
        leftPrice = originalPrice,
        isLargePrice = isPriceDescShow,
        rightPrice = rightPrice,
        isBubblePrice = hasActivity,
        prefix = price,
        extendTips = extendInfoDetailMsg,
        suffix = suffix,
        activityLogo = rankY3Price,
        actionLink = actionLink,
        nowTime = countTime,
        startTime = startTime,
        endTime = endTime,
        currencyTag = currencyTag,
        isIntegral = hasDiscount,
        credits = discountText,
        originalCredits = finalPriceText,
        creditsPriceType = discountTagText,
        disCount = discountTagIcon,
        creditsDesc = discountDesc,
    )
}

/**
 * Same filtering and first field (0) as parseDetails, but over purchaseNotesUrl.
 */
fun parsePurchaseNotesUrl(goodsDetailForm: GoodsDetailForm):MutableList<ProductDetailsBean> {
    val listPurchaseNotes = mutableListOf<ProductDetailsBean>()
    goodsDetailForm.purchaseNotesUrl?.forEachIndexed { index, resourceForm ->
        if (resourceForm.type == "img" || resourceForm.type == "video") {
            val productDetailsBean = ProductDetailsBean(
                0,
                resourceForm.type,
                resourceForm.url,
                resourceForm.link,
                resourceForm.timeleg,
                resourceForm.jsonUrl,
                resourceForm.previewImage,
                index
            )
            listPurchaseNotes.add(productDetailsBean)
        }
    }
    return listPurchaseNotes
}

/**
 * Writes shareDataRecommend only when the response carries data. Otherwise the bean's existing
 * value is left unchanged.
 */
fun parseRecommendShareForRebate(data: ProductDetailDataBean, share: ProductDetailRecommendReBateResponse) {
    share.data?.let {
        val productRecommendDataBean = ProductDetailRecommendReBateBean()
        // A null rebate flag counts as false, and a null share user id as 0.
        productRecommendDataBean.isRebate = it.isRebate ?: false
        productRecommendDataBean.rebateId = it.rebateId
        productRecommendDataBean.rebateTitle = it.rebateTitle
        productRecommendDataBean.rebateUrl = it.rebateUrl
        productRecommendDataBean.shareUserName = it.shareUserName
        productRecommendDataBean.shareUserId = it.shareUserId ?: 0L
        // The inner it is the poster object and shadows the outer response data. The poster is
        // built only when posterVO is not null.
        productRecommendDataBean.posterVO = it.posterVO?.let {
            RebateSharePosterBean().also { poster ->
                poster.isShareTitle = it.isShareTitle ?: false
                poster.rebateTitleTone = it.rebateTitleTone
                poster.rebateShareTitle = it.rebateShareTitle
                // toMutableList makes new lists, so the bean's image lists are separate from the
                // response's lists.
                poster.rebateShareImage = it.rebateShareImage?.toMutableList()
                poster.rebateGiftShareImage = it.rebateGiftShareImage?.toMutableList()
            }
        }
        data.shareDataRecommend = productRecommendDataBean
    }
}

/**
 * Returns null when there is no flash-sale activity. Otherwise it carries the flash-sale id and
 * its flashTime as the refresh time.
 */
fun parseSecKillData(goodsDetailForm: GoodsDetailForm): SecKillActivityEntity? {
    return goodsDetailForm.activity?.flashSale?.let {
        SecKillActivityEntity().also { secKillActivityEntity ->
            secKillActivityEntity.secKillId = it.fsId
            secKillActivityEntity.refreshTime = it.flashTime
        }
    }
}

/**
 * Fills the SKU selection dialog bean. It also changes the suit items of the form in place,
 * setting stock and default selections, so the same objects seen through goodsDetailForm change
 * too.
 */
fun parseSelectProductDialogBean(goodsDetailForm: GoodsDetailForm): SelectProductDialogBean {
    val selectProductDialogBean = SelectProductDialogBean()
    // True only for a crowdfunding activity whose lotterySupported equals 1.
    selectProductDialogBean.isSupportByOne = null != goodsDetailForm.activity?.crowdFunding && 1 == goodsDetailForm.activity?.crowdFunding?.lotterySupported
    if (goodsDetailForm.promotionType == "CROWN_FUNDING") {
        goodsDetailForm.dialogBottomBar?.sub
    }
    selectProductDialogBean.skuId = goodsDetailForm.goodsSkuId
    selectProductDialogBean.url = goodsDetailForm.url ?: ""
    selectProductDialogBean.name = goodsDetailForm.name ?: ""
    selectProductDialogBean.largePic = goodsDetailForm.getLargePic()
    // The SKU select bean, and the service rule link, are set only when attributes is not null.
    // orderLimited defaults to 1 when missing.
    goodsDetailForm.attributes?.run {
        val skuSelectBean = SkuSelectBean()
        selectProductDialogBean.serviceRuleLink = goodsDetailForm.serviceRuleLink ?: ""
        skuSelectBean.orderLimited = goodsDetailForm.orderLimited ?: 1
        skuSelectBean.lotteryRuleDesc = goodsDetailForm.activity?.crowdFunding?.lotteryRuleDesc
            ?: ""
        selectProductDialogBean.skuSelectBean = skuSelectBean
    }
    // Any exception while mapping the service forms makes the whole insurance list null. A null
    // serviceForm also gives null.
    selectProductDialogBean.insuranceServiceList = runCatching {
        goodsDetailForm.serviceForm?.map {
            val list = it.detail?.map { info ->
                ServicesSkuBean(
                    info.name ?: "",
                    info.description ?: "",
                    info.fee ?: 0.0,
                    info.promotedFee ?: 0.0,
                    info.erpCode ?: "",
                    info.shortDesc ?: "",
                    info.tagDesc ?: "",
                    info.detailUrl ?: "",
                    info.promoteTag ?: "",
                    info.skuId ?: 0L,
                    info.type ?: "",
                    info.repelType ?: ""
                )
            } ?: mutableListOf()
            InsuranceServiceBean(
                it.name ?: "",
                list.toMutableList(),
                it.icon ?: ""
            )
        }?.toList()
    }.getOrNull()
    // Add-on goods are shown when packageList is non-empty and showAddPurchase is not explicitly
    // false, so a null flag allows them.
    if (!goodsDetailForm.packageList.isNullOrEmpty() && goodsDetailForm.showAddPurchase != false) {
        selectProductDialogBean.additionGoodsInfo = goodsDetailForm.packageList
    }
    // Each tip takes the tag of the first entry of that type, or "" when no entry matches.
    goodsDetailForm.promotions?.dialogPromotionTips?.run {
        selectProductDialogBean.dialogPromotionTips = DialogPromotionTips(
            find { item -> item.type == "huabei" }?.tag ?: "",
            find { item -> item.type == "gifts" }?.tag ?: "",
            find { item -> item.type == "live" }?.tag ?: ""
        )
    }
    selectProductDialogBean.skus = goodsDetailForm.attributes?.skuItems?.toList() ?: mutableListOf()
    selectProductDialogBean.skuBeans = SkuUtil.getAttributesConfigs(goodsDetailForm)
    selectProductDialogBean.dialogOrderButton = parseDialogButtonData(goodsDetailForm)
    selectProductDialogBean.laserPersonal = goodsDetailForm.laserPersonal
    // Every SKU item inside every suit is marked in stock, whatever the response said.
    goodsDetailForm.suits?.forEach {
        it.itemList?.forEach { spuItem ->
            spuItem.attributes?.skuItems?.forEach { skuItem ->
                skuItem.stock = true
            }
        }
        // 没有选中的商品时默认选中第一个
        if (it.itemList?.any { spuItem -> spuItem.isChecked } == false) {
            // Runs only when itemList is non-null and has no checked item. An empty list also
            // reaches here, but getOrNull(0) then changes nothing.
            it.itemList?.getOrNull(0)?.isChecked = true
        }
        it.itemList?.forEach { spuItem ->
            if (spuItem.skuList.none { skuItem -> skuItem.selected }) {
                // Within each spu, the first SKU becomes selected when none is.
                spuItem.skuList.getOrNull(0)?.selected = true
            }
        }
    }
    // Suits are exposed only when the list is non-empty. The dialog list then starts with an extra
    // "单品" entry, so its positions are shifted by one relative to goodsDetailForm.suits.
    goodsDetailForm.suits?.takeIf {
        it.isNotEmpty()
    }?.let { result ->
        selectProductDialogBean.suits = mutableListOf<Suits>().also {
            it += Suits("单品")
            it += result
        }
    }
    return selectProductDialogBean
}

/**
 * Merges referer data with shareInfo. Fields missing from both stay null, except the title.
 */
fun parseShareForRebate(goodsDetailForm: GoodsDetailForm): ShareEntity {
    val shareEntity = ShareEntity()
    // Sharing is enabled only when shareSwitch is exactly 1. A null value counts as 0.
    shareEntity.shareSwitch = 1 == goodsDetailForm.shareSwitch ?: 0
    shareEntity.rebateId = goodsDetailForm.referer?.rebateId
    shareEntity.referId = goodsDetailForm.referer?.referId
    shareEntity.buttonText = goodsDetailForm.referer?.shareButton
    shareEntity.jsonUrl = goodsDetailForm.referer?.jsonUrl
    shareEntity.shareIconUrl = goodsDetailForm.referer?.url
    // The title prefers the referer's share title, then shareInfo's title, then "".
    shareEntity.shareTitle = goodsDetailForm.referer?.shareTitle ?: goodsDetailForm.shareInfo?.title ?: ""

    shareEntity.rebateDesc = goodsDetailForm.referer?.desc
    shareEntity.rebateRate = goodsDetailForm.referer?.rebateRate
    shareEntity.shareLink = goodsDetailForm.shareInfo?.link
    shareEntity.avatarUrl = goodsDetailForm.referer?.referLogo
    shareEntity.userName = goodsDetailForm.referer?.referName
    shareEntity.imgUrl = goodsDetailForm.shareInfo?.image
    shareEntity.subTitle = goodsDetailForm.shareInfo?.subTitle
    return shareEntity
}

/**
 * Returns 0 unless the meta code is 200. Otherwise it takes the count of the first detail entry,
 * with 0 when the list or count is missing.
 */
fun parseShoppingCartCount(data: TypeCount): Int {
    var ret = 0
    if (data.meta?.code == 200) {
        ret = data.detail?.getOrNull(0)?.count?.toInt() ?: 0
    }
    return ret
}

/**
 * Button data for the small detail view, read from goodsDetailForm.button, with the add-on
 * recommendation always off.
 */
fun parseSmallDetailButtonData(goodsDetailForm: GoodsDetailForm): OrderButtonDataBean  {
    val orderButtonDataBean = OrderButtonDataBean()
    orderButtonDataBean.mainButton = goodsDetailForm.button?.main
    orderButtonDataBean.subButton = goodsDetailForm.button?.sub
    orderButtonDataBean.promotionType = goodsDetailForm.promotionType ?: ""
    orderButtonDataBean.showAddBuyRecommend = false
    orderButtonDataBean.getCreditsLink = goodsDetailForm.getCreditsLink
    return orderButtonDataBean
}

/**
 * One SpecificationList per base attribute group, in source order. Each group keeps its own index,
 * and each attribute gets its position within its group.
 */
fun parseSpecification(goodsDetailForm: GoodsDetailForm) : MutableList<SpecificationList>{
    val listSpec = mutableListOf<SpecificationList>()
    goodsDetailForm.baseAttributes?.forEachIndexed { index, baseAttribute ->
        listSpec.add(SpecificationList(
            baseAttribute.groupName,
            baseAttribute.attributes?.mapIndexed { attributeIndex, attribute ->
            Specification(attribute.name, attribute.value, attributeIndex)
            } as ArrayList<Specification>?,
            index
        ))
    }
    return listSpec
}

/**
 * Replaces, in place, every suit in the dialog's suit list whose suitsId matches the given suit,
 * and returns the same entity. A null entity gives null, and nothing is replaced when the list is
 * not a MutableList.
 */
fun parseSuitsData(productEntity: ProductEntity?, suits: Suits): ProductEntity? {
    return productEntity?.apply {
        productDetailData?.selectProductDialogBean?.suits?.forEachIndexed { index, item ->
            if (item.suitsId == suits.suitsId) {
                (productDetailData?.selectProductDialogBean?.suits as? MutableList<Suits>)?.set(index, suits)
            }
        }
    }
}
