package com.heytap.store.platform.htrouter.launcher.business

/**
 * 路由表：由各模块中带 @Route / @Interceptor 注解的类整理而来（取代注解处理器生成的表）。
 */
internal object RouteTable {

    /** 路由路径 -> 页面或服务类名 */
    val routes: Map<String, String> = mapOf(
        "/sdkHomecomponent/SDKHomeActivity" to "com.heytap.store.splash.ui.OStoreSdkHomeActivity",
        "/payment/pay" to "com.heytap.store.payment.PaymentActivity",
        "/payment/service" to "com.heytap.store.payment.service.StorePayServiceImpl",
        "/homecomponent/homeservice" to "com.heytap.store.homemodule.service.HomeServiceImpl",
        "/productcomponent/ProductLiteActivity" to "com.heytap.store.product.productlite.ProductLiteActivity",
        "/productcomponent/ProductDetailActivity" to "com.heytap.store.product.productdetail.ProductDetailActivity",
        "/productcomponent/productservice" to "com.heytap.store.product.common.services.ProductServiceImpl",
        "/usercenter/userservice" to "com.heytap.store.usercenter.StoreUserServiceImpl",
        "/web/webservice" to "com.oppo.store.web.component.service.WebServiceImpl",
        "/location/service" to "com.heytap.store.platform.location.base.LocationServiceImpl"
    )

    /** 拦截器类名 -> priority */
    val interceptors: Map<String, Int> = mapOf(
        "com.heytap.store.product.productdetail.interceptor.ProductSkuInterceptor" to 1,
        "com.heytap.store.product.productdetail.interceptor.ProductDetailInterceptor" to 2
    )
}
