package com.heytap.store.product.productdetail.adapter.holder

/**
 * 分期详情标题类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class InstallmentTitleType
