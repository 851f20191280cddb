/*
 * Opens customer service for a product in one of two ways. If the service page URL contains
 * ON_LINE_URL and the app is not in the SDK environment, it builds a JSON-style parameter string
 * describing the product and passes it to the message service's chat entry. Otherwise, it checks
 * login and then navigates to the service page URL.
 */
package com.heytap.store.product.productdetail.delegate

import android.app.Activity

import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.message.service.IMessageService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.common.utils.isLoginAsync
import com.heytap.store.product.productdetail.data.ProductDetailDataBean

/**
 * @Description: 客服入口跳转
 * **/
/**
 * @param activity 当前页面
 * @param skuId 商品skuId
 * @param dataBean 商详数据
 */
 fun startCustomServiceProxy(
    activity: Activity,
    skuId: String,
    dataBean: ProductDetailDataBean
) {
    val servicePageUrl = dataBean.servicePageUrl
    // sdkEnv != true also routes a null value into the chat branch.
    if (servicePageUrl.contains(ON_LINE_URL)&&AppConfig.getInstance().sdkEnv != true) { //走客服接口
        // 商品信息
        val productString = java.lang.StringBuffer()
        //  备注 价格
        productString.append("{")
        // Values are inserted into the text as they are, with no escaping.
        productString.append("\"card_note\": \"${dataBean.price}\"")
        //  商品名称
        productString.append(", \"card_title\": \"${dataBean.name}\"")
        // 商品描述
        productString.append(", \"card_desc\": \"${dataBean.nameExtra}\"")
        // 商品图片url
        productString.append(", \"card_picture\": \"${dataBean.firstImgUrl}\"")
        // 商品地址url
        if (skuId.isNotEmpty()) {
            // The product link is the H5 detail base followed directly by the sku id, and it is
            // added only when skuId is not empty.
            productString.append(", \"card_url\": \"${H5_PRODUCT_DETAIL_URL}${skuId}\"")
        }
        val stringBuffer = java.lang.StringBuffer()
        stringBuffer.append("{")
        //  来源
        stringBuffer.append("\"cust_source\": \"${SOURCE_SCHEME}\"")
        // 商品skuId
        stringBuffer.append(", \"skuId\": \"${dataBean.goodsDetailForm?.goodsSkuId ?: ""}\"")
        // 广告参数，
        stringBuffer.append(", \"cust_medium\": \"${SOURCE_PRODUCT_DETAIL}\"")
        // 商品信息
        stringBuffer.append(", \"product\": $productString")
        // The first brace closes the product object, which was opened but never closed above. The
        // second brace closes the outer object.
        stringBuffer.append("}}")

        val messageService =
            HTAliasRouter.getInstance().getService(IMessageService::class.java)
        // If the message service is not registered, nothing happens.
        messageService?.openZCChat(cppsParam = stringBuffer.toString(), currentSkuId = "")

    } else {
        // The service page opens only after the login check lets the callback run.
        isLoginAsync(true, { // 验证是否登录
            servicePageUrl.navigation(activity)
        })
    }
}
const val H5_PRODUCT_DETAIL_URL = "https://www.store.example/cn/m/product/index?skuId="
const val SOURCE_PRODUCT_DETAIL = "shangxiangye"
const val SOURCE_SCHEME = "oppostore"
const val ON_LINE_URL = "support.chat.example"
