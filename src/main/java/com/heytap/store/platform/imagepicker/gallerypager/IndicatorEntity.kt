/*
 * Serializable holder for gallery tab texts and color entries, kept by @Keep from shrinking.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class IndicatorEntity : Serializable {
    var textList: MutableList<String>? = null
    var colorList: List<ColorListEntity>? = null

}
