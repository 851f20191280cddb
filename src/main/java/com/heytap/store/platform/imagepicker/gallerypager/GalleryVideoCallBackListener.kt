/*
 * Single-method callback that hands a VideoCallBackEntity to its implementer.
 */
package com.heytap.store.platform.imagepicker.gallerypager

/**
 * @description GalleryActivity依赖ViewPager生命周期的通讯类
 */
interface GalleryVideoCallBackListener {

    fun callBack(entity: VideoCallBackEntity)
}
