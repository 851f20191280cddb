/*
 * One shared instance, from getInstance, builds and tracks one image dialog at a time.
 * showAnnounceDialog builds the dialog in code, keeps it in dialog and then runs the onShown
 * callback. setPause hides and re-shows that dialog as the page pauses and resumes, and onDestroy
 * dismisses it and clears the callback and the pause flag.
 */
package com.heytap.store.splash.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.deeplink.interceptor.LoginInterceptor
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.platform.imageloader.ImageLoader

/**
 * 首页插屏公告：一张图片，点图片打开其链接（需要登录的先登录），右上角关闭。显示后回调 setInterface 给的回调（记为已展示）。
 */
class AnnounceDialog private constructor() {

    private var dialog: Dialog? = null
    private var onShown: (() -> Unit)? = null
    /**
     * Set only when setPause hid a showing dialog, so resuming re-shows just a dialog that a pause
     * hid.
     */
    private var pausedWhileShowing = false

    fun setInterface(callback: () -> Unit) {
        onShown = callback
    }

    fun showAnnounceDialog(context: Context, bannerDetails: HomeConfigDetailBean?, cancelable: Boolean, url: String) {
        // Nothing happens for a non-activity context, for a finishing activity, or while a tracked
        // dialog is showing; a dialog hidden by a pause does not count as showing.
        val activity = context as? Activity ?: return
        if (activity.isFinishing || dialog?.isShowing == true) return
        val image = ImageView(activity).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        ImageLoader.load(url).into(image)
        val close = ImageView(activity).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        }
        val size = DisplayUtil.dip2px(activity, 32f)
        val root = FrameLayout(activity).apply {
            addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(close, FrameLayout.LayoutParams(size, size, android.view.Gravity.END or android.view.Gravity.TOP))
        }
        val newDialog = Dialog(activity).apply {
            setContentView(root)
            setCancelable(cancelable)
            // cancelable governs both the back key and touches outside the window.
            setCanceledOnTouchOutside(cancelable)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        close.setOnClickListener { newDialog.dismiss() }
        image.setOnClickListener {
            newDialog.dismiss()
            val link = bannerDetails?.link
            if (!link.isNullOrEmpty()) {
                // bannerDetails is known to be non-null here because its link was non-empty;
                // isLogin adds a LoginInterceptor to the navigation.
                DeeplinkHelper.navigation(activity, link, if (bannerDetails.isLogin) LoginInterceptor() else null)
            }
        }
        // Clears the field only if it still holds this dialog, so dismissing an older dialog
        // cannot drop a newer one.
        newDialog.setOnDismissListener { if (dialog === newDialog) dialog = null }
        dialog = newDialog
        newDialog.show()
        // The callback stays set after it runs, so it fires again on each later show until
        // onDestroy.
        onShown?.invoke()
    }

    /** 页面不可见时先收起，回到页面再显示 */
    fun setPause(context: Context, isPause: Boolean) {
        val current = dialog ?: return
        if (isPause && current.isShowing) {
            current.hide()
            pausedWhileShowing = true
        } else if (!isPause && pausedWhileShowing && !(context as Activity).isFinishing) {
            current.show()
            pausedWhileShowing = false
        }
    }

    fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        onShown = null
        pausedWhileShowing = false
    }

    companion object {
        private val INSTANCE by lazy { AnnounceDialog() }

        @JvmStatic
        fun getInstance(): AnnounceDialog = INSTANCE
    }
}
