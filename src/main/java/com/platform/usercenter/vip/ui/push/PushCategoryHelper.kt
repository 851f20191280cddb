/*
 * Turns a list of notification-category rows into a JSON array string of switchStatus and category
 * pairs. The category matching the given type takes the new check state, and every other row keeps
 * its stored switch status.
 */
package com.platform.usercenter.vip.ui.push

import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity
import com.platform.usercenter.vip.ui.push.PushCategoryConstant.Companion.PUSH_PARAM_CATEGORY
import com.platform.usercenter.vip.ui.push.PushCategoryConstant.Companion.PUSH_PARAM_SWITCHSTATUS
import org.json.JSONArray
import org.json.JSONObject

class PushCategoryHelper {
    init {
        throw IllegalStateException("PushLocalHelper class")
    }

    companion object {

        /**
         * 拼接成json字符串
         */
        fun <T> splicingJsonParam(type: String, checkState: Boolean, uidataList: List<T>?): String {
            val jsonArray = JSONArray()
            // A null list throws a NullPointerException here rather than producing an empty array.
            val size = uidataList!!.size
            // Iteration starts at index 1, so the first row is never written; a list of size 0 or
            // 1 yields "[]".
            for (i in 1 until size) {
                val entity = uidataList[i]
                McLogUtil.d("splicingJsonParam entity" + entity)
                // Any element that is not a MineNotificationEntity throws ClassCastException and
                // aborts the whole conversion.
                val mineNotificationEntity = entity as MineNotificationEntity
                val jsonObject = JSONObject()
                // Example: with type PROMOTIONS and checkState false, the PROMOTIONS row is
                // written with switchStatus false, and a SERVICE_NOTICE row is written with its
                // own current switchStatus.
                if (type == mineNotificationEntity.category) {
                    jsonObject.put(PUSH_PARAM_SWITCHSTATUS, checkState)
                    jsonObject.put(PUSH_PARAM_CATEGORY, mineNotificationEntity.category)
                } else {
                    jsonObject.put(PUSH_PARAM_SWITCHSTATUS, mineNotificationEntity.switchStatus)
                    jsonObject.put(PUSH_PARAM_CATEGORY, mineNotificationEntity.category)
                }
                jsonArray.put(jsonObject)
            }
            return jsonArray.toString()
        }
    }
}
