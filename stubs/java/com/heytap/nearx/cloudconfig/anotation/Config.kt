// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.anotation

/** Marks a service interface of [com.heytap.nearx.cloudconfig.CloudConfigCtrl.create]: config id, and 1 for rows, 2 for a file. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Config(val configCode: String, val type: Int = 1)
