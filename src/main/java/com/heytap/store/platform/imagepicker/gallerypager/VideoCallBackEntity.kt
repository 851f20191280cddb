/*
 * Carries a video playback snapshot across Android Parcel boundaries: durations, position, a state
 * code, a Bundle, buffer length, a progress-UI flag and a tapped point. writeToParcel writes the
 * fields in a fixed order, and the nested Creator reads them back in exactly that order, so the
 * two methods must always change together. CREATOR exposes that Creator as the static field
 * Android looks up when unparcelling.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VideoCallBackEntity(
    /**
     *视频总时长
     */
    var duration:Float?,
    /**
     * 可播放时长
     */
    var playableDuration:Float?,
    /**
     * 当前视频播放的长度
     */
    var videoPosition:Int?,
    /**
     * 当前播放状态 1播放 0 停止 2暂停 3结束 4准备好
     */
    var state:Int?,
    /**
     * 当前的可控制模式
     */
    var bundle: Bundle?,
    //视频缓冲长度
    var bufferDuration:Float?,
    /**
     * 当前是否需要显示底部UI
     */
    var showProgress:Boolean = false,
    /**
     * 当前点击的bounds
     */
    var element: Pair<Float, Float>? = null
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable number gets a presence int first: 0 means null and no value follows, 1 is
        // followed by the value, e.g. duration 12.5f writes 1 then 12.5f.
        if (duration == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeFloat(duration!!)
        }
        if (playableDuration == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeFloat(playableDuration!!)
        }

        if (videoPosition == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(videoPosition!!)
        }

        if (state == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(state!!)
        }

        // writeBundle encodes a null bundle itself, so no presence flag is written here.
        parcel.writeBundle(bundle)

        if (bufferDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(bufferDuration!!)
        }

        // showProgress is non-null, so it is stored as a plain 0/1 int without a flag.
        parcel.writeInt(if (showProgress) 1 else 0)

        // Kotlin's Pair is Serializable, so element goes through writeSerializable, and null is
        // handled there too.
        parcel.writeSerializable(element)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideoCallBackEntity> {
        /**
         * readSerializable returns an untyped object, so the cast to Pair cannot be checked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): VideoCallBackEntity {
            // The arguments read in the same order writeToParcel wrote them; reordering either
            // side shifts every later read.
            return VideoCallBackEntity(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readBundle(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readSerializable() as Pair<Float, Float>?
            )
        }

        override fun newArray(size: Int): Array<VideoCallBackEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCallBackEntity> = Creator()
    }
}
