/*
 * Groups the remind-state values "0" and "1" with two marker annotations; SOURCE retention keeps
 * those annotations out of compiled class files.
 */
package com.heytap.store.platform.imagepicker.gallerypager

class EnumConst {
    companion object {

        @Retention(AnnotationRetention.SOURCE)
        annotation class VideoNetworkRemind

        @Retention(AnnotationRetention.SOURCE)
        annotation class GalleryViewPagerStyle

        const val NOT_REMIND = "0"
        const val REMINDED = "1"

    }
}
