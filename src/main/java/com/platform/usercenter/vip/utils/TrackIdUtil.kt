/*
 * Reads the trackId field from a JSON link string, and returns an empty string whenever no id can
 * be read.
 */
package com.platform.usercenter.vip.utils

import android.text.TextUtils
import com.platform.usercenter.mctools.log.McLogUtil
import org.json.JSONObject

class TrackIdUtil {
    companion object {
        /**
         * 功能描述:获得trackId
         *
         * @param linkInfo 链接信息
         * @return java.lang.String 返回的trackId
         */
        fun getTrackId(linkInfo: String?): String {
            // Null or empty input returns early, which makes the non-null assertion below hold.
            if (TextUtils.isEmpty(linkInfo)) {
                return ""
            }
            try {
                val jsonObject = JSONObject(linkInfo!!)
                // optString returns an empty string when trackId is absent, so callers never
                // receive null.
                return jsonObject.optString("trackId")
            } catch (e: Exception) {
                // Malformed JSON is logged and then mapped to an empty id.
                McLogUtil.e(e)
                return ""
            }
        }
    }
}
