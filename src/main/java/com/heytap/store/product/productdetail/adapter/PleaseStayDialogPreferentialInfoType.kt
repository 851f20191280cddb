package com.heytap.store.product.productdetail.adapter

/** Kinds of offer rows in the please-stay dialog; a complimentary (gift) row shows a picture. */
enum class PleaseStayDialogPreferentialInfoType(val value: Int) {
    COMPLIMENTARY(1)
}
