// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.anotation

/** Marks the parameter whose value is emitted when the config has no value. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Default
