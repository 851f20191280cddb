package com.heytap.store.product.productdetail.dialog

/** Which pages the offers and instalment dialog shows. */
enum class PreferentialAndInstallmentType {
    TYPE_PREFERENTIAL,
    TYPE_INSTALLMENT,
    TYPE_PREFERENTIAL_INSTALLMENT
}
