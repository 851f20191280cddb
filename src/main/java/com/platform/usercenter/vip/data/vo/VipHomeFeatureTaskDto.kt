/*
 * Models a home-page card listing feature tasks and builds it by hand from a Gson JsonObject. The
 * card's parse2Object copies each known key only when it is present, then turns every element of
 * contents into a TaskItem through TaskItem.parse2Object. Absent keys keep the defaults: null
 * strings, pos 0 and contents null. The @Expose-marked fields are never read from the JSON here
 * and stay at their defaults until set elsewhere. TaskItem keeps its link as a raw JSON string and
 * turns it into a LinkInfo lazily on first request.
 */
package com.platform.usercenter.vip.data.vo

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.platform.usercenter.mcbasic.annotation.Keep
import com.platform.usercenter.mctools.json.JsonUtil
import com.platform.usercenter.newcommon.router.LinkInfo
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.proxy.entity.LinkDataAccount

@Keep
class VipHomeFeatureTaskDto : VipHomeDto.HomeDto() {
    var pos = 0
    var title: String? = null
    var btnText: String? = null
    var linkInfo: String? = null
    var subTitle: String? = null
    /**
     * Null when the JSON has no contents key; an empty array gives an empty list.
     */
    var contents: MutableList<TaskItem>? = null

    @Expose
    var isAloneData = false

    // is cache data
    @Expose
    var isCache = false

    @Keep
    class TaskItem {
        var imageUrl: String? = null
        var title: String? = null
        var subTitle: String? = null
        var btnText: String? = null
        var taskActionStatus: String? = null
        var awardInofs: String? = null
        var eventId: String? = null
        var taskId: String? = null
        var taskDataType: String? = null
        var taskRecordId: String? = null
        var taskPageId: String? = null
        var linkInfo: String? = null

        /**
         * Cache for the parsed link, filled by getLinkInfo.
         */
        @Expose
        private var realLinkInfo: LinkInfo? = null

        @Expose
        var cardName: String? = null

        @Expose
        var cardId: String? = null

        @Expose
        var index: String? = null

        /**
         * True only when taskActionStatus is exactly "INIT"; a null status gives false.
         */
        fun isInitStatus(): Boolean {
            return TaskActionStatus.INIT == taskActionStatus
        }

        /**
         * On the first call, parses the linkInfo JSON into LinkDataAccount, converts it with
         * LinkInfoHelp and caches the result; linkInfo is then cleared, so later calls return the
         * cached value while it is non-null.
         */
        fun getLinkInfo(context: Context): LinkInfo? {
            return if (realLinkInfo != null) {
                realLinkInfo
            } else {
                val temp = JsonUtil.stringToClass(
                    linkInfo, LinkDataAccount::class.java
                )
                linkInfo = null
                realLinkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, temp)
                realLinkInfo
            }
        }

        object TaskActionStatus {
            const val INIT = "INIT"
        }

        companion object {
            /**
             * Each key is copied only if present. has() is also true for a key whose value is JSON
             * null, and asString then throws UnsupportedOperationException, so an explicit null
             * fails the parse rather than leaving the field null.
             */
            @JvmStatic
            fun parse2Object(jsonObject: JsonObject): TaskItem {
                val item = TaskItem()
                if (jsonObject.has("taskDataType")) {
                    item.taskDataType = jsonObject["taskDataType"].asString
                }
                if (jsonObject.has("taskActionStatus")) {
                    item.taskActionStatus = jsonObject["taskActionStatus"].asString
                }
                if (jsonObject.has("imageUrl")) {
                    item.imageUrl = jsonObject["imageUrl"].asString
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
                if (jsonObject.has("taskId")) {
                    item.taskId = jsonObject["taskId"].asString
                }
                if (jsonObject.has("eventId")) {
                    item.eventId = jsonObject["eventId"].asString
                }
                if (jsonObject.has("taskPageId")) {
                    item.taskPageId = jsonObject["taskPageId"].asString
                }
                if (jsonObject.has("taskRecordId")) {
                    item.taskRecordId = jsonObject["taskRecordId"].asString
                }
                if (jsonObject.has("awardInofs")) {
                    item.awardInofs = jsonObject["awardInofs"].asString
                }
                if (jsonObject.has("linkInfo")) {
                    item.linkInfo = jsonObject["linkInfo"].asString
                }
                return item
            }
        }
    }

    companion object {
        /**
         * id and cardCode are fields inherited from VipHomeDto.HomeDto. Numbers use asLong and
         * asInt, so a non-numeric string value throws NumberFormatException.
         */
        @JvmStatic
        fun parse2Object(jsonObject: JsonObject): VipHomeFeatureTaskDto {
            val dto = VipHomeFeatureTaskDto()
            if (jsonObject.has("id")) {
                dto.id = jsonObject["id"].asLong
            }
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
                val featureTaskList: MutableList<TaskItem> = ArrayList()
                // Each element must be a JSON object, or asJsonObject throws
                // IllegalStateException; array order is kept in the list.
                for (ele in pageContentArr) {
                    val pageObj = ele.asJsonObject
                    val task = TaskItem.parse2Object(pageObj)
                    featureTaskList.add(task)
                }
                dto.contents = featureTaskList
            }
            return dto
        }
    }
}
