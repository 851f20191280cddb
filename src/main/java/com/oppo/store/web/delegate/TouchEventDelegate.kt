/*
 * Turns two-finger pinches on a WebView into step-by-step zoomIn and zoomOut calls. onTouch tracks
 * a mode: a first finger down sets DRAG, a second finger more than 10 px away sets ZOOM, and a
 * non-last finger lifting sets NONE. In ZOOM mode, a move whose finger spacing differs from dst by
 * more than 20 px zooms one step and rebases dst. It always returns false, so the touched view
 * still handles the event itself.
 */
package com.oppo.store.web.delegate

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.heytap.store.base.core.util.CommonUtil
import com.oppo.store.web.WebBrowserFragment
import kotlin.math.abs

class TouchEventDelegate(fragment: WebBrowserFragment) : Delegate(fragment) {

    private var NONE = 0
    private val DRAG = 1
    private val ZOOM = 2
    private var mode = NONE
    /**
     * Finger spacing at the last pinch start or zoom step, used as the reference for the next
     * step.
     */
    var dst = 1f

    fun onTouch(v: View, event: MotionEvent): Boolean {

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> mode = DRAG
            MotionEvent.ACTION_POINTER_DOWN -> {
                dst = CommonUtil.spacing(event)
                //两指间距大于10f时进入缩放模式
                if (dst > 10f) {
                    mode = ZOOM
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                mode = NONE
            }

            MotionEvent.ACTION_MOVE -> if (mode == ZOOM) {
                val newDst = CommonUtil.spacing(event)
                if (newDst > 10f) {
                    // For example, with dst at 100, a spacing of 125 zooms in and sets dst to 125,
                    // while 110 does nothing.
                    if (abs(newDst - dst) > 20) {
                        if (newDst > dst) {
                            //放大
                            if (v is WebView) {
                                v.zoomIn()
                            }
                        } else {
                            //缩小
                            if (v is WebView) {
                                v.zoomOut()
                            }
                        }
                        dst = CommonUtil.spacing(event)
                    }
                }
            }
        }
        return false
    }
}
