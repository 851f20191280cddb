/*
 * Wraps one Android MediaPlayer behind IMusicPlayer and keeps its own integer play state. It
 * reports each state change, plus progress, buffering, seek, completion and error events, to an
 * optional OnPlayerCallback. start(MusicInfo) loads a track on an IO thread and then calls
 * start(), which begins a once-a-second progress loop on the main thread. The other controls act
 * according to the current state. init attaches the MediaPlayer listeners.
 */
package com.heytap.nearx.dynamicui.internal.luajava.api.media.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.nearx.dynamicui.deobfuscated.media.IMusicPlayer;
import com.heytap.nearx.dynamicui.deobfuscated.media.OnPlayerCallback;
import com.heytap.nearx.dynamicui.internal.assist.utils.RapidThreadPool;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;

/**
 * 音乐播放器
 *
 */
public class MusicPlayer implements IMusicPlayer {

    private static final String TAG = "MusicPlayer";

    private final MediaPlayer mMediaPlayer;

    /**
     * States as set here: 0 by reset and start(MusicInfo), 2 once prepared, 3 by start(), 4 by
     * pause, 5 by stop, 6 on completion, 7 when loading fails, -1 by release.
     */
    private int mPlayState = 0;
    /**
     * Volatile because start(MusicInfo) writes it on the caller's thread while its IO task
     * compares against it to detect a newer request.
     */
    private volatile MusicInfo mMusicInfo;

    /**
     * Static, so all instances share one main-thread handler, and removeCallbacksAndMessages(null)
     * drops work queued by any of them.
     */
    private static Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnPlayerCallback mOnPlayerCallback;
    private boolean mHasInitMediaPlayer = false;

    public MusicPlayer() {
        mMediaPlayer = new MediaPlayer();
    }

    private Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            // Only in state 3 does the task clear the queue and reschedule itself 1000 ms later,
            // keeping a single pending tick; in any other state it reports once and the loop ends.
            if (mPlayState == 3) {
                mMainHandler.removeCallbacksAndMessages(null);
                mMainHandler.postDelayed(mUpdateProgress, 1000);
            }
            if (mOnPlayerCallback != null) {
                mOnPlayerCallback.notifyProgressUpdate(mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration());
            }
        }
    };

    /**
     * 准备成功监听
     */
    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {

            // In state 4 the player only records that it is prepared; any other state goes
            // straight on to playback.
            if (mPlayState != 4) {
                setPlayState(2);
                start();
            } else {
                setPlayState(2);
            }
        }
    };

    /**
     * 播放完成监听
     */
    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            setPlayState(6);
            if (mOnPlayerCallback != null) {
                mOnPlayerCallback.onCompletion(mp);
            }
        }
    };

    /**
     * 快进/快退 完成监听
     */
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            mMainHandler.post(mUpdateProgress);
            if (mOnPlayerCallback != null) {
                mOnPlayerCallback.onSeekComplete(mp);
            }
        }
    };

    /**
     * 缓存通知
     */
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (mOnPlayerCallback != null) {
                mOnPlayerCallback.onBufferingUpdate(mp, percent);
            }
        }
    };

    /**
     * 发生错误通知
     */
    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mOnPlayerCallback != null) {
                // The received what and extra are replaced by 1 and 0. The callback's return value
                // goes back to MediaPlayer, and without a callback false is returned.
                return mOnPlayerCallback.onError(mMediaPlayer, 1, 0);
            }
            return false;
        }
    };

    /**
     * 设置播放状态
     */
    private void setPlayState(int playState) {
        mPlayState = playState;
        // The callback is copied to a local so that a release on another thread, which nulls the
        // field, cannot cause a NullPointerException between the check and the call.
        OnPlayerCallback callback = mOnPlayerCallback;
        if (callback != null) {
            callback.onStateChanged(playState);
        }
    }

    /**
     * 初始化播放器
     */
    @Override
    public void init() {
        // Until init runs, no listener is attached, so completion, seek, buffering and error
        // events are not reported.
        if (!mHasInitMediaPlayer) {
            mHasInitMediaPlayer = true;
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
            mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
        }
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        if (mPlayState == 3) {
            mMediaPlayer.pause();
            setPlayState(4);
        }
    }

    @Override
    public void release() {
        // State -1 turns later start() and seekTo calls into no-ops, and dropping the callback
        // silences events that arrive afterwards.
        setPlayState(-1);
        mOnPlayerCallback = null;
        RapidThreadPool.get().forceExecuteIO(new Runnable() {
            @Override
            public void run() {
                mMediaPlayer.release();
            }
        });
    }

    @Override
    public void reset() {
        setPlayState(0);
        mMediaPlayer.reset();
    }

    /**
     * 快进/快退
     */
    @Override
    public void seekTo(int msec) {
        // Seeking is ignored in states 7, -1, 0 and 1; after a seek, the seek listener posts a
        // progress refresh.
        switch (mPlayState) {
            case 7:
            case -1:
            case 0:
            case 1:
                break;
            default:
                mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void start() {
        switch (mPlayState) {
            case 7:
            case -1:
            case 0:
            case 3:
            case 1:
                break;
            case 5:
                // A stopped player must be prepared again, so its track is started anew.
                if (mMusicInfo != null) {
                    start(mMusicInfo);
                }
                break;
            // This branch handles states 2, 4 and 6; for example, pause followed by start moves
            // from 3 to 4 and back to 3 and restarts the progress loop.
            default:
                mMediaPlayer.start();
                setPlayState(3);
                mMainHandler.post(mUpdateProgress);
                break;
        }
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        mMediaPlayer.stop();
        setPlayState(5);
    }

    @Override
    public void start(String address) {
        if (TextUtils.isEmpty(address)) {
            XLog.e(TAG, "start error, url = " + address, null);
            return;
        }
        start(new MusicInfo(address));
    }

    /**
     * 开始播放
     */
    @Override
    public void start(final MusicInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAddress())) {
            XLog.e(TAG, "start error, info = " + info, null);
            return;
        }
        // Clearing the handler stops the previous track's progress loop before the new track
        // becomes current.
        mMainHandler.removeCallbacksAndMessages(null);
        mMusicInfo = info;
        setPlayState(0);

        RapidThreadPool.get().forceExecuteIO(new Runnable() {
            @Override
            public void run() {
                // The lock serialises load tasks, and each task checks before and after the
                // blocking prepare that its info is still current. So after start(A) then
                // start(B), A's task returns without touching the player once B is recorded.
                synchronized (mMediaPlayer) {
                    if (info != mMusicInfo) {
                        return;
                    }
                    try {
                        mMediaPlayer.reset();
                        mMediaPlayer.setDataSource(info.getAddress());
                        mMediaPlayer.prepare();
                        if (info != mMusicInfo) {
                            return;
                        }
                        // The track was prepared synchronously, so state 2 is set here directly,
                        // and start() then moves to state 3.
                        setPlayState(2);
                        start();
                    } catch (Exception e) {
                        if (info != mMusicInfo) {
                            return;
                        }
                        XLog.e(TAG, "start error: \n" + Log.getStackTraceString(e), null);
                        setPlayState(7);
                        if (mOnPlayerCallback != null) {
                            mOnPlayerCallback.onError(mMediaPlayer, 1, 0);
                        }
                    }
                }
            }
        });
    }

    @Override
    public MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    @Override
    public int getPlayerState() {
        return mPlayState;
    }

    @Override
    public void setLooping(boolean looping) {
        mMediaPlayer.setLooping(looping);
    }

    @Override
    public void setOnPlayerCallback(OnPlayerCallback callback) {
        mOnPlayerCallback = callback;
    }

    @Override
    public void setVolume(float left, float right) {
        mMediaPlayer.setVolume(left, right);
    }

}
