package com.heytap.store.platform.imagepicker.gallerypager

/**
 * ColorListEntity.color 的处理方式：ColorString 为颜色值（如 "#FF0000"），ColorPic 为色卡图片地址。
 */
enum class ColorListType {
    ColorString,
    ColorPic
}
