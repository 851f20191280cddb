package com.heytap.nearx.visulization_assist

/**
 * Marks a field of a [TrackSerializable] as an event property; an empty value uses the field name
 * as the key.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class TrackField(val value: String = "")
