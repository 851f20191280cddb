/*
 * Marker for classes; BINARY retention keeps it out of runtime reflection.
 */
package com.heytap.store.platform.jsclasslike.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class JSClassLike
