/*
 * Connects the product detail buy buttons to order dispatchers and reacts to their results.
 * bindData stores the button and order data and drops any cached dispatchers. A later click,
 * whether direct or from the selection dialog, then builds the main or sub dispatcher lazily from
 * the button's event type and the promotion type. Each dispatcher shares parameterCallback and
 * resultCallback. parameterCallback saves the extra URL parameters, and resultCallback decides
 * whether to redirect, open the order page, show a toast or dialog, or refresh the page through
 * the host's listeners. Clicks before bindData do nothing, apart from the analytics report.
 */
package com.heytap.store.product.productdetail.delegate

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.common.utils.toast
import com.heytap.store.product.productdetail.data.OrderButtonDataBean
import com.heytap.store.product.productdetail.data.SkuExceptedDelivery
import com.heytap.store.product.productdetail.delegate.interfaces.IProductRefresh
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.showNearAlertDialog
import com.heytap.store.product.productdetail.widget.showOrderResultToast
import com.heytap.store.product.productlite.listener.IGoodsSubscribeSuccessListener
import com.heytap.store.product.service.ISearchService
import com.heytap.store.product_support.data.OrderParamsData
import com.heytap.store.product_support.data.OrderResponseData
import com.heytap.store.product_support.data.OrderType
import com.heytap.store.product_support.dispatcher.BaseDispatcher
import com.heytap.store.product_support.dispatcher.IntegralType
import com.heytap.store.product_support.dispatcher.ProductActionType
import com.heytap.store.product_support.dispatcher.ProductDispatcherFactory
import com.heytap.store.product_support.dispatcher.PurchaseType
import com.heytap.store.product_support.dispatcher.SubscribeActionType
import com.heytap.store.product_support.widget.CartStatusDialog
import org.json.JSONArray

private const val ORDER_TYPE_ARRIVAL_NOTICE_TOAST_MSG = "商品到货后，会通过短信或消息中心提醒你"
private const val ORDER_TYPE_PRE_ORDAIN_TOAST_MSG = "预约成功，商品开售后会通过短信或消息中心通知您"

class ProductOrderDelegate(private val context: Context) {


    //选择购买款式对话框弹出
    var selectDialogShowAction : ((Int)->Unit) ?= null
    //选择购买款式对话框消失
    var selectDialogDismissAction : (()->Unit) ?= null
    //跳转订单页面时的回调
    var jumpToOrderPageAction : (()->Unit) ?= null
    //加购成功后弹出加购推荐，参数为购物车id
    var addBuyDialogShowAction : ((cartId:String)->Unit) ?= null
    //订单参数获取器
    var paramsGetter : IOrderParamsGetter ?= null
    //刷新回调
    var productRefreshListener : IProductRefresh ?= null
    //预约结果回调
    var subscribeSuccessListener : IGoodsSubscribeSuccessListener ?= null
    /**
     * Expected-delivery data set by the page. jumpToOrderPage reads its addressId when it builds
     * the order URL.
     */
    var skuExceptedDelivery = MutableLiveData<SkuExceptedDelivery> ()


    /**
     * Stores the map the dispatcher hands back. It is used only by the INSERT_AND_REDIRECT branch
     * of resultCallback.
     */
    private val parameterCallback : ((Map<String,String>) -> Unit) = {
        parameterMap = it
    }
    private var parameterMap : Map<String,String> ?= null
    /**
     * Handles every dispatcher result. A failed call gets only a network toast, worded for
     * reservations when the type is pre-order or arrival notice. With code 200 there are three
     * cases. If the main event type is INSERT_AND_REDIRECT, it opens the button's redirect URL.
     * Otherwise a non-empty activityId opens the personalised redirect page. Anything else goes to
     * handleSuccessCode. Any other code goes to handleErrorCode.
     */
    private val resultCallback : ((OrderResponseData) -> Unit) = {
        if (it.isSuccess){
            val useRedirectUrl = buttonData?.mainButton?.eventType == "INSERT_AND_REDIRECT"
            val isWantedProduct = !orderParamsData?.activityId.isNullOrEmpty()
            // In split-window mode the cart count update is posted for every successful call,
            // whatever the code.
            if (DisplayUtil.needSplitWindow()) {
                RxBus.get().post(RxBus.Event("update_cart_count", null))
            }
            when(it.code){
                200 -> {
                    if (useRedirectUrl) {
                        val rediretUrl = buttonData?.mainButton?.redirectUrl ?: ""
                        val urlParams = Uri.parse(rediretUrl).buildUpon()
                        // Adds each saved parameter to the redirect URL's query, where Uri.Builder
                        // encodes it.
                        parameterMap?.let {
                            it.forEach {
                                    map -> urlParams.appendQueryParameter(map.key,map.value)
                            }
                        }
                        navigation(urlParams.toString(),context)
                    } else if (isWantedProduct) {
                        val redirectUrl = orderParamsData?.laserPersonal?.redirectUrl ?: ""
                        val urlParams = Uri.parse(redirectUrl).buildUpon()
                        urlParams.appendQueryParameter("skuId",orderParamsData?.skuId ?: "")
                        // toString() of a null activityId gives the text "null", not an empty
                        // value.
                        urlParams.appendQueryParameter("activity_id",orderParamsData?.laserPersonal?.activityId.toString())
                        urlParams.appendQueryParameter("quantity",orderParamsData?.quantity)
                        urlParams.appendQueryParameter("cart_draft_mark",it.cartDraftMark)
                        val searchId: String = (HTAliasRouter.getInstance().getService(ISearchService::class.java)?.getSearchId()) ?: ""
                        if(searchId.isNotEmpty()){
                            urlParams.appendQueryParameter("search_id", searchId)
                        }
                        if (!SensorsBean.getTransparent().isNullOrEmpty()){
                            urlParams.appendQueryParameter("transparent", SensorsBean.getTransparent())
                        }
                        val experimentIdStr: String = StatisticsUtil.getExperimentId()
                        if (experimentIdStr.isNotEmpty()) {
                            urlParams.appendQueryParameter("experiment_id", experimentIdStr)
                        }
                        // The return address is the quick-buy page with quickbuy=1. It is encoded
                        // as a single redirect_url query value of the outer URL.
                        val quickBuyPageUrl = orderParamsData?.quickBuyPageUrl ?: ""
                        val returnUrlParams = Uri.parse(quickBuyPageUrl).buildUpon()
                        returnUrlParams.appendQueryParameter("quickbuy", "1")
                        urlParams.appendQueryParameter("redirect_url", returnUrlParams.toString())
                        navigation(urlParams.toString(), context)
                    } else {

                        handleSuccessCode(it)

                    }

                }
                else -> {
                    handleErrorCode(it)
                }
            }

        }else {
            if (it.type == OrderType.ORDER_TYPE_PRE_ORDAIN || it.type == OrderType.ORDER_TYPE_ARRIVAL_NOTICE){
                toast("预约失败，请检查网络后重试")
            }else {
                toast("请检查网络后重试")
            }
        }
    }

    /**
     * Always asks for a detail refresh first. For reservation types, an error message containing
     * any of the three "already reserved" or "reserved" phrases counts as success: the listener is
     * told and the right confirmation toast is shown. An empty message shows nothing. Any other
     * message is toasted.
     */
    private fun handleErrorCode(response: OrderResponseData) {
        productRefreshListener?.refreshProductDetailData()
        if (response.type == OrderType.ORDER_TYPE_PRE_ORDAIN || response.type == OrderType.ORDER_TYPE_ARRIVAL_NOTICE){
            if (response.errorMessage.isNotEmpty()) {
                selectDialogDismissAction?.invoke()
                when {
                    response.errorMessage.contains("您已经预约过了") -> {
                        subscribeSuccessListener?.onSubscribeSuccess(getReserveType())
                        if (response.type == OrderType.ORDER_TYPE_ARRIVAL_NOTICE) {
                            showOrderResultToast(context,"商品到货后，会通过短信或消息中心提醒你")
                        }else {
                            showOrderResultToast(context,"预约成功，商品开售后会通过短信或消息中心通知您")
                        }
                    }
                    response.errorMessage.contains("商品到货后，会通过短信或消息中心提醒你") -> {
                        subscribeSuccessListener?.onSubscribeSuccess(getReserveType())
                        if (response.type == OrderType.ORDER_TYPE_ARRIVAL_NOTICE) {
                            showOrderResultToast(context,"商品到货后，会通过短信或消息中心提醒你")
                        }else {
                            showOrderResultToast(context,"预约成功，商品开售后会通过短信或消息中心通知您")
                        }
                    }
                    response.errorMessage.contains("预约成功，商品开售后会通过短信或消息中心通知您") -> {
                        subscribeSuccessListener?.onSubscribeSuccess(getReserveType())
                        if (response.type == OrderType.ORDER_TYPE_ARRIVAL_NOTICE) {
                            showOrderResultToast(context,"商品到货后，会通过短信或消息中心提醒你")
                        }else {
                            showOrderResultToast(context,"预约成功，商品开售后会通过短信或消息中心通知您")
                        }
                    }
                    else -> {
                        toast(response.errorMessage)
                    }
                }
            }

        } else if (response.code == 1000005 && response.errorMessage.isNotEmpty()) {
            toast(response.errorMessage)
            if (response.type == OrderType.ORDER_TYPE_ADD_CART){
                selectDialogDismissAction?.invoke()
                ProductDetailDataReport.exceptionMonitoring(
                    moduleTItle = reservePlace,
                    module = "加入购物车",
                    failReason = response.errorMessage
                )
            }else if (response.type == OrderType.ORDER_TYPE_ADD_BUY || response.type == OrderType.ORDER_TYPE_PRE_SELL){
                ProductDetailDataReport.exceptionMonitoring(
                    moduleTItle = reservePlace,
                    module = "立即购买",
                    failReason = response.errorMessage)
            }
        } else if (response.code == 9000001 || response.code == 9000002){
            (context as? Activity)?.let {
                CartStatusDialog.showDialog(it, response.errorMessage, response.code)
            }
        } else if (response.code == 1000081) {
            // After confirming, activityId is cleared and the same main dispatcher runs again with
            // the third argument true. A success on that retry then skips the
            // personalised-redirect branch, because isWantedProduct is false.
            showNearAlertDialog(context) {
                title = ""
                msg = "\n暂无个性化定制商品库存，是否继续购买？"
                confirmText = "确定"
                confirmListener = {
                    orderParamsData?.activityId = ""
                    orderParamsData?.let {
                        getMainDispatcher()?.doAction(it,this@ProductOrderDelegate.context,true)
                    }
                }
            }
        } else {
            toast(response.errorMessage)
        }

    }


    /**
     * Maps each successful order type to its follow-up. Buy opens the order page with quickbuy=1
     * and pre-sell with quickbuy=2. The cart count is refreshed after every type, including ones
     * with no case.
     */
    private fun handleSuccessCode(response: OrderResponseData){
        when (response.type){
            OrderType.ORDER_TYPE_ADD_CART -> handleAddCartCallback(response)
            OrderType.ORDER_TYPE_ADD_BUY -> {
                selectDialogDismissAction?.invoke()
                jumpToOrderPage(1)
            }
            OrderType.ORDER_TYPE_PRE_SELL -> {
                selectDialogDismissAction?.invoke()
                jumpToOrderPage(2)
            }
            OrderType.ORDER_TYPE_PRE_ORDAIN,OrderType.ORDER_TYPE_ARRIVAL_NOTICE -> {
                selectDialogDismissAction?.invoke()
                handleReserveSuccess(response.type)
            }
            OrderType.ORDER_TYPE_INTEGRAL_LOGIN,OrderType.ORDER_TYPE_INTEGRAL_ORDER,OrderType.ORDER_TYPE_INTEGRAL_GET_INTEGRAL -> {
                selectDialogDismissAction?.invoke()
                handleIntegralSuccess(response.type)
            }
            else -> {}
        }
        productRefreshListener?.refreshCartCount()
    }

    private fun handleIntegralSuccess(type: OrderType){
        when (type){
            // A successful integral login reloads the detail data so the buttons can change. An
            // exchange opens the order page. Getting points opens getCreditsLink.
            OrderType.ORDER_TYPE_INTEGRAL_LOGIN -> {
                productRefreshListener?.refreshProductDetailData()
            }
            OrderType.ORDER_TYPE_INTEGRAL_ORDER -> {
                jumpToOrderPage(1)
            }
            OrderType.ORDER_TYPE_INTEGRAL_GET_INTEGRAL -> {
                navigation(buttonData?.getCreditsLink ?: "",context)
            }
            else -> {}
        }
    }

    /**
     * Shows the toast for the reservation kind, reloads the detail page, then reports the reserve
     * type (the main button text) to the listener and to analytics.
     */
    private fun handleReserveSuccess(type: OrderType){
        if (type == OrderType.ORDER_TYPE_ARRIVAL_NOTICE) {
            showOrderResultToast(context,"商品到货后，会通过短信或消息中心提醒你")
        }else {
            showOrderResultToast(context,"预约成功，商品开售后会通过短信或消息中心通知您")
        }
        productRefreshListener?.refreshProductDetailData()
        val reserveType = getReserveType()
        subscribeSuccessListener?.onSubscribeSuccess(reserveType)
        ProductDetailDataReport.reserveSuccess(reserveType,reservePlace)
    }


    private fun handleAddCartCallback(data:OrderResponseData){
        // The add-buy recommendation is shown only when the server returned a cart id and
        // shouldShowAddBuyRecommend allows it. Otherwise the dialog closes with a plain success
        // toast.
        if (data.cartId.isNotEmpty() && shouldShowAddBuyRecommend()){
            addBuyDialogShowAction?.invoke(data.cartId)
        }else {
            selectDialogDismissAction?.invoke()
            toast("加入购物车成功")
        }
    }

    private fun getAddBuyPackagesSize(packages: String?): Int {
        // A null or unparsable string counts as 0 packages. For example, "[{},{}]" gives 2.
        return runCatching {
            JSONArray(packages).length()
        }.getOrDefault(0)
    }

    private fun shouldShowAddBuyRecommend(): Boolean{
        val packageSize = getAddBuyPackagesSize(orderParamsData?.addBuyPackages)
        // Recommends only when no add-buy packages were chosen and the button data asks for it.
        return packageSize == 0 && buttonData?.showAddBuyRecommend == true
    }

    private fun jumpToOrderPage(orderType : Int){
        // Builds the order URL by string concatenation, with no encoding. Example: quickBuyPageUrl
        // "page", orderType 1, channel "c" and addressId "9" give
        // "page?quickbuy=1&channel=c&addressId=9". If quickBuyPageUrl already has "?", quickbuy is
        // joined with "&" instead.
        val skuExceptedDeliveryValue = skuExceptedDelivery.value

        val addressId = skuExceptedDeliveryValue?.addressForm?.addressId
        // With no order params it returns before jumpToOrderPageAction runs, so the host is not
        // notified.
        val data = orderParamsData ?: return

        var deliveryPageUrl = data.quickBuyPageUrl
        deliveryPageUrl += if (deliveryPageUrl.contains("?")) {
            "&quickbuy=$orderType"
        }else {
            "?quickbuy=$orderType"
        }
        if (data.sourceSort.isNotEmpty()){
            deliveryPageUrl += "&sourceSort=${data.sourceSort}"
        }
        if (data.channel.isNotEmpty()){
            deliveryPageUrl += "&channel=${data.channel}"
        }
        // Integral orders also carry skuId and jfId.
        if (data.integralId.isNotEmpty()){
            deliveryPageUrl += "&skuId=${data.skuId}"+"&jfId=${data.integralId}"
        }
        val urlWithParams = deliveryPageUrl.plus(
            if (!addressId.isNullOrEmpty()) {
                "&addressId=$addressId"
            }else {
                ""
            }
        )
        jumpToOrderPageAction?.invoke()
        navigation(urlWithParams, context)
    }

    /**
     * Clearing both dispatchers makes the next click rebuild them from the new button types.
     * Without this, an old dispatcher could keep an old event type.
     */
    fun bindData(buttonData : OrderButtonDataBean,orderParamsData : OrderParamsData){
        this.buttonData = buttonData
        this.orderParamsData = orderParamsData
        mainDispatcher = null
        subDispatcher = null
    }

    private var buttonData : OrderButtonDataBean ?= null
    internal var orderParamsData : OrderParamsData ?= null

    private var mainDispatcher : BaseDispatcher ?= null
    private var subDispatcher : BaseDispatcher ?= null

    var reservePlace = "商详页"

    /**
     * If the button asks for the selection dialog, the dialog opens (argument 2) and nothing is
     * dispatched. The dialog's own buttons later call dialogMainButtonClick. Either way the click
     * is reported.
     */
    fun mainButtonClick(){
        val showSelectDialog = buttonData?.mainButton?.showDialog == true
        if (showSelectDialog){
            selectDialogShowAction?.invoke(2)
        }else {
            getOrderParams()?.let {
                getMainDispatcher()?.doAction(it,context)
            }
        }
        buttonClickDataReport(0,showSelectDialog)
    }

    /**
     * Same flow as the main button, but the dialog argument is 1 and the sub dispatcher is used.
     * The report receives the main button's dialog flag.
     */
    fun subButtonClick(){
        val showSelectDialog = buttonData?.subButton?.showDialog == true
        if (showSelectDialog){
            selectDialogShowAction?.invoke(1)
        }else {
            getOrderParams()?.let {
                getSubDispatcher()?.doAction(it,context)
            }
        }
        val mainButtonShowDialog = buttonData?.mainButton?.showDialog == true
        buttonClickDataReport(1,mainButtonShowDialog)
    }

    fun dialogMainButtonClick(){
        getOrderParams()?.let {
            getMainDispatcher()?.doAction(it,context)
        }
        buttonClickDataReport(0,false)
    }

    fun dialogSubButtonClick(){
        getOrderParams()?.let {
            getSubDispatcher()?.doAction(it,context)
        }
        buttonClickDataReport(1,false)
    }

    /**
     * Creates a new group-buy dispatcher on every call. It is not cached and gets no
     * parameterCallback, so the redirect parameters are not updated. The order params get the
     * given group id before dispatch.
     */
    fun groupBuyButtonClick(groupBuyId : String = ""){
        val dispatcher = ProductDispatcherFactory.createDispatcher(ProductActionType.PURCHASE, PurchaseType.GROUP_BUY.value)
        dispatcher.let {
            it.resultCallback = resultCallback
            val params = getOrderParams()
            params?.let { goods ->
                goods.pingouId = groupBuyId
                it.doAction(goods,context)
            }
        }
    }


    /**
     * Internal so that the 1000081 retry can reach it. The dispatcher is built once per bindData.
     * INSERT picks seckill, group buy, crowdfunding or normal purchase by promotion type, and
     * unknown event types fall back to normal purchase. The reservation clicks are reported only
     * when the dispatcher is built, not on later clicks with the cached one.
     */
    internal fun getMainDispatcher(): BaseDispatcher? {
        val mainButton = buttonData?.mainButton
        val promotionType = buttonData?.promotionType
        if (mainDispatcher == null && mainButton != null){
            mainDispatcher = when(mainButton.eventType){
                "INSERT" ->{
                    when (promotionType) {
                        "FLASH_SALE" -> ProductDispatcherFactory.createDispatcher(ProductActionType.PURCHASE, PurchaseType.SEC_KILL.value)
                        "FISSION_PINGOU" -> ProductDispatcherFactory.createDispatcher(ProductActionType.PURCHASE, PurchaseType.GROUP_BUY.value)
                        "CROWN_FUNDING" -> ProductDispatcherFactory.createDispatcher(ProductActionType.PURCHASE, PurchaseType.CROWD_FUNDING.value)
                        else -> ProductDispatcherFactory.createDispatcher(ProductActionType.PURCHASE, PurchaseType.NORMAL.value)
                    }
                }
                "DOWNPAY" -> ProductDispatcherFactory.createDispatcher(ProductActionType.PRE_SELL,0)
                "INTEGRAL_LOGIN" -> ProductDispatcherFactory.createDispatcher(ProductActionType.INTEGRAL,IntegralType.INTEGRAL_LOGIN.value)
                "INTEGRAL_ORDER" -> ProductDispatcherFactory.createDispatcher(ProductActionType.INTEGRAL,IntegralType.INTEGRAL_EXCHANGE.value)
                "STOCK_SUBSCRIBE" ->{
                    ProductDetailDataReport.reserveClick("到货通知")
                    ProductDispatcherFactory.createDispatcher(ProductActionType.PREORDAIN, SubscribeActionType.ARRIVAL_NOTICE.value)
                }
                "GOODS_SUBSCRIBE" -> {
                    ProductDetailDataReport.reserveClick("短信预约")
                    ProductDispatcherFactory.createDispatcher(ProductActionType.PREORDAIN, SubscribeActionType.PRE_ORDAIN.value)
                }
                "GETINTEGRAL" -> ProductDispatcherFactory.createDispatcher(ProductActionType.INTEGRAL,IntegralType.INTEGRAL_GET.value)
                else -> ProductDispatcherFactory.createDispatcher(ProductActionType.PURCHASE, PurchaseType.NORMAL.value)
            }
            mainDispatcher?.let {
                it.parameterCallback = parameterCallback
                it.resultCallback = resultCallback
            }
        }
        return mainDispatcher
    }

    /**
     * An INSERT sub button on a FISSION_PINGOU promotion becomes a normal purchase. Every other
     * case is add-to-cart.
     */
    private fun getSubDispatcher(): BaseDispatcher? {
        val subButton = buttonData?.subButton
        val promotionType = buttonData?.promotionType

        if (subDispatcher == null && subButton != null){
            subDispatcher = if (subButton.eventType == "INSERT") {
                if (promotionType == "FISSION_PINGOU"){
                    ProductDispatcherFactory.createDispatcher(ProductActionType.PURCHASE, PurchaseType.NORMAL.value)
                } else {
                    ProductDispatcherFactory.createDispatcher(ProductActionType.SHOP_CART, 0)
                }
            } else {
                ProductDispatcherFactory.createDispatcher(ProductActionType.SHOP_CART, 0)
            }
            subDispatcher?.let {
                it.parameterCallback = parameterCallback
                it.resultCallback = resultCallback
            }
        }
        return subDispatcher
    }

    /**
     * Hands the bound params object to paramsGetter before returning that same object, so
     * dispatchers act on whatever the getter changed.
     */
    private fun getOrderParams() : OrderParamsData?{
        val orderParams = orderParamsData
        orderParams?.let {
            paramsGetter?.updateUserSelectOrderParams(it)
        }
        return orderParams
    }
    /**
     * The button name comes from the main button only for index 0 when crowdFundingType is not "2"
     * and the event is not INTEGRAL_ORDER, and from the sub button otherwise. A dialog opening is
     * reported as "拉起选择浮层" without is_jump. A direct action is reported as "立即购买" (index 0,
     * non-integral) or "加入购物车", with is_jump "true".
     */
    private fun buttonClickDataReport(index : Int,dialogShow: Boolean){
        val eventType = buttonData?.mainButton?.eventType ?: ""
        val buttonName = if (index == 0 && orderParamsData?.crowdFundingType != "2" && eventType != "INTEGRAL_ORDER"){
            buttonData?.mainButton?.text ?: ""
        }else {
            buttonData?.subButton?.text ?: ""
        }
        if (dialogShow){
            ProductDetailDataReport.productPageClick(
                module = "拉起选择浮层",
                list = listOf("reserve_button_name" to buttonName, "reserve_place" to reservePlace)
            )
        }else {
            val eventName = if (index == 0 && eventType != "INTEGRAL_ORDER" && eventType != "GETINTEGRAL"){
                "立即购买"
            }else {
                "加入购物车"
            }
            ProductDetailDataReport.productPageClick(
                module = eventName,
                list = listOf("reserve_button_name" to buttonName, "reserve_place" to reservePlace, "is_jump" to "true")
            )
        }
    }

    /**
     * The reserve type is the main button's text, or "" when there is no bound data.
     */
    private fun getReserveType() : String{
        return buttonData?.mainButton?.text ?: ""
    }

}
