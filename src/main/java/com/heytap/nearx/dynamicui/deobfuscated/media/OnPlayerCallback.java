package com.heytap.nearx.dynamicui.deobfuscated.media;

import android.media.MediaPlayer;

/**
 * Events of a music player; state codes are those of MusicPlayer.
 */
public interface OnPlayerCallback {
    void onStateChanged(int playState);

    void notifyProgressUpdate(int position, int duration);

    void onCompletion(MediaPlayer mp);

    void onSeekComplete(MediaPlayer mp);

    void onBufferingUpdate(MediaPlayer mp, int percent);

    boolean onError(MediaPlayer mp, int what, int extra);
}
