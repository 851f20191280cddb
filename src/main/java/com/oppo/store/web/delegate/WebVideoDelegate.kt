/*
 * Shows a web page's fullscreen custom view, the one handed over with a WebChromeClient
 * CustomViewCallback, inside a black holder laid over the whole window, and takes it away again.
 * showCustomView asks the web view for its scroll offset through JavaScript, adds the holder to
 * the activity's decor view, scales the holder in and fades the view in, hides the status bar and
 * keeps the callback. hideCustomView slides the holder down, scrolls back to the saved offset,
 * notifies the callback and resets orientation, then removes the holder and shows the web view
 * once the animation ends. A non-null mCustomView marks the fullscreen state that both methods
 * check.
 */
package com.oppo.store.web.delegate

import android.animation.Animator
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient.CustomViewCallback
import android.widget.FrameLayout
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel
import com.oppo.store.web.widget.ScrollInterceptWebView

class WebVideoDelegate(
    fragment: WebBrowserFragment,
    binding: FragmentWebBrowserBinding?,
    viewModel: WebViewBrowserViewModel?,
) : Delegate(fragment, binding, viewModel) {
    /**
     * Offset returned by the JavaScript query in showCustomView; hideCustomView passes it back to
     * window.scrollTo.
     */
    private var mCurrentScrollY = 0f
    /**
     * Non-null only between showCustomView and the end of the hide animation;
     * WebViewDelegate.notifyJsBackEvent reads it to decide whether a back press should leave
     * fullscreen.
     */
    var mCustomView: View? = null
    private var mFullscreenHolder: FullscreenHolder? = null
    private var mCustomViewCallback: CustomViewCallback? = null
    var mWebView: ScrollInterceptWebView? = null

    private fun setStatusBarVisibility(visible: Boolean) {
        // setFlags writes only the bits in the FLAG_FULLSCREEN mask, so passing 0 clears
        // fullscreen and passing the flag sets it.
        val newValue = if (visible) 0 else WindowManager.LayoutParams.FLAG_FULLSCREEN
        fragment.activity?.window?.setFlags(newValue, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun hideCustomView() {
        // Nothing is shown, so there is nothing to animate away.
        mCustomView ?: return
        val holder = mFullscreenHolder ?: return
        // Moving the holder down by its own height over 260 ms slides it fully off the bottom of
        // the screen.
        holder.animate().translationY(holder.height.toFloat()).setDuration(260L).setListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                mWebView?.evaluateJavascript("window.scrollTo(0, $mCurrentScrollY)", null)
                // The callback and orientation reset run when the animation starts, while removing
                // the holder waits for the end.
                mCustomViewCallback?.onCustomViewHidden()
                fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

            override fun onAnimationEnd(animation: Animator) {
                setStatusBarVisibility(true)
                mCustomView?.visibility = View.GONE
                (fragment.activity?.window?.decorView as FrameLayout).also {
                    mFullscreenHolder?.let { holder ->
                        it.removeView(holder)
                        mFullscreenHolder = null
                    }
                }
                mCustomView = null
                mWebView?.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        }).start()
    }

    fun showCustomView(view: View?, callback: CustomViewCallback?) {
        if (!this.isAdded()) return
        if (null == mWebView) {
            mWebView = ScrollInterceptWebView(fragment.activity)
        }
        // Only one custom view at a time: a second request is refused by reporting it hidden at
        // once, and the current view stays.
        if (mCustomView != null && callback != null) {
            callback.onCustomViewHidden()
            return
        }
        // remember the page scroll offset so it can be restored when leaving fullscreen
        mWebView?.evaluateJavascript("""(function () {
            if (document.documentElement && document.documentElement.scrollTop) {
                return document.documentElement.scrollTop
            } else if (document.body) {
                return document.body.scrollTop
            }
                return 0
            }())""") {
            try {
                // The result arrives as a string; if it does not parse as a number, the previous
                // offset is kept.
                mCurrentScrollY = it.toFloat()
            } catch (e: Exception) {
                //no-op
            }
        }

        // The cast assumes the decor view is a FrameLayout; adding the holder there puts it above
        // the fragment's whole layout.
        val rootView = fragment.activity?.window?.decorView as FrameLayout
        fragment.activity?.let {
            mFullscreenHolder = FullscreenHolder(it).also { holder ->
                holder.addView(view, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        rootView.addView(mFullscreenHolder, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The holder grows from 60% to full size over 260 ms while the view fades from alpha 0 to
        // 1 over the same time.
        mFullscreenHolder?.scaleX = 0.6f
        mFullscreenHolder?.scaleY = 0.6f
        mFullscreenHolder?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(260)?.start()
        view?.alpha = 0f
        view?.visibility = View.VISIBLE
        view?.animate()?.alpha(1.0f)?.setDuration(260)?.start()
        mCustomView = view
        setStatusBarVisibility(false)
        mCustomViewCallback = callback
    }

    /**
     * Black container for the custom view; it consumes every touch so that none reaches the views
     * below it.
     */
    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {

        init {
            setBackgroundColor(ctx.resources.getColor(android.R.color.black))
        }

        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }
    }
}
