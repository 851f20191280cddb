/*
 * Holds a description, button text, button link and icon link, all nullable strings that default
 * to null.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class HeytapInfo(
    val desc: String? = null,//描述
    val buttonDesc: String? = null,//按钮描述
    val buttonUrl: String? = null,//按钮链接
    val iconUrl: String? = null,//图标链接

)
