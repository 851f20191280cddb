package com.heytap.store.base.core.util.deeplink

import java.util.regex.Pattern

/**
 * 链接的正则匹配。
 */
object PatternUtil {

    /** input 中是否有一段匹配 regex（input 为空时为 false） */
    @JvmStatic
    fun find(input: String?, regex: String): Boolean =
        !input.isNullOrEmpty() && Pattern.compile(regex).matcher(input).find()
}
