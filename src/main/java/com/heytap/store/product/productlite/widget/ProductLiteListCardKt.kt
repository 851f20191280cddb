/*
 * Declares two private string constants, visible only within this file.
 */
@file:JvmName("ProductLiteListCardKt")

package com.heytap.store.product.productlite.widget

private const val TAG = "ProductLiteListCard"
private const val MICRO_PRODUCT = "microproduct"
