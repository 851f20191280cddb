/*
 * Extends the gallery pager's entry with optional comment info and a per-item volume-switch flag.
 */
package com.heytap.store.product.common.data

import androidx.annotation.Keep

import com.heytap.store.platform.imagepicker.gallerypager.BaseViewEntity

@Keep
class ViewEntity : BaseViewEntity() {
    var infoEntity: InfoEntity? = null

    /** 是否显示视频音量控制开关, 默认打开*/
    var isShowVideoVolumeSwitch: Boolean = true
}
