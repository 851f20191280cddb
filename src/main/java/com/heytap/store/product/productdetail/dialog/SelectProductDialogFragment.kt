package com.heytap.store.product.productdetail.dialog

/**
 * Changing this text breaks any lookup that still uses the old value.
 */
const val SELECT_DIALOG_TAG: String = "品相弹窗"
