/*
 * Supplies the push notification categories and keeps them in the BsSpHelper store under
 * key_push_category_list. loadDefaultPushCategoryList reads the stored JSON and parses it with
 * Gson through NotificationListTypeToken. It falls back to the built-in JSON when nothing is
 * stored or when reading or parsing fails. Whenever the built-in list is used, firstLoad fills
 * each entry's title and description from string resources. saveCallResult writes a list back
 * under the same key, so later loads return that list as stored.
 */
package com.platform.usercenter.vip.repository.local

import android.text.TextUtils
import com.google.gson.Gson
import com.heytap.member.R
import com.heytap.vip.sdk.storage.BsSpHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity
import com.platform.usercenter.vip.ui.push.PushCategoryConstant
import com.platform.usercenter.vip.utils.Objects

internal val TAG = PushCategoryLocalDataSource::class.java.simpleName
/**
 * Built-in default with four categories, each switched on; used when the store holds nothing or
 * its value cannot be read or parsed.
 */
private const val JSON = "[\n" +
    "  {\n" +
    "    \"category\": \"ACCOUNT_SECURITY\",\n" +
    "    \"switchStatus\": true\n" +
    "  },\n" +
    "  {\n" +
    "    \"category\": \"SERVICE_NOTICE\",\n" +
    "    \"switchStatus\": true\n" +
    "  },\n" +
    "  {\n" +
    "    \"category\": \"VIP_RIGHTS\",\n" +
    "    \"switchStatus\": true\n" +
    "  },\n" +
    "  {\n" +
    "    \"category\": \"PROMOTIONS\",\n" +
    "    \"switchStatus\": true\n" +
    "  }\n" +
    "]"

class PushCategoryLocalDataSource {
    fun loadDefaultPushCategoryList(): List<MineNotificationEntity> {
        var defaultNotificationList: List<MineNotificationEntity> = ArrayList<MineNotificationEntity>()
        //读取配置
        var spJson: String? = null
        try {
            // Any exception here, including a stored value that is not a String, sends control to
            // the catch block.
            spJson = BsSpHelper.getSpValue(
                McBaseApp.getContext(), "key_push_category_list",
                "", String::class.java
            ) as String?
            val json = if (!TextUtils.isEmpty(spJson)) {
                McLogUtil.d(TAG, "spJson isNotEmpty")
                spJson!!
            } else {
                JSON
            }
            McLogUtil.d(TAG, "loadlocaldata spJson:$spJson")
            // Malformed stored JSON throws here; the catch then resets spJson to null and parses
            // the built-in JSON instead.
            defaultNotificationList = parseJson(defaultNotificationList, json)
            return defaultNotificationList
        } catch (e: Exception) {
            // the fallback default list still needs its local titles
            spJson = null
            e.printStackTrace()
            McLogUtil.e(TAG, "loadDefaultPushCategoryList Json Parse Error" + Unit)
            defaultNotificationList = parseJson(defaultNotificationList, JSON)
            return defaultNotificationList
        } finally {
            // Runs after the return value is chosen but before the caller receives it; titles set
            // by firstLoad still reach the caller because the returned list holds the same entity
            // objects.
            firstLoad(spJson, defaultNotificationList)
        }
    }

    /**
     * 处理本地资源转换
     */
    private fun firstLoad(spJson: String?, defaultPushCategoryList: List<MineNotificationEntity>) {
        // Null or empty spJson means the built-in JSON was parsed, so only that list gets resource
        // titles; a stored list is returned as saved.
        if (TextUtils.isEmpty(spJson)) {
            addLocalPushNotificationItem(defaultPushCategoryList)
        }
    }

    /**
     * 转换成列表,转成对应的list item
     */
    private fun parseJson(mDefaultNotificationList: List<MineNotificationEntity>, cacheList: String)
            : List<MineNotificationEntity> {
        // Gson builds a new list from the JSON text; the type token supplies the element type lost
        // to erasure.
        return Gson().fromJson(cacheList, NotificationListTypeToken().type)
    }

    fun saveCallResult(data: List<MineNotificationEntity>?) {

        McLogUtil.d(TAG, "saveCallResult:" + Gson().toJson(data))
        // A null list is logged and skipped, so the previously stored list stays in place.
        if (Objects.isNull(data)) {
            McLogUtil.d(TAG, "saveCallResult:data is null $data")
            return
        }
        // An empty list is stored as "[]", which is not empty text, so the next load returns an
        // empty list instead of the defaults.
        BsSpHelper.setSpValue(
            McBaseApp.getContext(),
            "key_push_category_list", Gson().toJson(data)
        )

    }

    private fun addLocalPushNotificationItem(
        defaultPushCategoryList: List<MineNotificationEntity>
    ): List<MineNotificationEntity> {
        val newList = ArrayList<MineNotificationEntity>(6)
        // Entries are changed in place; a category outside the four keeps its title and
        // description and is still added.
        for (record in defaultPushCategoryList) {
            if (record.category == PushCategoryConstant.ACCOUNT_SECURITY) {
                setLocalString(
                    record,
                    McBaseApp.getContext()
                        .getString(R.string.ucvip_portal_mine_setting_messagemanager_title_accountsafety_v2),
                    McBaseApp.getContext()
                        .getString(R.string.ucvip_portal_mine_setting_messagemanager_accountsafety_desc)
                )
            } else if (record.category == PushCategoryConstant.PROMOTIONS) {
                setLocalString(
                    record, McBaseApp.getContext()
                        .getString(R.string.ucvip_portal_mine_setting_messagemanager_title_promotions),
                    McBaseApp.getContext()
                        .getString(R.string.ucvip_portal_mine_setting_messagemanager_promotions_desc)
                )
            } else if (record.category == PushCategoryConstant.SERVICE_NOTICE) {
                setLocalString(
                    record, McBaseApp.getContext()
                        .getString(R.string.ucvip_portal_mine_setting_messagemanager_title_servicenotice),
                    McBaseApp.getContext()
                        .getString(R.string.ucvip_portal_mine_setting_messagemanager_servicenotice_desc)
                )
            } else if (record.category == PushCategoryConstant.VIP_RIGHTS) {
                setLocalString(
                    record, McBaseApp.getContext()
                        .getString(R.string.ucvip_portal_mine_setting_messagemanager_title_memberbendfits),
                    McBaseApp.getContext()
                        .getString(R.string.ucvip_portal_mine_setting_messagemanager_memberbendfits_desc)
                )
            } else {
                McLogUtil.d(TAG, "other type")
            }
            newList.add(record)
        }
        return newList

    }

    private fun setLocalString(record: MineNotificationEntity, title: String, description: String) {
        record.title = title
        record.desc = description
    }
}
