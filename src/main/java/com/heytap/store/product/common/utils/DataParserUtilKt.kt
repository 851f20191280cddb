/*
 * Parses a nullable string as a Long, using the default when the string is null.
 */
package com.heytap.store.product.common.utils

import com.heytap.store.product.businessbase.util.DataParserUtil

fun String?.parseLong(
    defaultValue: Long = 0,
) = this?.let { DataParserUtil.parseLong(it, defaultValue) } ?: defaultValue
