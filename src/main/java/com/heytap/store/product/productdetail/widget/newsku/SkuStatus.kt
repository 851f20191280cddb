package com.heytap.store.product.productdetail.widget.newsku

/** The state of one attribute value in the sku picker. */
enum class SkuStatus {
    Selected,
    Unselected,
    SelectedOutOfStock,
    UnselectedOutOfStock,
    NotSelectable
}
