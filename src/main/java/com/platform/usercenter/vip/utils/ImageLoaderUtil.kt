/*
 * Loads images into ImageViews through GlideManager and skips the work when the view's context is
 * a finishing or destroyed Activity. loadImageView posts to the main thread when called from
 * another thread. setDefaultCardBackground picks a drawable based on login state. Contexts that
 * are not an Activity are never treated as destroyed.
 */
package com.platform.usercenter.vip.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView

import com.heytap.member.R
import com.platform.usercenter.mcbasic.mvvm.AppExecutors
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.glide.GlideManager
import com.platform.usercenter.util.CommonAccountHelper

class ImageLoaderUtil {
    companion object {
        private fun isActivityDestroy(context: Context?): Boolean {
            // A null context returns false, so the load goes ahead rather than being skipped.
            if (context == null) {
                return false
            }
            return if (context is Activity) {
                context.isFinishing || context.isDestroyed
            } else {
                false
            }
        }

        private fun loadImage(view: ImageView?, imageUrl: String?, radius: Int) {
            if (view == null) {
                return
            }
            //页面已经销毁
            if (isActivityDestroyByView(view)) {
                return
            }
            // A positive radius loads a rounded image; zero or a negative radius uses a plain
            // load.
            if (radius > 0) {
                GlideManager.getInstance().setCircularImage(view, imageUrl, true, radius)
            } else {
                GlideManager.getInstance().loadView(view.context, imageUrl, view)
            }
        }

        fun loadImageView(imageView: ImageView, imageUrl: String?, radius: Int) {
            // Only null is skipped; an empty string is still passed on to the loader.
            if (imageUrl == null) {
                // 图片地址为空时不加载
                return
            }
            if (BackgroundExecutor.isMainThread()) {
                loadImage(imageView, imageUrl, radius)
            } else {
                // When posted, the destroyed-activity check runs at execution time on the main
                // thread, not when this call is made.
                AppExecutors.getInstance().mainThread().execute { loadImage(imageView, imageUrl, radius) }
            }
        }

        fun setDefaultCardBackground(imageView: ImageView, radius: Int) {
            // The login state is read synchronously to choose between the logged-in and logged-out
            // placeholder drawables.
            val defaultRes = when {
                CommonAccountHelper.syncIsLogin(McBaseApp.getContext()) -> {//登录状态
                    R.drawable.ucvip_portal_default_login
                }
                else -> {//未登录
                    R.drawable.ucvip_portal_default_nologin
                }
            }
            //页面已经销毁
            if (isActivityDestroyByView(imageView)) {
                return
            }
            GlideManager.getInstance().setCircularImage(imageView, defaultRes, true, radius)
        }

        private fun isActivityDestroyByView(view: View?): Boolean {
            if (view == null) {
                return false
            }
            // Only view.context is tested with an Activity check; a wrapper context around an
            // Activity gives false here.
            return isActivityDestroy(view.context)
        }
    }
}
