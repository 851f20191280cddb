/*
 * Detects whether the app is running on a TV and adds TV device fields to a JSON object.
 * isNeedTVPlugin is true only when the UI mode type is television and the class
 * com.statistics.track.TvPluginInfo can be loaded. initJson does not check either condition
 * itself. It writes a fixed device type plus the version string that getTVInfo gets by calling
 * TvPluginInfo's getTvInfo method through reflection.
 */
package com.heytap.nearx.track.internal.utils.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.logger
import org.json.JSONException
import org.json.JSONObject

class TVPlugin {

    private val TAG = TVPlugin::class.java.simpleName

    private fun getTVInfo(): String {

        try {
            // Any failure is caught and logged, and getTVInfo then returns an empty string. This
            // covers a missing class or method, an error thrown by the call, and a null or
            // non-String result.
            val clazz = Class.forName(
                    "com.statistics.track.TvPluginInfo")
            val method = clazz.getDeclaredMethod("getTvInfo", Context::class.java)
            method.isAccessible = true
            // The null receiver means getTvInfo is called as a static method, with the application
            // context as its argument.
            val msg = method.invoke(null, GlobalConfigHelper.application)
            logger.d(TAG, "getTVInfo  getTVInfo info  is $msg")
            return msg as String
        } catch (e: Exception) {
            logger.e(TAG, "getTVInfo  exception is " + Log.getStackTraceString(e))
        }
        return ""
    }

    private fun isTVDevice(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val isTV = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        logger.d(TAG, "getTVInfo  getTVInfo info  is $isTV")

        return isTV
    }

    @Throws(JSONException::class)
    fun initJson(jsonObject: JSONObject): JSONObject {
        jsonObject.put("\$device_type", "TV")
        jsonObject.put("\$device_version", getTVInfo())
        return jsonObject
    }


    fun isNeedTVPlugin(): Boolean {
        var result: Boolean
        result = isTVDevice(GlobalConfigHelper.application)
        if (result) {
            try {
                // The class is only loaded here, not used, to check that the TV info class is
                // present before reporting that the plugin is needed.
                Class.forName("com.statistics.track.TvPluginInfo")
            } catch (e: Exception) {
                logger.e(TAG, "isNeedTVPlugin  exception is " + Log.getStackTraceString(e))
                result = false
            }

        }
        logger.d(TAG, "isNeedTVPlugin  result info  is $result")
        return result
    }
}
