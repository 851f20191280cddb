/*
 * Generic page holder: articles defaults to an empty list and algorithmTags to null.
 */
package com.heytap.store.content.bean

/**
 * 一页内容流。
 */
class InformationFlow<T> {
    var articles: List<T> = emptyList()
    var algorithmTags: String? = null
}
