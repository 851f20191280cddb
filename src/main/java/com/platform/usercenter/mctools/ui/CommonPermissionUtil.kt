/*
 * Launches a runtime permission request through an ActivityResultLauncher. When the OS version
 * code is below 23, the context is an Activity and the subtitle is non-empty, it also shows a
 * top-centred popup with that subtitle for ten seconds.
 */
package com.platform.usercenter.mctools.ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.heytap.member.R
import com.platform.usercenter.mctools.os.McOsVersionUtil

object CommonPermissionUtil {

    private const val M = 23
    /**
     * Computed once, when the object is first used, so later calls reuse the same decision.
     */
    private val isShowSubTittle = (McOsVersionUtil.getOSVersionCode() < M)

    private fun showPermissionSubTitleToast(activity: Activity, subTitle : String?) {
        val popupWindow = CommonPopupWindow(activity)
        popupWindow.setContentView(R.layout.mc_common_permision_sub_title)
        popupWindow.findViewById<TextView>(R.id.common_toast_title).text = subTitle
        val rootView = activity.window.decorView.rootView
        popupWindow.showAtLocation(
            rootView,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            0,
            SizeUtils.dp2px(92f)
        )
        // Posted on the root view so the popup closes 10 * 1000 ms later, whatever the user does
        // with the permission dialog.
        rootView.postDelayed(Runnable {
            popupWindow.dismiss()
        }, 10 * 1000L)
    }

    fun launch(
        context: Context?,
        registerForActivityResult: ActivityResultLauncher<String>?,
        permission: String,
        subTitle: String? = null
    ) {
        // A null launcher ends the call early: no popup and no request.
        if (registerForActivityResult == null) return
        if (isShowSubTittle && (context is Activity) && !subTitle.isNullOrEmpty()){
            // The popup is posted to the main looper, so it appears on the UI thread after the
            // permission launch below has already been issued.
            Handler(Looper.getMainLooper()).post(Runnable {
                showPermissionSubTitleToast(
                    context as Activity, subTitle
                )
            })
        }
        registerForActivityResult.launch(permission)
    }


}
