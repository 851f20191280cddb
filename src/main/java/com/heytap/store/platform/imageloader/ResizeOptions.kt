package com.heytap.store.platform.imageloader

/**
 * 解码尺寸（像素）
 */
class ResizeOptions(val width: Int, val height: Int)
