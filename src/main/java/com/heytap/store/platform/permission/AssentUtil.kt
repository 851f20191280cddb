/*
 * Turns a collection of assent Permission objects into a list of their string values, keeping
 * iteration order.
 */
package com.heytap.store.platform.permission

import com.afollestad.assent.Permission

object AssentUtil {

    fun permissionString(permissions: Collection<Permission>): List<String> {
        // An empty input gives back an empty list.
        val strPermissions = mutableListOf<String>()
        for (permission in permissions) {
            strPermissions.add(permission.value)
        }
        return strPermissions
    }
}
