package com.heytap.store.product.common.const_

/**
 * 路由配置
 */
const val SERVICE_PATH = "/productcomponent/productservice"
const val DEEP_LINK_HOST = "www.store.example/app/store/"
const val DEEP_LINK_SCHEME = "storeapp://"
const val DEEP_LINK_FOR_APP = DEEP_LINK_SCHEME + DEEP_LINK_HOST
/**
 * Regex: /product/index followed by any characters, newlines included, since [\s\S] covers every
 * character.
 */
const val PRODUCT_DETAIL_ACTIVITY_DP = "/product/index[\\s\\S]*"
const val PRODUCT_DETAIL_ACTIVITY_PATH = "/productcomponent/ProductDetailActivity"
const val OLD_PRODUCT_DETAIL_ACTIVITY_DP = "/products/[0-9]+.html[\\s\\S]*"
const val PRODUCT_LITE_ACTIVITY_DP = DEEP_LINK_FOR_APP + "microproduct"
const val PRODUCT_LITE_ACTIVITY_PATH = "/productcomponent/ProductLiteActivity"

const val PRODUCT_DETAIL_SKU_DP = DEEP_LINK_FOR_APP + "easybuy"
const val PRODUCT_DETAIL_SKU_PATH = "/productcomponent/ProductSKUActivity"

const val PRODUCT_DETAIL_PLEASE_STAY_DP = DEEP_LINK_FOR_APP + "pleasestay"
const val PRODUCT_DETAIL_PLEASE_STAY_PATH = "/productcomponent/PleaseStayActivity"


const val NEED_LOGIN = "need_login"
