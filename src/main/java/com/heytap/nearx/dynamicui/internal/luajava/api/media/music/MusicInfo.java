/*
 * Describes one track for the music player: its address, an optional title, and position and
 * duration fields that can be set later. Identity rests on the address alone, so two instances
 * with the same address but different titles or positions are equal and hash alike.
 */
package com.heytap.nearx.dynamicui.internal.luajava.api.media.music;

import com.heytap.nearx.dynamicui.DynamicOpenUse;

import java.io.Serializable;
import java.util.Objects;

/**
 * 音乐信息
 *
 */
@DynamicOpenUse
public class MusicInfo implements Serializable {
    private String mTitle; // 音乐名称 (可使用文件名)
    private String mAddress; // 音乐资源地址
    private int mCurrentPosition; // 当前播放时长
    private int mDuration; // 音乐总时长

    /**
     * Leaves the title null; MusicPlayer.start(String) builds its info through this constructor.
     */
    public MusicInfo(String address) {
        this.mAddress = address;
    }

    public MusicInfo(String title, String address) {
        this.mTitle = title;
        this.mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public boolean equals(Object o) {
        // Position and duration are left out of equals and hashCode, so updating them does not
        // change where an instance sits in a hash set or map.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MusicInfo musicInfo = (MusicInfo) o;
        return Objects.equals(mAddress, musicInfo.mAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAddress);
    }

    @Override
    public String toString() {
        return "MediaInfo{" +
                "mTitle='" + mTitle + '\'' +
                ", mAddress='" + mAddress + '\'' +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mDuration=" + mDuration +
                '}';
    }
}
