/*
 * Models a home-page card of offline store entries and builds it by hand from a Gson JsonObject.
 * parse2Object copies each card key only when present and turns every contents element into a
 * StoreItem through StoreItem.parse2Object. Missing keys keep the defaults: null strings, zero
 * numbers, needGpsTips false and contents null. The @Expose-marked flags are not read from the
 * JSON here.
 */
package com.platform.usercenter.vip.data.vo

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.platform.usercenter.mcbasic.annotation.Keep
import com.platform.usercenter.mctools.datastructure.StringUtil

@Keep
class VipHomeOfflineStoreDto : VipHomeDto.HomeDto() {
    var pos = 0
    var title: String? = null
    var btnText: String? = null
    var linkInfo: String? = null
    var subTitle: String? = null
    var contents: MutableList<StoreItem>? = null

    @Expose
    var isAloneData = false

    // is cache data
    @Expose
    var isCache = false

    @Keep
    class StoreItem {
        var id: Long = 0
        var imageUrl: String? = null
        var linkInfo: String? = null
        var memberSysId: Long = 0
        var pos = 0
        var title: String? = null
        var subTitle: String? = null
        var btnText: String? = null // 当前有配置数据，则说明是需要gps消息提示的位置权限请求
        var needGpsTips = false

        /**
         * True when btnText has text; an empty string counts as no button, the same as null.
         */
        val isLocationRequestCard: Boolean
            get() = btnText != null && !StringUtil.isEmpty(btnText)

        companion object {
            // Each key is copied only if present, and an explicit JSON null on a present key makes
            // the as-accessor throw. For needGpsTips, Gson also reads the string "true" as true
            // and any other string as false.
            @JvmStatic
            fun parse2Object(jsonObject: JsonObject): StoreItem {
                val item = StoreItem()
                if (jsonObject.has("id")) {
                    item.id = jsonObject["id"].asLong
                }
                if (jsonObject.has("imageUrl")) {
                    item.imageUrl = jsonObject["imageUrl"].asString
                }
                if (jsonObject.has("linkInfo")) {
                    item.linkInfo = jsonObject["linkInfo"].asString
                }
                if (jsonObject.has("memberSysId")) {
                    item.memberSysId = jsonObject["memberSysId"].asLong
                }
                if (jsonObject.has("pos")) {
                    item.pos = jsonObject["pos"].asInt
                }
                if (jsonObject.has("title")) {
                    item.title = jsonObject["title"].asString
                }
                if (jsonObject.has("subTitle")) {
                    item.subTitle = jsonObject["subTitle"].asString
                }
                if (jsonObject.has("btnText")) {
                    item.btnText = jsonObject["btnText"].asString
                }
                if (jsonObject.has("needGpsTips")) {
                    item.needGpsTips = jsonObject["needGpsTips"].asBoolean
                }
                return item
            }
        }
    }

    companion object {
        /**
         * Unlike the feature-task card, id is not read here, so the inherited id is left
         * untouched.
         */
        @JvmStatic
        fun parse2Object(jsonObject: JsonObject): VipHomeOfflineStoreDto {
            val dto = VipHomeOfflineStoreDto()
            if (jsonObject.has("cardCode")) {
                dto.cardCode = jsonObject["cardCode"].asString
            }
            if (jsonObject.has("pos")) {
                dto.pos = jsonObject["pos"].asInt
            }
            if (jsonObject.has("btnText")) {
                dto.btnText = jsonObject["btnText"].asString
            }
            if (jsonObject.has("cardCode")) {
                dto.cardCode = jsonObject["cardCode"].asString
            }
            if (jsonObject.has("title")) {
                dto.title = jsonObject["title"].asString
            }
            if (jsonObject.has("subTitle")) {
                dto.subTitle = jsonObject["subTitle"].asString
            }
            if (jsonObject.has("linkInfo")) {
                dto.linkInfo = jsonObject["linkInfo"].asString
            }
            if (jsonObject.has("contents")) {
                val pageContentArr = jsonObject["contents"].asJsonArray
                val storeList: MutableList<StoreItem> = ArrayList()
                // Elements must be JSON objects; the list keeps array order, and an empty array
                // gives an empty list rather than null.
                for (ele in pageContentArr) {
                    val pageObj = ele.asJsonObject
                    val task = StoreItem.parse2Object(pageObj)
                    storeList.add(task)
                }
                dto.contents = storeList
            }
            return dto
        }
    }
}
