/*
 * Type keys that InstallmentTitleViewHolder.type is matched against on title clicks.
 */
package com.heytap.store.product.productdetail.adapter.holder

const val TYPE_HUABE= "huabei"

const val TYPE_HUANTAI= "heytap"
