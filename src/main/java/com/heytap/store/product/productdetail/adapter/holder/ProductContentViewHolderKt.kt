/*
 * Maps an article's numeric contentType to a Chinese category label; codes other than 0, 1, 2 and
 * 5 give an empty string.
 */
package com.heytap.store.product.productdetail.adapter.holder

import com.heytap.store.content.bean.Articles

val Articles.addetail: String
    get() {
        return when (contentType) {
            0 -> {
                "新闻"
            }

            1 -> {
                "图片"
            }

            2 -> {
                "短视频"
            }

            5 -> {
                "小视频"
            }

            else -> {
                ""
            }
        }
    }
