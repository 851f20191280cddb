/*
 * Builds the return-to-source-app handler from deep-link query parameters. createBackAPP makes a
 * ParamsBackAPP and returns it, with the parameters stored, only when there is a non-empty back
 * URL or back package; otherwise it returns null. getBackAPPInfo turns those parameters into a
 * BackAPPInfo, choosing display style and return path with fallbacks and reading the source app's
 * icon and label from the package manager. gotoTargetApp opens the back URL with a view intent.
 */
package com.heytap.store.base.core.dpback

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.heytap.store.base.core.state.Constants
import com.heytap.store.platform.tools.ContextGetterUtils

/**
 * 按深链参数（backtype、backstyle、backpic、back_url、backpackage）创建返回来源应用的处理；参数里没有返回目标时为 null。
 */
class BackAPPFactory {

    fun createBackAPP(urlParams: Map<String, String>): IBackAPP? {
        val backAPP = ParamsBackAPP()
        // The params are stored only after a successful match, so getBackAPPInfo on a returned
        // instance always reads a map that has a back target.
        return if (backAPP.match(urlParams)) backAPP.also { it.urlParams = urlParams } else null
    }

    private class ParamsBackAPP : IBackAPP {
        var urlParams: Map<String, String> = emptyMap()

        override fun match(urlParams: Map<String, String>): Boolean =
            !urlParams[Constants.BACK_URL].isNullOrEmpty() || !urlParams[Constants.BACK_PACKAGE].isNullOrEmpty()

        override fun getBackAPPInfo(): BackAPPInfo = BackAPPInfo().apply {
            backUrl = urlParams[Constants.BACK_URL]
            backPackage = urlParams[Constants.BACK_PACKAGE]
            backPic = urlParams[Constants.BACK_PIC]
            backViewStyle = urlParams[Constants.BACK_STYLE]
            // A missing or non-numeric backstyle falls back to 1.
            showStyle = backViewStyle?.toIntOrNull() ?: 1
            // Example: with no backtype and back_url "x", the result is 0; with no backtype and no
            // back_url, which means only the package matched, the result is 2.
            returnPathType = urlParams[Constants.BACK_TYPE]?.toIntOrNull()
                ?: if (!backUrl.isNullOrEmpty()) 0 else 2
            // Image style without a picture falls back to text style, checked after the parse so
            // an explicit 0 is corrected as well.
            if (showStyle == 0 && backPic.isNullOrEmpty()) showStyle = 1
            val packageManager = ContextGetterUtils.getApp().packageManager
            // If the package is not installed, NameNotFoundException is swallowed and
            // applicationIcon and showContent stay null.
            backPackage?.let { pkg ->
                try {
                    val info = packageManager.getApplicationInfo(pkg, 0)
                    applicationIcon = packageManager.getApplicationIcon(info)
                    showContent = ContextGetterUtils.getApp().getString(
                        com.heytap.store.base.core.R.string.return_view_content_format, packageManager.getApplicationLabel(info))
                } catch (ignore: PackageManager.NameNotFoundException) {
                }
            }
            // Copied after the lookup, so it is null when there is no package or the lookup
            // failed.
            backViewContent = showContent
        }

        override fun gotoTargetApp(backAPPInfo: BackAPPInfo) {
            // Without a backUrl nothing happens, whatever returnPathType says.
            val url = backAPPInfo.backUrl ?: return
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ContextGetterUtils.getApp().startActivity(intent)
            } catch (e: Exception) {
                // A failure to start, for example when no app handles the URL, is only printed.
                e.printStackTrace()
            }
        }
    }
}
