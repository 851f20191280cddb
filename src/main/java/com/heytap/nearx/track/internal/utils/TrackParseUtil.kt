/*
 * Turns JSON strings into objects and objects into JSON, using reflection and annotations, and
 * builds the shared header for track events. getValueFromJsonContainer reads one field's value as
 * the field's declared type, and convertToClassInstanceByField uses it to fill a new instance
 * field by field. The two convertToJson methods go the other way: they copy annotated field values
 * into a JSONObject. packCommonHead waits for the module config and then an NTP time, both
 * delivered by callbacks, before it builds the header and hands it to the caller's callback.
 */
package com.heytap.nearx.track.internal.utils

import android.content.Context
import android.text.TextUtils
import com.heytap.baselib.database.annotation.DbFiled
import com.heytap.nearx.track.internal.common.JsonContainer
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.extension.stackMsg
import com.heytap.nearx.visulization_assist.TrackField
import org.json.JSONException
import org.json.JSONObject

object TrackParseUtil {

    private const val TAG = "TrackParseUtil"

    /**
     * 将JsonContainer中的数据转换为指定格式
     *
     * @param jsonContainer 需要转换得数据
     * @param convertType 目标数据格式
     */
    private fun getValueFromJsonContainer(
            jsonContainer: JsonContainer, fieldName: String, convertType: Class<*>): Any? {
        // Stays null when the type is not handled or a read throws, so the caller skips that
        // field.
        var result: Any? = null
        try {
            result = when (convertType) {
                Integer.TYPE, Int::class.javaObjectType -> jsonContainer.getInt(fieldName)
                java.lang.Long.TYPE, Long::class.javaObjectType -> jsonContainer.getLong(fieldName)
                java.lang.Double.TYPE, Double::class.javaObjectType -> jsonContainer.getDouble(
                        fieldName)
                java.lang.Float.TYPE, Float::class.javaObjectType -> jsonContainer.getFloat(
                        fieldName)
                String::class.java -> jsonContainer.getString(fieldName)
                // Booleans are stored as numbers, so only a stored 1 gives true and any other
                // number gives false.
                java.lang.Boolean.TYPE, Boolean::class.javaObjectType -> jsonContainer.getInt(
                        fieldName) == 1
                List::class.java -> {
                    val tempData = jsonContainer.getString(fieldName)
                    if (!TextUtils.isEmpty(tempData)) {
                        // The value is a semicolon-joined string, and trailing empty pieces are
                        // dropped, so "a;b;" gives [a, b].
                        listOf(*tempData!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
                    } else {
                        // An empty or missing string gives null rather than an empty list.
                        null
                    }
                }
                else -> null
            }
        } catch (e: Exception) {
            logger.w("TrackParseUtil", "getValueFromCursor error=$e")
        }
        return result
    }

    /**
     * 将JsonContainer中封装的数据封装成一个类对象
     *
     * @param src 需要封装的数据原始格式
     */
    fun <T : Any> convertToClassInstanceByField(src: String, convertType: Class<T>): T? {

        // When no instance can be made, null is returned without parsing src.
        val converT = ReflectUtil.newInstance(convertType)
        if (converT != null) {
            var jsonContainer: JsonContainer? = null
            try {
                jsonContainer = JsonContainer.create(src)
            } catch (e: JSONException) {
                logger.e(TAG, "convertToClassInstanceByField error=[${e.stackMsg}]")
            }

            // If src is not valid JSON, the new instance is returned with its default field
            // values.
            if (jsonContainer != null) {
                // Only fields declared on convertType itself are filled; inherited fields are left
                // as they are.
                val fields = convertType.declaredFields
                for (field in fields) {
                    val filedValue = getValueFromJsonContainer(jsonContainer, field.name, field.type)
                    // Fields with no readable value keep the value they got at construction.
                    if (filedValue != null) {
                        try {
                            ReflectUtil.setFieldValue(convertType, field.name, converT, filedValue)
                        } catch (e: NoSuchFieldException) {
                            logger.e(TAG, "convertToClassInstanceByField NoSuchFieldException error=[${e.stackMsg}]")
                        } catch (e: ClassNotFoundException) {
                            logger.e(TAG, "convertToClassInstanceByField ClassNotFoundException error=[${e.stackMsg}]")
                        } catch (e: IllegalAccessException) {
                            logger.e(TAG, "convertToClassInstanceByField IllegalAccessException error=[${e.stackMsg}]")
                        }
                    }
                }
            }
        }
        return converT
    }

    /**
     * 从DbFiled注解中获取数据，封装成Json格式
     */
    @Throws(IllegalAccessException::class, JSONException::class)
    fun convertToJsonByDbFiled(target: Any, prefix: String = "\$"): JSONObject {
        val result = JSONObject()
        val fields = target::class.java.declaredFields
        for (field in fields) {
            val payloadField = field.getAnnotation<DbFiled>(DbFiled::class.java)

            if (payloadField != null) {
                val key = if (payloadField.dbColumnName.isEmpty()) prefix + field.name
                else payloadField.dbColumnName

                field.isAccessible = true
                // With org.json, putting a null value removes the key, so fields that hold null
                // are left out of the result.
                result.put(key, field.get(target))
            }
        }
        return result
    }

    /**
     * 从TrackField注解中获取数据，封装成Json格式
     */
    fun convertToJsonByTrackField(target: Any?, result: JSONObject) {
        if (target == null) {
            return
        }
        var targetClz: Class<*> = target::class.java
        // Walks from the runtime class up each superclass, stopping before Any. Subclass fields
        // are written first, so a superclass field that maps to the same key overwrites the
        // subclass value.
        do {
            val fields = targetClz.declaredFields
            for (field in fields) {
                val payloadField = field.getAnnotation<TrackField>(TrackField::class.java)
                if (payloadField != null) {
                    val key = if (payloadField.value.isEmpty()) field.name else payloadField.value

                    field.isAccessible = true
                    result.put(key, field.get(target))
                }
            }
            targetClz = targetClz.superclass as Class<*>
        } while (targetClz != Any::class.java)
    }

    fun packCommonHead(moduleId: Long, callBack: (jsonObject: JSONObject) -> Unit) {
        // The header is built only after both the module config and the NTP time have come back.
        ContextManager.instance.getTrackContextConfig(moduleId) { moduleConfig ->
            NtpHelper.getTimeAsync { ntpTime ->
                val jsonObject = JSONObject()
                val appContext: Context = GlobalConfigHelper.application
                jsonObject.put("\$appVersion", PhoneMsgUtil.versionName)
                jsonObject.put("\$appPackage", appContext.packageName)
                jsonObject.put("\$moduleId", moduleId.toString())
                jsonObject.put("\$clientId", PhoneMsgUtil.clientId)
                jsonObject.put("\$localId", PhoneMsgUtil.localId)
                jsonObject.put("\$ssoid", PhoneMsgUtil.SSOID)
                jsonObject.put("\$appUuid", PhoneMsgUtil.appUuid)
                jsonObject.put("\$access", NetworkUtil.getNetworkType(appContext))
                jsonObject.put("\$multiUserId", PhoneMsgUtil.multiDeviceSn)
                jsonObject.put("\$guid", PhoneMsgUtil.GUID)
                jsonObject.put("\$duid", PhoneMsgUtil.DUID)
                jsonObject.put("\$ouid", PhoneMsgUtil.OUID)
                jsonObject.put("\$brand", PhoneMsgUtil.phoneBrand)
                jsonObject.put("\$model", PhoneMsgUtil.model)
                jsonObject.put("\$platform", PhoneMsgUtil.platForm)
                jsonObject.put("\$osVersion", PhoneMsgUtil.osVersion)
                jsonObject.put("\$romVersion", PhoneMsgUtil.romVersion)
                jsonObject.put("\$sdkPackageName", "com.heytap.nearx.track")
                jsonObject.put("\$sdkVersion", 10101)
                // moduleConfig can be null, and a null value leaves this key and $headExtField out
                // of the JSON.
                jsonObject.put("\$channel", moduleConfig?.channel)
                jsonObject.put("\$androidVersion", PhoneMsgUtil.androidVersion)
                jsonObject.put("\$carrier", PhoneMsgUtil.getOperatorId(appContext))
                jsonObject.put("\$postTime", ntpTime)
                jsonObject.put("\$region", PhoneMsgUtil.region)
                jsonObject.put("\$appName", PhoneMsgUtil.appName)
                jsonObject.put("\$headExtField", moduleConfig?.headProperty)

                // $extraInfo is added only when ExtraInformationManager says extra info is needed.
                if (ExtraInformationManager.isNeedAddExtraInfo) {
                    jsonObject.put("\$extraInfo", ExtraInformationManager.extraInfo)
                }
                callBack(jsonObject)
            }
        }

    }
}
