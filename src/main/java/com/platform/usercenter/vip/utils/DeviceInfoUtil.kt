/*
 * Chooses the one-line device description shown on the VIP home card from server-supplied entries.
 * Warranty state is checked first, then low battery, low storage and a pending OTA update, in that
 * order, before falling back to the DEFAULT entry. Each case maps to a type key. getDeviceDescStr
 * returns a local string when the matching entry's claimType is "0", and otherwise the entry's own
 * title. An empty entry list skips every check and returns the generic reminder string.
 */
package com.platform.usercenter.vip.utils

import android.content.Context
import android.text.TextUtils

import com.heytap.member.R
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.utils.device.BatteryHelper
import com.platform.usercenter.vip.utils.device.OtaHelper
import com.platform.usercenter.vip.utils.device.StorageUtil

class DeviceInfoUtil {
    companion object {
        const val TAG = "DeviceInfoUtil"

        /**
         * 获取设备描述字符串
         *
         * @param type           设备描述信息类型
         * @param securityDays   保修天数
         * @param resId          字符串或复数资源ID
         * @param isPlurals      是否为复数
         * @return 设备描述字符串
         */
        private fun getDeviceDescStr(context: Context, infoList: List<VipHomeDto.UserDeviceInfoDto.UserDeviceInfoContent>, type: String, securityDays: Int, resId: Int, isPlurals: Boolean): String {
            // Matching ignores case and the first matching entry wins; returning from inside
            // forEach leaves the whole function.
            infoList.forEach {
                if (type.equals(it.type, ignoreCase = true)) {
                    return if (it.claimType.equals("0", ignoreCase = true)) {// 快捷领取
                        if (isPlurals) {
                            // securityDays both selects the plural form and fills the format
                            // argument; for example, 30 gives the plural form for 30 formatted
                            // with 30.
                            context.resources.getQuantityString(resId, securityDays, securityDays)
                        } else {
                            context.getString(resId)
                        }
                    } else {//跳转领取
                        it.title
                    }
                }
            }
            // When no entry has the requested type, the generic reminder string is returned.
            return context.getString(R.string.ucvip_portal_device_remind_last)
        }

        /**
         * 获取设备描述信息
         */
        fun getDeviceDesc(context: Context, eCardType: String, securityDays: Int, infoList: List<VipHomeDto.UserDeviceInfoDto.UserDeviceInfoContent>): String {
            val defaultDesc: String
            if (infoList.isNotEmpty()) {
                if (eCardType.equals("NOTACTIVE", ignoreCase = true)) {// 未激活
                    McLogUtil.i(TAG, "NOTACTIVE")
                    // The card type NOTACTIVE is looked up under the key NOT_ACTIVE.
                    return getDeviceDescStr(context, infoList, "NOT_ACTIVE", securityDays, R.string.ucvip_portal_device_warranty_no_activate, false)
                } else if (eCardType.equals("INEFFEC", ignoreCase = true)) {// 正在保修
                    McLogUtil.i(TAG, "INEFFEC")
                    // Reads the second entry's point, treated as empty when there is no second
                    // entry, and a non-numeric point throws in toInt.
                    var pointEx = infoList.getOrNull(1)?.point ?: ""
                    if (TextUtils.isEmpty(pointEx)) {
                        pointEx = "0"
                    }
                    // For example, securityDays 45 and point "30" take this branch. If
                    // securityDays is at most the point, the code falls through to the battery
                    // check. An empty point becomes 0, so any positive day count qualifies.
                    if (securityDays > pointEx.toInt()) { // 正在保修
                        return getDeviceDescStr(context, infoList, "ACTIVE_DAYS_EXCEEDS", securityDays, R.plurals.ucvip_portal_device_warranty_guaranteeing, true)
                    }
                } else if (eCardType.equals("EXPRIED", ignoreCase = true)) {// 保修已过期
                    McLogUtil.i(TAG, "EXPRIED")
                    return getDeviceDescStr(context, infoList, "EXPRIED", securityDays, R.string.ucvip_portal_device_warranty_overdue, false)
                }

                // 1.电量不足(10%)
                val percent = BatteryHelper.getBatteryPercentage(context)
                // The check is strictly less than, so 9 percent triggers the low-battery text and
                // 10 percent does not.
                if (percent < 10) {
                    McLogUtil.i(TAG, "low battery, percent is $percent")
                    return getDeviceDescStr(context, infoList, "BATTERY_CAPACITY_LOW", securityDays, R.string.ucvip_portal_device_remind_battery, false)
                }

                // 2.存储空间不足(20%)
                val remainPercent = StorageUtil.getStorage().availablePercent
                // The comparison is strict: below 20 percent triggers the storage text, and
                // exactly 20 does not.
                if (remainPercent < 20) {
                    McLogUtil.i(TAG, "storage not enough, remainPercent is $remainPercent")
                    return getDeviceDescStr(context, infoList, "STORAGE_CAPACITY_LOW", securityDays, R.string.ucvip_portal_device_remind_storage, false)
                }

                // 3.手机版本号(是否有更新)
                val isUpdate = OtaHelper.isOtaHasUpdate(context)
                if (isUpdate) {
                    McLogUtil.i(TAG, "has new version, isUpdate is $isUpdate")
                    return getDeviceDescStr(context, infoList, "SYSTEM_UPDATE_PROMPT", securityDays, R.string.ucvip_portal_device_remind_system, false)
                }

                // 默认描述
                defaultDesc = getDeviceDescStr(context, infoList, "DEFAULT", securityDays, R.string.ucvip_portal_device_remind_last, false)
                McLogUtil.i(TAG, "defaultDesc is $defaultDesc")
            } else {
                defaultDesc = context.getString(R.string.ucvip_portal_device_remind_last)//默认描述
            }
            return defaultDesc
        }
    }
}
