package com.heytap.store.platform.imagepicker.gallerypager

import androidx.annotation.Keep

import java.io.Serializable

/**
 * @description 基础数据类
 */
@Keep
class ColorListEntity : Serializable {

    //背景色
    var color = ""

    //处理color的方式
    var type = ColorListType.ColorString

}
