/*
 * Helpers that set view visibility, size RecyclerView items from the screen width, and decide
 * whether the lantern red dot shows. The red-dot check first needs a logged-in account and a
 * non-empty type. It then compares a per-type last-click time, read through BsSpHelper, against a
 * fixed window. showLanternRedDot applies that check only on the first entry to a page and hides
 * the dot in every other case.
 */
package com.platform.usercenter.vip.utils

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.heytap.vip.sdk.storage.BsSpHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.util.CommonAccountHelper

class ViewUtil {
    companion object {
        /**
         * 功能描述:设置View 可见。
         *
         * @param views Views
         */
        @JvmStatic
        fun setViewVisible(vararg views: View?) {
            // Null entries are skipped, so callers can pass views that may be absent.
            for (view in views) {
                if (view != null) {
                    view.visibility = View.VISIBLE
                }
            }
        }

        /**
         * 功能描述:设置View不可见。
         *
         * @param views Views
         */
        @JvmStatic
        fun setViewGone(vararg views: View?) {
            for (view in views) {
                if (view != null) {
                    view.visibility = View.GONE
                }
            }
        }

        fun setProportion(view: View, totalDistance: Int, rowNum: Int) {
            val configuration: Configuration =
                McBaseApp.getContext().getResources().getConfiguration()
            // screenWidthDp is in dp, so the item width is worked out in dp and converted to
            // pixels afterwards.
            val screenWidth: Int = configuration.screenWidthDp
            // The view's layout params must be RecyclerView.LayoutParams, or this cast throws.
            val layoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
            // The integer division drops the remainder. For example, a 360dp screen with
            // totalDistance 40 and rowNum 3 gives 320/3 = 106dp. rowNum must be non-zero.
            layoutParams.width = McDisplayUtil.dip2px(
                McBaseApp.getContext(),
                (screenWidth - totalDistance) / rowNum
            )
            // Setting the params again requests a layout with the new width.
            view.setLayoutParams(layoutParams)
        }

        fun setWidthMatchParent(view: View) {
            val layoutParams = view.getLayoutParams() as RecyclerView.LayoutParams
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
            view.setLayoutParams(layoutParams)
        }

        fun showLanternRedDot(
            context: Context,
            view: FrameLayout,
            type: String?,
            isFirstTimeEnterPage: Boolean
        ) {
            // When it is not the first entry to the page, the dot stays hidden whatever the stored
            // state is.
            if (isFirstTimeEnterPage) {
                if (isShowLanternRedDot(context, type)) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            } else {
                view.visibility = View.GONE
            }
        }

        /**
         * 功能描述:是否显示挂件红点。
         *
         * @param context Context
         * @param type    挂件类型
         * @return boolean 是否显示红点
         */
        fun isShowLanternRedDot(context: Context, type: String?): Boolean {
            // 未登陆不显示
            if (!CommonAccountHelper.syncIsLogin(context)) {
                return false
            }
            // 挂件类型为空不显示
            if (TextUtils.isEmpty(type)) {
                return false
            }
            // 点击时间为0说明未点击过也显示红点
            val lastClickIndentTime = BsSpHelper.getSpValue<Long>(
                context, "key_lantern_red_dot_time" + type, 0L, Long::class.java
            )
            if (lastClickIndentTime == 0L) {
                return true
            }
            // 点击后3个月后会重新显示
            return if (System.currentTimeMillis() - lastClickIndentTime > 7776000000L) {
                true
            } else false
        }
    }
}
