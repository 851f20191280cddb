package com.heytap.store.product.productdetail.dialog

/**
 * How the please-stay dialog looks; value is the server's frameType (1: offers and
 * recommendations, 2: a custom picture with a link).
 */
enum class StayDialogStyleTye(val value: Int) {
    CLOSE(0),
    PREFERENTIAL_AND_RECOMMEND(1),
    ICON_LINK(2),
    RECOMMEND(3)
}
