/*
 * Builds share payloads and opens the share panel and poster dialogs for a product detail screen,
 * using data held in the view model. showSharePanel reads the stored utm JSON asynchronously, sets
 * rebate details on a ShareModel, packs a ShareBean through packShareBean, and on each panel
 * button either shares directly or opens one of two poster dialogs. The qrCode LiveData observed
 * in init clears hasUpdateQr on every new value and pushes it to whichever poster dialog exists;
 * each poster method pushes the current value again after showing. ProductDetailDataReport fields
 * are set as side effects of packing and of every button click.
 */
package com.heytap.store.product.productdetail.delegate

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.UtmBean
import com.heytap.store.platform.location.base.util.GsonUtils
import com.heytap.store.platform.share.CustomizePosterDialog
import com.heytap.store.platform.share.NativePosterDialog
import com.heytap.store.platform.share.ShareModel
import com.heytap.store.platform.share.bean.CustomizePoster
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.data.ProductDetailRecommendReBateBean
import com.heytap.store.product.productdetail.fragment.ProductDetailFragment
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel
import com.heytap.store.sdk.R

/**
 * The fragment is used only as the lifecycle owner for the QR code observation in init.
 */
class ProductDetailShareDelegate(
    fm: ProductDetailFragment,
    private val viewModel: ProductDetailMainViewModel
) {

    private var customizePosterDialog: CustomizePosterDialog? = null
    private var nativePosterDialog: NativePosterDialog? = null
    /**
     * Ensures each QR value is pushed into at most one dialog, once; the observer resets it
     * whenever a new value arrives.
     */
    private var hasUpdateQr = false
    /**
     * Writes the given name into shareDataRecommend.shareUserName of the current product entity,
     * doing nothing if any link in that chain is null.
     */
    var seChangeName: (String) -> Unit = {
        it?.let {
            viewModel.productEntity.value?.productDetailData?.shareDataRecommend?.shareUserName = it
        }
    }

    init {
        // Because the fragment is the owner, values are delivered only while it is active; a null
        // value is passed on as an empty string.
        viewModel.qrCode.observe(fm) {
            hasUpdateQr = false
            updateQrCode(it ?: "")
        }
    }

    /**
     * Produces a web URL and a mini-program path that carry the same utm parameters. For example,
     * with a referId the referer and campaign tuijianfanli are appended; without one, campaign
     * sxbiaoti is appended.
     */
    fun packShareBean(productData: ProductDetailDataBean, hasRebate: Boolean, utmJson: String): ShareBean {
        var domain = if (UrlConfig.ENV.isRelease) "https://shop.example/cn/m/" else "https://test-shop.example/cn/m/"
        var utmBean: UtmBean? = null
        // An empty utmJson leaves utmBean null, so utm_medium ends up empty.
        if (!TextUtils.isEmpty(utmJson)) {
            utmBean = GsonUtils.jsonToObject(utmJson, UtmBean::class.java)
        }
        val utm_medium = utmBean?.latest_utm_source ?: ""
        val utm_source = GlobalParams.CHANNEL
        var webUrlAppend = ""
        var utmAppendForMiniPro = ""
        val title = "商品详情" + if (hasRebate) "-推荐返利" else ""
        val extend = (if (hasRebate) "推荐返利" else "右上角")
        val shareBean = ShareBean()
        // The parameters are joined with & straight after shareLink, so they extend whatever query
        // shareLink already holds.
        webUrlAppend = "${domain}${productData.shareData?.shareLink ?:""}&utm_medium=${utm_medium}&utm_source=share_${utm_source}${if (productData.shareData?.referId != null) "&referer=${productData.shareData?.referId}&utm_campaign=tuijianfanli" else "&utm_campaign=sxbiaoti"}&utm_term=${StatisticsUtil.getDistinctId()}"
        // secKillRoundId is added only for flash sales; a null fsId yields an empty value.
        if (productData.goodsDetailForm?.activity?.flashSale != null) {
            webUrlAppend += "&secKillRoundId=${productData.goodsDetailForm?.activity?.flashSale?.fsId?.toString() ?: ""}"
        }
        shareBean.url = webUrlAppend
        // The mini-program path identifies the product by goodsSkuId rather than by shareLink.
        utmAppendForMiniPro = "/pages/product/index?skuId=${productData.goodsDetailForm?.goodsSkuId?:""}&utm_medium=${utm_medium}&utm_source=share_${utm_source}${if (productData.shareData?.referId != null) "&referer=${productData.shareData?.referId}&utm_campaign=tuijianfanli" else "&utm_campaign=sxbiaoti"}&utm_term=${StatisticsUtil.getDistinctId()}"
        //小程序分享开启
        shareBean.miniProgram = true
        shareBean.miniProgramUrl = utmAppendForMiniPro
        //上报
        ProductDetailDataReport.productLink = webUrlAppend
        // The report fires each time a bean is packed, that is, once per panel opening, before any
        // channel is chosen.
        ProductDetailDataReport.shareClick(title, extend)
        //分享title
        shareBean.title = productData.shareData?.shareTitle ?:""
        //分享图
        shareBean.imageUrl = productData.shareData?.imgUrl ?:""
        //分享描述
        shareBean.desc = productData.shareData?.subTitle ?:""
        // The sharer's name and avatar are attached only when a rebateId is present.
        if (productData.shareData?.rebateId != null) {
            shareBean.userName = productData.shareData?.userName ?:""
            shareBean.headUrl = productData.shareData?.avatarUrl ?: ""
        }
        return shareBean
    }

    /**
     * The native dialog takes priority: if both dialogs exist, only the native one receives the
     * code, because the flag is set first.
     */
    private fun updateQrCode(qrCode: String) {
        if (nativePosterDialog != null && !hasUpdateQr) {
            nativePosterDialog!!.updateQrCode(qrCode)
            hasUpdateQr = true
        }
        if (customizePosterDialog != null && !hasUpdateQr) {
            customizePosterDialog!!.updateQrCode(qrCode)
            hasUpdateQr = true
        }
    }

    //返利分享海报
    fun showNativePosterDialog(
        context: Context,
        shareModel: ShareModel,
        hasRebate: Boolean,
        qrCode: String, data: ProductDetailDataBean
    ) {
        // Created lazily and reused for the life of this delegate.
        if (nativePosterDialog == null) {
            nativePosterDialog = NativePosterDialog(context)
        }
        nativePosterDialog?.let { dialog ->
            dialog.setOnShareClick { type, shareBean ->
                shareBean?.apply {
                    // Type 92 is passed on as 2, and every other type as 1.
                    shareModel.share(if (type == 92) 2 else 1, this)
                }
                false
            }
            dialog.show()
            // The qrCode argument is applied here, after show(); the updateQrCode call below may
            // then replace it with the view model's value.
            dialog.setPosterContent(
                data.shareData?.avatarUrl ?: "",
                data.shareData?.userName ?: "",
                data.shareData?.imgUrl ?: "",
                data.name, data.priceBarEntity.leftPrice, qrCode
            )
        }
        // Takes effect only if no dialog has received the current value since it was last emitted.
        updateQrCode(viewModel.qrCode.value ?: "")
    }

    //推荐返利分享海报
    fun showRecommendPosterDialog(
        context: Context,
        shareModel: ShareModel,
        hasRebate: Boolean,
        qrCode: String, data: ProductDetailRecommendReBateBean
    ) {
        // A new dialog is built on every call and replaces the stored reference, so QR updates go
        // to the newest one.
        customizePosterDialog = CustomizePosterDialog(context).apply {
            setOnShareClick { type, shareBean ->
                shareBean?.apply {
                    shareModel.share(if (type == 92) 2 else 1, this)
                }
                false
            }
            show()
            val listData: MutableList<CustomizePoster> = ArrayList()
            val rebateGiftShareImage = data.posterVO?.rebateGiftShareImage
            val rebateGiftShareImageList = data.posterVO?.rebateShareImage
            // Gift images win over rebateShareImage. Each image becomes one poster that shares the
            // same name, title, color and QR, so 3 gift images give 3 posters. If both lists are
            // empty, setPosterContent is never called.
            if (rebateGiftShareImage != null && rebateGiftShareImage.isNotEmpty()) {
                for (index in rebateGiftShareImage.indices) {
                    val customizePoster = CustomizePoster()
                    customizePoster.name = data.shareUserName
                    customizePoster.nameContent = data.posterVO?.rebateShareTitle
                    customizePoster.url = rebateGiftShareImage[index]
                    customizePoster.content = data.rebateTitle
                    customizePoster.color = data.posterVO?.rebateTitleTone
                    customizePoster.qr = qrCode
                    listData.add(customizePoster)
                }
                setPosterContent(listData)
            } else if (rebateGiftShareImageList != null && rebateGiftShareImageList.isNotEmpty()) {
                for (index in rebateGiftShareImageList.indices) {
                    val customizePoster = CustomizePoster()
                    customizePoster.name = data.shareUserName
                    customizePoster.nameContent = data.posterVO?.rebateShareTitle
                    customizePoster.url = rebateGiftShareImageList[index]
                    customizePoster.content = data.rebateTitle
                    customizePoster.color = data.posterVO?.rebateTitleTone
                    customizePoster.qr = qrCode
                    listData.add(customizePoster)
                }
                setPosterContent(listData)
            }
        }
        updateQrCode(viewModel.qrCode.value ?: "")
    }

    //展示分享弹窗
    fun showSharePanel(context: Context, hasRebate: Boolean) {
        // Returns without showing anything when no product data is loaded.
        val productData = viewModel.productEntity.value?.productDetailData?: return
        // The QR code is captured when the panel opens; later emissions reach open dialogs only
        // through updateQrCode.
        val qrCode = viewModel.qrCode.value ?: ""
        val shareDataRecommend = viewModel.productEntity.value?.productDetailData?.shareDataRecommend
        // Everything below runs in the callback, after the stored utm JSON has been read.
        SpUtil.getStringAsync(
            "statistics_utm",
            "",
            object : SpUtil.SpResultSubscriber<String>() {
                override fun onSuccess(t: String) {
                    // The context must be an Activity, or this cast throws.
                    val shareModel = ShareModel(context as Activity)
                    // In the recommend-rebate case, the rate and jump link are set only when
                    // rebateTitle is non-empty; otherwise rebateDesc is used whenever rebateRate
                    // is present.
                    if (shareDataRecommend?.isRebate == true) {
                        val rebateJumpLink = shareDataRecommend.rebateUrl
                        val rebateTitle = shareDataRecommend.rebateTitle
                        if (rebateTitle != null && rebateTitle.isNotEmpty()) {
                            shareModel.setRebateRate(shareDataRecommend.rebateTitle)
                            shareModel.setRebateJumpLink(rebateJumpLink)
                        }
                    } else {
                        if (productData.shareData?.rebateRate != null) {
                            shareModel.setRebateRate(productData.shareData?.rebateDesc?:"")
                        }
                    }
                    val rebateShareImage = shareDataRecommend?.posterVO?.rebateShareImage
                    val rebateGiftShareImage = shareDataRecommend?.posterVO?.rebateGiftShareImage
                    // True when isShareTitle holds and rebateShareImage is non-empty, or when gift
                    // images are non-empty regardless of isShareTitle.
                    val showPoster = (shareDataRecommend?.posterVO?.isShareTitle == true && rebateShareImage != null && rebateShareImage.isNotEmpty()) || (rebateGiftShareImage != null && rebateGiftShareImage.isNotEmpty())

                    // One bean is packed per panel opening; each click changes its platform and
                    // shares it again.
                    val shareBean = packShareBean(productData, hasRebate, t)

                    shareModel.showShareDialog("", hasRebate)
                        .setOnShareBtnClickListener { type ->
                            var typeName = "标准"
                            // Type -9 opens a poster dialog and still goes on to set the platform
                            // and call share below.
                            if (type == -9) {
                                if (showPoster) {
                                    showRecommendPosterDialog(context, shareModel, hasRebate, qrCode,shareDataRecommend!!)
                                } else {
                                    showNativePosterDialog(context, shareModel, hasRebate, qrCode,productData)
                                }
                                typeName = "标准含海报"
                            }
                            // platform 1 is shared as 3
                            shareBean.platform = if (type == 1) 3 else type
                            shareModel.share(shareBean)
                            ProductDetailDataReport.shareType = typeName
                            // Both type 1 and type 3 are recorded under the same WeChat label;
                            // unknown types get an empty channel.
                            ProductDetailDataReport.shareChannel = when {
                                type == -9 -> context.getString(R.string.share_poster)
                                type == 91 -> "海报：微信好友"
                                type == 92 -> "海报：朋友圈"
                                type == 1 || type == 3 -> context.getString(R.string.share_wx)
                                type == 2 -> context.getString(R.string.share_friends)
                                type == 4 -> context.getString(R.string.share_qq)
                                type == 5 -> context.getString(R.string.share_qq_zone)
                                type == 6 -> context.getString(R.string.post_reply_sina)
                                type == 7 -> context.getString(R.string.share_sms)
                                type == 8 -> context.getString(R.string.copy_link)
                                else -> ""
                            }
                            // The listener returns true after every click, whatever the type.
                            true
                        }

                }
            })

    }
}
