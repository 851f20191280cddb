package com.heytap.store.product.businessbase.const_

/** The background of a product item in a category list; the default is transparent. */
enum class CategoryItemRoundType {
    ROUND_TRANSPARENT
}
