package com.heytap.store.platform.imagepicker.gallerypager

import android.graphics.Point
import android.graphics.PointF

import androidx.annotation.Keep

import java.io.Serializable

/**
 * @description 基础数据类
 */
@Keep
open class BaseViewEntity : Serializable {

    // left, top 图片左上角
    var place: PointF? = null

    // x 图片的宽
    var size: Point? = null

    /**
     * Every reference field starts null; getters return null until the matching setter runs, so
     * callers must handle it.
     */
    var imageList: List<String>? = null

    var indicatorEntity: IndicatorEntity? = null

    /**
     * Defaults to 0 and is stored with no range check against imageList.
     */
    var position = 0

    var lastClose = false

    var photoLoaderSetting: Triple<Boolean, Int, Int>? = null

    //是否有视频
    var hasVideo = false

    //视频地址
    var videoUrl: String? = null

    //是否循环播放
    var isVideoLoopPlay = false

    /** 与 isVideoLoopPlay 同一开关（商详页按此名读写） */
    var videoLoopPlay: Boolean
        get() = isVideoLoopPlay
        @JvmName("changeVideoLoopPlay") set(value) {
            isVideoLoopPlay = value
        }

    //是否打开声音
    var isVideoVolumeTurnOn = false

    //视频是否是本地地址
    var isLocalVideo = false

}
