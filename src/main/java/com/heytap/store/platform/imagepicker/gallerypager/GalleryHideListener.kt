package com.heytap.store.platform.imagepicker.gallerypager

/**
 * @description GalleryActivity依赖ViewPager生命周期的通讯类
 */
interface GalleryHideListener {

    /**
     * 关闭
     */
    fun hide(position: Int)
}
