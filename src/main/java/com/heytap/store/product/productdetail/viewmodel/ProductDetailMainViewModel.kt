/*
 * Holds the state of a product detail screen: the current SKU, its request parameters, and one
 * LiveData per backend result for the UI to observe. requestDetailData loads the main
 * ProductEntity through ProductDetailRepository. Many other methods (evaluation, ads, ranking,
 * rebate, poster QR code, customer service) read fields out of productEntity.value, so they get
 * real input only after that entity has been published. On creation it takes the AES key from
 * GetKeyUtil and asks the server for an RSA public key; getDelivery uses both keys. Suit selection
 * moves between selectedSuits, getSuitsCal and parseSuitsData, which rebuilds productEntity.
 */
package com.heytap.store.product.productdetail.viewmodel

import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.encryption.AESHelper
import com.heytap.store.base.core.util.encryption.GetKeyUtil
import com.heytap.store.base.core.util.encryption.RSAHelper
import com.heytap.store.base.core.util.request
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.DeviceUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.product.businessbase.data.newdata.Suits
import com.heytap.store.product.businessbase.data.newdata.SuitsBody
import com.heytap.store.product.businessbase.data.pb.PreInsertCart
import com.heytap.store.product.businessbase.data.pb.Products
import com.heytap.store.product.businessbase.data.pb.SkuLiveDetails
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.common.utils.isLoginAsync
import com.heytap.store.product.productdetail.api.ProductDetailApi
import com.heytap.store.product.productdetail.data.DataCallaBack
import com.heytap.store.product.productdetail.data.NavigationData
import com.heytap.store.product.productdetail.data.NavigationDetail
import com.heytap.store.product.productdetail.data.ProductDetailGroupBuyEntity
import com.heytap.store.product.productdetail.data.ProductDetailRepository
import com.heytap.store.product.productdetail.data.ProductEntity
import com.heytap.store.product.productdetail.data.SkuExceptedDelivery
import com.heytap.store.product.productdetail.data.bean.ChangeNewBean
import com.heytap.store.product.productdetail.data.bean.EvaluationBean
import com.heytap.store.product.productdetail.data.bean.JsdShopBean
import com.heytap.store.product.productdetail.data.bean.ProductNewPeopleBean
import com.heytap.store.product.productdetail.data.bean.RankingBean
import com.heytap.store.product.productdetail.data.bean.TransparentBean
import com.heytap.store.product.productdetail.data.getCartCount
import com.heytap.store.product.productdetail.data.getEvaluation
import com.heytap.store.product.productdetail.data.getGroupBuyData as fetchGroupBuyData
import com.heytap.store.product.productdetail.data.getRecommendProductsData
import com.heytap.store.product.productdetail.data.pushShareResultApi
import com.heytap.store.product.productdetail.data.requestPosterQrCode
import com.heytap.store.product.productdetail.delegate.startCustomServiceProxy
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.SystemTimeUtils
import com.heytap.store.product.productdetail.utils.getOnlineStoreUrl
import com.heytap.store.product.productdetail.utils.notEmptyHashMapOf
import com.heytap.store.product.productdetail.utils.parseRecommendShareForRebate
import com.heytap.store.product.productdetail.utils.parseSuitsData
import com.heytap.store.product.service.ISearchService
import com.heytap.store.product_support.data.RecommendProductCardInfoBean

class ProductDetailMainViewModel : BaseViewModel() {

    /**
     * Current SKU, used as the default argument for requestDetailData and by most requests;
     * getDetailDataFirstTime overwrites it. getOrderSuits parses it with toLong, so it must hold
     * digits when that method runs.
     */
    var skuId = ""
    /**
     * A non-empty value makes isJfConvertProduct return true, which suppresses the live request
     * and recommendations; packOrderUrl writes it into the order parameters.
     */
    var integralId: String? = null
    var referId: String? = null
    var secKillRoundId: String? = null
    var crowdFundingId: String? = null
    var streamCode: String? = null
    /**
     * On the first load, requestDetailData compares this with the loaded goodsSkuId before it
     * preselects the suit named by suitsId.
     */
    var originalSkuId = ""
    var ut = ""
    var channel = ""
    /**
     * Compared as a string with each suit's suitsId during the first-load preselection in
     * requestDetailData.
     */
    var suitsId = ""
    var isVipRefresh: Boolean = false

    var transparentBean: TransparentBean? = null
    var needRefreshData: Boolean = true

    val productEntity = MutableLiveData<ProductEntity>()
    val productNewPeopleBean = MutableLiveData<ProductNewPeopleBean>()
    var rankingBean = MutableLiveData<RankingBean>()
    val skuExceptedDelivery = MutableLiveData<SkuExceptedDelivery>()
    /**
     * Its current value is sent as the addressForm query entry of the delivery request.
     */
    val addressForm = MutableLiveData<String>()
    /**
     * getSearchSwitch sets it to true only when the first switch detail reports switchValue true;
     * a missing list or entry yields false.
     */
    val showSearch = MediatorLiveData<Boolean>()
    val changeNewBean = MutableLiveData<ChangeNewBean?>()
    val preInsertCart = MutableLiveData<PreInsertCart>()
    val jsdShopBean = MutableLiveData<JsdShopBean>()

    //参数对比
    val paramsComparison = MutableLiveData<List<NavigationDetail>>()


    /**
     * Set to null when the gallery pendant request fails.
     */
    val galleryPendant = MutableLiveData<NavigationData?>()

    //商详评论数据
    val evaluationBean = MutableLiveData<EvaluationBean>()

    //推荐商品数据
    val recommendBean = MutableLiveData<List<List<RecommendProductCardInfoBean>>>()

    /**
     * Cleared to null when the product ad request fails, so observers can hide the ad.
     */
    val products = MutableLiveData<Products?>()
    /**
     * Receives failures from the main detail load and from the evaluation request.
     */
    val errorData = MutableLiveData<Throwable>()


    /**
     * 购物车数量
     */
    val shoppingCartCount = MutableLiveData<Int>()

    /**
     * 分享海报二维码
     */
    val qrCode = MutableLiveData<String?>()


    /**
     * 直播
     */
    val fabLiveIsGone = MutableLiveData(true) //直播按钮，请求前是不可见
    /**
     * Filled together with fabLiveIsGone by getLive; it is null whenever the live request has
     * failed.
     */
    val skuLive = MutableLiveData<SkuLiveDetails?>()

    /**
     * 商详搜索词
     */
    val searchHint = MutableLiveData<String>()

    /**
     * 吊饰的点击事件
     */
    val pendantClickEvent = MutableLiveData<String>()

    /**
     * 团购
     */
    val groupBuyData = MutableLiveData<ProductDetailGroupBuyEntity?>()

    /**
     * AES 密钥
     */
    var key = ""

    /**
     * 公钥
     */
    var rskKey =
        "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJCYMLNhFBtDcbb72YZVDm/FG3m3oR4kU8f7JgvAmhI" +
                "/lQvqhYczoJz8QZU30ml0nvtO2dB/fcqTEW9RyUhw8jUCAwEAAQ=="

    /**
     * 套装
     */
    val selectedSuits = MutableLiveData<Suits?>()


    /**
     * The key is copied before getRsa runs. getRsa answers asynchronously, so a getDelivery call
     * made before that answer encrypts with the built-in public key.
     */
    init {
        GetKeyUtil.key?.let {
            key = it
        }
        getRsa()
    }

    /**
     * Replaces rskKey with the remark of the first returned entry. A missing or empty remark, or a
     * failed request, keeps the current key.
     */
    private fun getRsa() {
        request(RetrofitManager.getApiService(ProductDetailApi::class.java).getRsa(), error = {}, success = {
            it.data?.getOrNull(0)?.remark?.let { remark ->
                if (remark.isNotEmpty()) {
                    rskKey = remark
                }
            }
        })
    }

    /**
     * Called on every loaded entity before it is published, so order building reads the current
     * channel and integralId. A null or empty integralId is stored as "".
     */
    private fun packOrderUrl(entity: ProductEntity) {
        entity.productDetailData?.orderParamsData?.let {
            it.channel = channel
            it.integralId = if (integralId.isNullOrEmpty()) "" else integralId!!
        }
    }


    /**
     * Only logs the response; no LiveData changes, whether the call succeeds or fails.
     */
    fun closeTradeInCard() {
        request(RetrofitManager.getApiService(ProductDetailApi::class.java).closeTradeInCard(skuId),
            error = {},
            success = {
                LogUtils.d(GsonUtils.toJson(it))
            })
    }

    /**
     * Publishes preInsertCart only when meta.code is 200; any other code leaves the previous value
     * in place.
     */
    fun evaluationInsert(params: Map<String, String?>) {
        request(RetrofitManager.getApiService(ProductDetailApi::class.java).evaluationInsert(params),
            success = {
                if (it.meta.code == 200) {
                    preInsertCart.value = it
                }
            })
    }

    /**
     * canExp decides whether a product page view is reported once the delivery data has filled in
     * the report fields.
     */
    fun getDelivery(canExp: Boolean = false) {
        // The AES key is sent to the server encrypted with the RSA public key, and the returned
        // deliveryAddress is later decrypted with that same AES key.
        val encryption =
            RSAHelper.encryptByPublicKey(key, rskKey)
        //需要做下加密
        request(
            RetrofitManager.getApiService(ProductDetailApi::class.java).getDelivery(
                true,
                encryption,
                notEmptyHashMapOf(
                    "skuIds" to skuId,
                    "cfId" to crowdFundingId,
                    "addressForm" to addressForm.value
                )
            ), error = {}, success = {
                val data = it.data ?: return@request
                kotlin.runCatching {
                    // If decryption throws, runCatching swallows it and the assignment is skipped.
                    // deliveryAddress then keeps the received text, and the data is still
                    // published below.
                    if (data.addressForm != null) {
                        data.addressForm?.deliveryAddress =
                            AESHelper.decrypt(
                                data.addressForm?.deliveryAddress ?: "",
                                key
                            )
                    }
                }
                skuExceptedDelivery.value = data
                ProductDetailDataReport.also { report ->
                    report.timeType = data.timeType
                    // Maps showTime to a flag: true becomes 1, while false or null becomes 0.
                    report.isDeliveryTime = if (data.showTime == true) 1 else 0
                    // The report fields are set first, so a page view reported here carries the
                    // delivery time type.
                    if (canExp)
                        report.viewProductPage()
                }
            })
    }

    //一次性拿到数据
    fun getDetailDataFirstTime(
        skuId: String = this.skuId,
        secKillRoundId: String? = this.secKillRoundId,
        crowdFundingId: String? = this.crowdFundingId,
        integralId: String? = this.integralId,
        referId: String? = this.referId,
        callback: DataCallaBack<ProductEntity>
    ) {
        // The arguments are stored in the fields so that later calls relying on default arguments
        // (requestDetailData, getLive, getDelivery and others) reuse them.
        this.skuId = skuId
        this.secKillRoundId = secKillRoundId
        this.crowdFundingId = crowdFundingId
        this.integralId = integralId
        this.referId = referId
        // streamCode is not a parameter here, so the stored field is passed. isFirst = true is the
        // only path that enables suit preselection.
        requestDetailData(skuId,
            secKillRoundId,
            crowdFundingId,
            integralId,
            streamCode,
            referId,
            callback,
            isFirst = true)
    }

    fun getEvaluationData() {
        // Null until the detail entity is loaded; it is passed on unchanged in that case.
        val spuId = productEntity.value?.productDetailData?.goodsDetailForm?.goodsSpuId
        // Success posts to evaluationBean, while failure goes to the shared errorData stream.
        getEvaluation(spuId, object : DataCallaBack<EvaluationBean> {
            override fun onSuccess(data: EvaluationBean) {
                evaluationBean.postValue(data)
            }

            override fun onError(error: Throwable) {
                errorData.postValue(error)
            }
        })
    }

    //查询商详页门店
    fun getJsdShopDetailList(params: Map<String, String?>) {
        // Only a response with meta.code 200 produces a JsdShopBean. Missing distance becomes 0.0
        // and missing texts become "".
        request(
            RetrofitManager.getApiService(ProductDetailApi::class.java).getJsdShopDetailList(params),
            error = {},
            success = {
                if (it.meta.code == 200) {
                    // The online store link is derived from the response together with the current
                    // skuId.
                    val onlineUrl = it.getOnlineStoreUrl(skuId)
                    val jsdShopBean = JsdShopBean(
                        it.distance ?: 0.0,
                        it.shopName ?: "",
                        it.shopTitleDefault ?: "",
                        it.shopTitleNoLocation ?: "",
                        onlineUrl
                    )
                    this.jsdShopBean.value = jsdShopBean
                }
            })
    }

    fun getLive() {
        // Skips integral products and also skips when the live button is already visible, so a
        // live stream found earlier is not requested again.
        if (isJfConvertProduct().not() && fabLiveIsGone.value == true) {
            request(RetrofitManager.getApiService(ProductDetailApi::class.java).getSkuLiving(skuId),
                error = {
                    skuLive.value = null
                    fabLiveIsGone.value = true
                }, success = {
                    val it = it.details.getOrNull(0) ?: return@request
                    if (it.deeplink.isNullOrEmpty()) return@request
                    skuLive.value = it
                    fabLiveIsGone.value = false
                })
        }
    }

    fun getOldSkuInfo() {
        // Brand and model joined by one space, for example brand "A" and model "B10" give "A B10";
        // this string is sent as the device model.
        val model = DeviceUtils.getBrand() + " " + DeviceUtils.getPhoneModel()
        LogUtils.d(model)
        runCatching {
            request(RetrofitManager.getApiService(ProductDetailApi::class.java)
                .getOldSkuInfo(model, skuId, secKillRoundId, integralId), error = {
                changeNewBean.value = null
            }, success = {
                LogUtils.d(GsonUtils.toJson(it))
                if (it.meta?.code == 200) {
                    val it = it.oldSkuInfo
                    // Without a trade-in url the card is cleared to null, which is the same result
                    // as an error or a non-200 code.
                    if (it?.url.isNullOrEmpty()) {
                        changeNewBean.value = null
                    } else {
                        // The third argument is true when showSubsidyTag is false or null. The
                        // price gets a "¥" prefix: futurePrice "1299" gives "¥1299", and null
                        // gives "¥".
                        changeNewBean.value = ChangeNewBean(
                            it?.productLogo ?: "",
                            it?.url ?: "",
                            it?.showSubsidyTag != true,
                            it?.pricePrefix ?: "",
                            "¥" + (it?.futurePrice ?: ""),
                            it?.sticky ?: false,
                            it?.recycleLink ?: ""
                        )
                    }

                } else {
                    changeNewBean.value = null

                }
            })
        }
    }

    /**
     * Builds the order JSON for the selected suit, or returns null when no suit is selected. For
     * suitsType 1 every item counts; otherwise only checked items do. Example: item A is checked
     * with SKUs 1 (selected) and 2, item B is unchecked with SKU 3 selected; type 0 gives [1] and
     * type 1 gives [1, 3].
     */
    fun getOrderSuits(): String? {
        val data = selectedSuits.value ?: return null
        val arrays = arrayListOf<Long>()
        data.itemList?.forEach {
            if (it.isChecked || data.suitsType == 1) {
                it.skuList.forEach { skuItem ->
                    if (skuItem.selected)
                        arrays.add(skuItem.skuId)
                }
            }
        }
        return GsonUtils.toJson(SuitsBody(skuId.toLong(), data.suitsId, arrays))
    }

    /**
     * 生成商详页面分享二维码
     */
    fun getPosterQrCode() {
        val spuId = skuId
        // rebateId and referId come from the loaded share data and are null before the detail
        // entity arrives.
        val rebateId =
            productEntity.value?.productDetailData?.shareData?.rebateId?.toString()
        val referId = productEntity.value?.productDetailData?.shareData?.referId
        requestPosterQrCode(spuId, rebateId, referId, object : DataCallaBack<String> {
            // Success posts the QR code string; no error handler is supplied.
            override fun onSuccess(data: String) {
                qrCode.postValue(data)
            }

        })
    }

    /**
     * A failure clears products to null; a success publishes the whole response.
     */
    fun getProductAd() {
        val commodityId = productEntity.value?.productDetailData?.goodsDetailForm?.goodsSpuId
        request(RetrofitManager.getApiService(ProductDetailApi::class.java)
            .getProductAd(commodityId.toString()), error = {
            products.value = null
        }, success = {
            products.value = it
        })
    }


    fun getProductNewAd() {
        // Returns without any request when no spuId is loaded yet.
        val commodityId =
            productEntity.value?.productDetailData?.goodsDetailForm?.goodsSpuId ?: return
        request(
            RetrofitManager.getApiService(ProductDetailApi::class.java)
                .getProductNewAd(commodityId.toString()), error = {}, success = {
                val url = it.details.getOrNull(0)?.infos?.getOrNull(0)?.url ?: ""
                val link = it.details.getOrNull(0)?.infos?.getOrNull(0)?.link ?: ""
                productNewPeopleBean.value = ProductNewPeopleBean(url, link)
            })
    }


    fun getRankingDetail() {
        val commodityId = productEntity.value?.productDetailData?.goodsDetailForm?.goodsSpuId
        request(RetrofitManager.getApiService(ProductDetailApi::class.java)
            .getRankingDetail(skuId, commodityId.toString()), error = {}, success = {
            if (it.meta.code == 200) {
                val detail = it.detail
                rankingBean.value = RankingBean(
                    detail.rankId, detail.text, detail.url ?: "",
                    detail.link ?: ""
                )
            }
        })
    }


    fun getRecommendRebate() {
        request(
            RetrofitManager.getApiService(ProductDetailApi::class.java).getRecommendRebate(skuId),
            error = {},
            success =
            {
                productEntity.value?.productDetailData?.let { data ->
                    parseRecommendShareForRebate(data, it)
                }

            })
    }


    fun getSearchSwitch() {
        request(RetrofitManager.getApiService(ProductDetailApi::class.java).getSearchSwitch(),
            error = {},
            success = {
                val switch =
                    it.data?.getOrNull(0)?.details?.getOrNull(0)?.switchValue == true
                showSearch.value = switch
            })
    }

    /**
     * 请求选中的，计算结果
     */
    fun getSuitsCal(canExport: Boolean = false) {
        // Unlike getOrderSuits, only checked items contribute, whatever the suitsType. The ids are
        // joined with commas, so [11, 12] is sent as "11,12".
        val data = selectedSuits.value ?: return
        val arrays = arrayListOf<Long>()
        data.itemList?.forEach {
            if (it.isChecked) {
                it.skuList.forEach { skuItem ->
                    if (skuItem.selected)
                        arrays.add(skuItem.skuId)
                }
            }
        }
        request(
            RetrofitManager.getApiService(ProductDetailApi::class.java).getSuitsCal(
                skuId,
                canExport,
                data.suitsId.toString(),
                arrays.joinToString(",")
            ), error = {
                requestDetailData()
            }, success = { response ->
                response.data.let {
                    // An empty result falls back to reloading the whole detail with the stored
                    // parameters. That reload runs with isFirst false, so its preselection finds
                    // nothing and selectedSuits becomes null.
                    if (it == null || it.itemList.isNullOrEmpty()) {
                        requestDetailData()
                        return@request
                    }
                    // An item counts as checked exactly when at least one of its SKUs is selected.
                    response.data?.itemList?.forEach { item ->
                        item.isChecked =
                            item.skuList.firstOrNull { sku -> sku.selected } != null
                    }
                    // This runs after isChecked has been computed. An item that had no selected
                    // SKU gets its first SKU selected but stays unchecked.
                    response.data?.itemList?.forEach { item ->
                        //守护，当前是没有选中的，则默认选择第一个
                        val none = item.skuList.none { sku -> sku.selected }
                        if (none) item.skuList[0].selected = true
                    }
                    // Publishes the recalculated suit first, then rebuilds productEntity from the
                    // current entity and the response.
                    selectedSuits.value = response.data
                    productEntity.value =
                        parseSuitsData(productEntity.value, response.data!!)
                }
            })
    }


    //请求商品详情数据
    fun requestDetailData(
        skuId: String = this.skuId,
        secKillRoundId: String? = this.secKillRoundId,
        crowdFundingId: String? = this.crowdFundingId,
        integralId: String? = this.integralId,
        streamCode: String? = this.streamCode,
        referId: String? = this.referId,
        callaBack: DataCallaBack<ProductEntity>? = null,
        isFirst: Boolean = false
    ) {
        // The search service is found through the router and may be absent; the safe call then
        // skips saving the SKU.
        val searchSkuService =
            HTAliasRouter.getInstance().getService(ISearchService::class.java)
        //每次请求新的skuId后，设置保存searchProviderSkuId为当前skuId
        searchSkuService?.saveSkuBrowserProviderSkuId(skuId)
        // A new repository is created for each load; the response arrives through the callback
        // object below.
        ProductDetailRepository().getProductDetailData(skuId,
            secKillRoundId,
            crowdFundingId,
            integralId,
            streamCode,
            referId,
            object : DataCallaBack<ProductEntity> {
                // Errors go to errorData, then to the optional caller callback, and are then
                // reported to exception monitoring with fixed module and type labels.
                override fun onError(error: Throwable) {
                    errorData.postValue(error)
                    callaBack?.onError(error)
                    ProductDetailDataReport.exceptionMonitoring(
                        module = "商详加载",
                        exceptionType = "网络异常",
                        failReason = error.message ?: ""
                    )
                }

                override fun onSuccess(data: ProductEntity) {
                    packOrderUrl(data)
                    ProductDetailDataReport.updateReportData(data)
                    // Stores the server clock minus the device clock. For example, nowTime
                    // 1,000,500 and a local time of 1,000,000 give a difference of +500 ms. The
                    // value is not updated when nowTime is missing.
                    val nowTime = data.productDetailData?.nowTime?.toLong()
                    nowTime?.let {
                        val differenceTime = nowTime - System.currentTimeMillis()
                        SystemTimeUtils.differenceTime = differenceTime
                    }
                    // A suit is preselected only on the first load, only when its id matches
                    // suitsId, and only when originalSkuId equals the loaded goodsSkuId. Every
                    // other load sets selectedSuits to null.
                    selectedSuits.value =
                        data.productDetailData?.selectProductDialogBean?.suits?.find {
                            return@find if (it.suitsId.toString() == this@ProductDetailMainViewModel.suitsId && isFirst) {
                                originalSkuId == data.productDetailData?.goodsDetailForm?.goodsSkuId.toString()
                            } else {
                                false
                            }
                        }
                    // productEntity is published before the caller callback runs, so code in the
                    // callback that reads productEntity sees the new entity.
                    productEntity.value = data
                    callaBack?.onSuccess(data)
                }

            })
        //请求商详页搜索词
        request(
            RetrofitManager.getApiService(ProductDetailApi::class.java)
                .getSearchForDimWords(this.skuId),
            error = {}, success = {
                if (it.code == 200 && !it.data.isNullOrEmpty()) {
                    // The hint changes only for code 200 with non-empty text. The request uses the
                    // stored this.skuId, which matches the argument when the call comes through
                    // getDetailDataFirstTime.
                    searchHint.value = it.data
                }
            })
    }

    /**
     * All three conditions must hold: not an integral product, the product detail switch is on,
     * and the recommendation switch is on.
     */
    fun shouldShowRecommend(): Boolean {
        return isJfConvertProduct().not() &&
                AppConfig.getInstance().product_detail_switch &&
                AppConfig.getInstance().goodsDetail_recommend_switch
    }

    fun startCustomService(activity: Activity) {
        // Does nothing until the detail entity is loaded.
        productEntity.value?.productDetailData?.let {
            startCustomServiceProxy(activity, skuId, it)
        }

    }

    /**
     * 请求画廊吊饰数据
     */
    @JvmName("getGalleryPendant_2")
    fun getGalleryPendant() {
        // The @JvmName above gives this method a different JVM name, because the galleryPendant
        // property already has a JVM getter named getGalleryPendant. A failure clears the pendant
        // to null.
        request(
            RetrofitManager.getApiService(ProductDetailApi::class.java)
                .getGalleryPendant(
                    skuId,
                    secKillRoundId,
                    crowdFundingId,
                    integralId
                ), error = {
                galleryPendant.value = null
            }, success = {
                galleryPendant.value = it.data
            })
    }

    /**
     * 请求团购数据
     */
    fun getGroupBuyData() {
        // Success posts the group buy entity; no error handler is passed.
        request(fetchGroupBuyData(skuId), success = {
            groupBuyData.postValue(it)
        })
    }

    /**
     * 请求参数对比数据
     */
    fun getParamsComparison() {
        // A failure clears the list; a success with null data also publishes null.
        request(
            RetrofitManager.getApiService(ProductDetailApi::class.java)
                .getParamsComparison(
                    skuId,
                    secKillRoundId,
                    crowdFundingId,
                    integralId
                ), error = {
                paramsComparison.value = null
            }, success = {
                paramsComparison.value = it.data?.details
            })
    }

    /**
     * 请求推荐商品
     */
    fun getRecommendBean() {
        // Errors are ignored, so recommendBean keeps its previous value.
        getRecommendProductsData(skuId, object : DataCallaBack<List<List<RecommendProductCardInfoBean>>> {
            override fun onSuccess(data: List<List<RecommendProductCardInfoBean>>) {
                recommendBean.postValue(data)
            }

            override fun onError(error: Throwable) {
            }
        })
    }

    fun encrypt(data: String): String {
        // Uses the same AES key that getDelivery sends in RSA-encrypted form.
        return AESHelper.encrypt(data, key)
    }

    fun getShopCartCount() {
        getCartCount(object : DataCallaBack<Int> {
            override fun onSuccess(data: Int) {
                shoppingCartCount.postValue(data)
            }
        })
    }


    fun getSpuId(): String {
        // Returns "0" while no detail entity or spuId is loaded.
        return (productEntity.value?.productDetailData?.goodsDetailForm?.goodsSpuId ?: 0).toString()
    }

    fun isJfConvertProduct(): Boolean {
        // True exactly when integralId is neither null nor empty.
        return integralId.isNullOrEmpty().not()
    }

    fun pushShareResult() {
        pushShareResultApi()
    }

    /**
     * 进入购物车，注意登录判断
     */
    fun startShoppingCard(activity: Activity, navigation: () -> Unit) {
        // Login is required first. After login the common statistics values are detached, and
        // navigation happens only when cardListPage exists. The caller's navigation callback runs
        // only after that navigation.
        isLoginAsync(needLogin = true, loginSuccess = {
            //先清除公参
            SensorsBean.dettachCommonValue()
            productEntity.value?.productDetailData?.cardListPage?.let {
                it.navigation(activity)
                navigation.invoke()
            }
        })
    }

}
