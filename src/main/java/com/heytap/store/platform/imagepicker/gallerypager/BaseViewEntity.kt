/*
 * Carries the data the gallery pager works from as a Serializable bean: the image list, start
 * position, placement and size of the source image, indicator and loader settings, and optional
 * video options. Each private field has a getter and setter that store or return the value as
 * given, with no checks or copies. @Keep marks the class to be kept during code shrinking. Being
 * Serializable, a whole instance can be passed as one value, for example in an Intent extra.
 */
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
    private var place: PointF? = null

    // x 图片的宽
    private var size: Point? = null

    /**
     * Null until setImageList is called. The list reference is stored as given, so later changes
     * to a mutable list passed in show through here.
     */
    private var imageList: List<String>? = null

    private var indicatorEntity: IndicatorEntity? = null

    /**
     * Start index into imageList, 0 by default; nothing here checks it against the list size.
     */
    private var position = 0

    private var lastClose = false

    /**
     * Null until set; the setter replaces the whole Triple rather than any single component.
     */
    private var photoLoaderSetting: Triple<Boolean, Int, Int>? = null

    //是否有视频
    private var hasVideo = false

    //视频地址
    private var videoUrl: String? = null

    //是否循环播放
    private var isVideoLoopPlay = false

    //是否打开声音
    private var isVideoVolumeTurnOn = false

    //视频是否是本地地址
    private var isLocalVideo = false

    fun getPlace(): PointF? {
        return place
    }

    fun getSize(): Point? {
        return size
    }

    fun getImageList(): List<String>? {
        return imageList
    }

    fun getIndicatorEntity(): IndicatorEntity? {
        return indicatorEntity
    }

    fun getPosition(): Int {
        return position
    }

    fun getLastClose(): Boolean {
        return lastClose
    }

    fun getPhotoLoaderSetting(): Triple<Boolean, Int, Int>? {
        return photoLoaderSetting
    }

    fun getHasVideo(): Boolean {
        return hasVideo
    }

    fun getVideoUrl(): String? {
        return videoUrl
    }

    fun isVideoLoopPlay(): Boolean {
        return isVideoLoopPlay
    }

    fun isVideoVolumeTurnOn(): Boolean {
        return isVideoVolumeTurnOn
    }

    fun setPlace(left: PointF?) {
        place = left
    }

    fun setSize(right: Point?) {
        size = right
    }

    fun setImageList(info: List<String>?) {
        imageList = info
    }

    fun setIndicatorEntity(indicatorEntity: IndicatorEntity?) {
        this.indicatorEntity = indicatorEntity
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setLastClose(lastClose: Boolean) {
        this.lastClose = lastClose
    }

    fun setPhotoLoaderSetting(setting: Triple<Boolean, Int, Int>?) {
        photoLoaderSetting = setting
    }

    fun setHasVideo(hasVideo: Boolean) {
        this.hasVideo = hasVideo
    }

    fun setVideoUrl(url: String?) {
        videoUrl = url
    }

    fun setVideoLoopPlay(videoLoopPlay: Boolean) {
        isVideoLoopPlay = videoLoopPlay
    }

    fun setVideoVolumeTurnOn(videoVolumeTurnOn: Boolean) {
        isVideoVolumeTurnOn = videoVolumeTurnOn
    }

    fun isLocalVideo(): Boolean {
        return isLocalVideo
    }

    fun setLocalVideo(localVideo: Boolean) {
        isLocalVideo = localVideo
    }
}
