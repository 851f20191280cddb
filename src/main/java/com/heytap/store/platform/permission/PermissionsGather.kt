/*
 * Groups runtime permissions by purpose so they can be requested together: CAMERA and CALL hold
 * one Permission each, while the other five hold read/write or fine/coarse pairs.
 */
package com.heytap.store.platform.permission

import com.afollestad.assent.Permission

/**
 * 按用途分组的运行时权限。
 */
enum class PermissionsGather(val value: List<Permission>) {
    CAMERA(listOf(Permission.CAMERA)),
    CALENDAR(listOf(Permission.READ_CALENDAR, Permission.WRITE_CALENDAR)),
    CALL(listOf(Permission.CALL_PHONE)),
    CALL_LOG(listOf(Permission.READ_CALL_LOG, Permission.WRITE_CALL_LOG)),
    LOCATION(listOf(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)),
    STORAGE(listOf(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)),
    CONTACTS(listOf(Permission.READ_CONTACTS, Permission.WRITE_CONTACTS))
}
