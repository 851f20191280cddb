/*
 * Declares the music playback controls scripts use: start with an address or a MusicInfo, pause,
 * stop, seek, looping, volume, and a callback for player events.
 */
package com.heytap.nearx.dynamicui.deobfuscated.media;

import com.heytap.nearx.dynamicui.internal.luajava.api.media.music.MusicInfo;

/**
 * Music playback offered to scripts.
 */
public interface IMusicPlayer {
    void init();

    void start();

    void start(String address);

    void start(MusicInfo info);

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(int msec);

    MusicInfo getMusicInfo();

    int getPlayerState();

    void setLooping(boolean looping);

    void setOnPlayerCallback(OnPlayerCallback callback);

    void setVolume(float left, float right);
}
