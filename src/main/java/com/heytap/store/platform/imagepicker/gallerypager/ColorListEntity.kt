/*
 * A Serializable pair of a colour value and the ColorListType that says how to treat it. Defaults
 * are an empty string and ColorString, and the setters apply no checks.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import androidx.annotation.Keep

import java.io.Serializable

/**
 * @description 基础数据类
 */
@Keep
class ColorListEntity : Serializable {

    //背景色
    private var color = ""

    //处理color的方式
    private var type = ColorListType.ColorString

    fun getColor() = color

    fun getType() = type

    fun setColor(color: String) {
        this.color = color
    }

    fun setType(type: ColorListType) {
        this.type = type
    }
}
