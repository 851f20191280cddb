package com.heytap.store.base.core.util

/**
 * 集合判空与下标越界检查。
 */
object NullObjectUtil {

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    /** index 是否在 list 的下标范围内（list 为 null 时为 false） */
    @JvmStatic
    fun isIndexInOfBounds(list: List<*>?, index: Int): Boolean = list != null && index >= 0 && index < list.size

    @JvmStatic
    fun isNullOrEmptyOrIndexOut(list: List<*>?, index: Int): Boolean = isNullOrEmpty(list) || !isIndexInOfBounds(list, index)
}
