/*
 * A single callback that receives an event code and an optional extras bundle.
 */
package com.heytap.store.platform.videoplayer.wrapper

import android.os.Bundle

/**
 * VideoPlayerWrapper 的播放事件回调，事件码见 VideoPlayerWrapper 的常量。
 */
interface VideoPlayerStatusListener {
    fun onPlayEventComing(i: Int, bundle: Bundle?)
}
