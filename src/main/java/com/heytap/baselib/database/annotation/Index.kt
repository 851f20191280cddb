package com.heytap.baselib.database.annotation

/**
 * An index of a [DbEntity] over the named columns; an empty name becomes "index_<table>_<columns>".
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Index(val name: String = "", val value: Array<String> = [])
