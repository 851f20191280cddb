package com.heytap.nearx.track.internal.common

/**
 * Constants of the track SDK.
 */
object Constants {
    /**
     * Brand names and the brand's property keys. The vendor keeps the real values hidden; these
     * neutral stand-ins match no device, so every device reports its own build brand.
     */
    object ThreeBrandBase64Code {
        const val ROM_VERSION = "ro.build.version.rom"
        const val BRAND_O = "brand_o"
        const val BRAND_R = "brand_r"
        const val BRAND_ONE = "brand_one"
        const val ONE_LABEL_PROPERTIES = "feature.brand_one"
    }
}
