package com.heytap.store.platform.permission

/**
 * Simplify Permission Callback
 *
 */
interface PermissionCallback {
    /**
     * On Granted
     *
     * @param permissions the granted permissions
     * @param allGranted whether every requested permission is granted
     */
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    /**
     * On Denied
     *
     * @param permissions the denied permissions
     * @param permanentlyDenied whether any permission is permanently denied
     */
    fun onDenied(permissions: List<String>, permanentlyDenied: Boolean)
}
