package com.heytap.store.platform.permission

import android.app.Activity
import android.content.Context
import com.afollestad.assent.Permission
import com.afollestad.assent.isAllGranted
import com.afollestad.assent.askForPermissions

/*
    Activity Extension
 */

/**
 * Requests the user for access to the camera.
 * The result/callback will be sent to [resultCallback].
 */
fun Activity.requestCameraPermissions(resultCallback: (allGranted: Boolean) -> Unit) {
    requestPermissions(PermissionsGather.CAMERA, resultCallback)
}

fun Activity.requestCameraPermissions(resultCallback: PermissionCallback) {
    requestPermissions(PermissionsGather.CAMERA, resultCallback)
}

/**
 * Requests the user for access to the calendar.
 * The result/callback will be sent to [resultCallback].
 */
fun Activity.requestCalendarPermissions(resultCallback: (allGranted: Boolean) -> Unit) {
    requestPermissions(PermissionsGather.CALENDAR, resultCallback)
}

/**
 * Requests the user for access to call a phone number.
 * The result/callback will be sent to [resultCallback].
 */
fun Activity.requestCallPermissions(resultCallback: (allGranted: Boolean) -> Unit) {
    requestPermissions(PermissionsGather.CALL, resultCallback)
}

fun Activity.requestCallPermissions(resultCallback: PermissionCallback) {
    requestPermissions(PermissionsGather.CALL, resultCallback)
}

/**
 * Requests the user for access to the call log.
 * The result/callback will be sent to [resultCallback].
 */
fun Activity.requestCallRecordsPermissions(resultCallback: (allGranted: Boolean) -> Unit) {
    requestPermissions(PermissionsGather.CALL_LOG, resultCallback)
}

fun Activity.requestCallRecordsPermissions(resultCallback: PermissionCallback) {
    requestPermissions(PermissionsGather.CALL_LOG, resultCallback)
}


/**
 * Requests the user for access to the location of the device.
 * The result/callback will be sent to [resultCallback].
 */

fun Activity.requestLocationPermissions(resultCallback: (allGranted: Boolean) -> Unit) {
    requestPermissions(PermissionsGather.LOCATION, resultCallback)
}

fun Activity.requestLocationPermissions(resultCallback: PermissionCallback) {
    requestPermissions(PermissionsGather.LOCATION, resultCallback)
}

/**
 * Requests the user for access to storage.
 * The result/callback will be sent to [resultCallback].
 */
fun Activity.requestStoragePermissions(resultCallback: (allGranted: Boolean) -> Unit) {
    requestPermissions(PermissionsGather.STORAGE, resultCallback)
}

fun Activity.requestStoragePermissions(resultCallback: PermissionCallback) {
    requestPermissions(PermissionsGather.STORAGE, resultCallback)
}


/**
 * Requests the user for access to contacts.
 * The result/callback will be sent to [resultCallback].
 */
fun Activity.requestContactsPermissions(resultCallback: (allGranted: Boolean) -> Unit) {
    requestPermissions(PermissionsGather.CONTACTS, resultCallback)
}

fun Activity.requestContactsPermissions(resultCallback: PermissionCallback) {
    requestPermissions(PermissionsGather.CONTACTS, resultCallback)
}

/**
 * Requests the given [permissions]; [resultCallback] receives whether all of them are granted.
 */
fun Activity.requestPermissions(
    permissions: List<Permission>,
    resultCallback: (allGranted: Boolean) -> Unit
) {
    // If everything is already granted, the callback runs at once with true and no prompt is
    // shown.
    if (checkPermissions(permissions)) {
        resultCallback.invoke(true)
        return
    }
    // The result is true only if every requested permission is granted in this request's result.
    askForPermissions(*permissions.toTypedArray()) { result -> resultCallback.invoke(result.isAllGranted(*permissions.toTypedArray())) }
}

private fun Activity.requestPermissions(gather: PermissionsGather, callback: (Boolean) -> Unit) {
    val list = gather.value
    // Same short-circuit as above: already granted means an immediate true with no prompt.
    if (checkPermissions(list)) {
        callback.invoke(true)
        return
    }
    askForPermissions(*list.toTypedArray()) { result -> callback.invoke(result.isAllGranted(*list.toTypedArray())) }
}

private fun Activity.requestPermissions(
    gather: PermissionsGather,
    callback: PermissionCallback
) {
    // Uses the list overload, so both entry points report granted and denied lists the same way.
    requestPermissions(gather.value, callback)
}

private fun Activity.requestPermissions(
    list: List<Permission>,
    callback: PermissionCallback
) {
    // Already granted: onGranted gets the whole list with allGranted true, and onDenied is not
    // called.
    if (checkPermissions(list)) {
        callback.onGranted(AssentUtil.permissionString(list), true)
        return
    }

    askForPermissions(*list.toTypedArray()) { result ->
        val allGranted = result.isAllGranted(*list.toTypedArray())
        val granted = result.granted()
        val denied = result.denied()
        val permanentlyDenied = result.permanentlyDenied()
        // A mixed result calls both onGranted and onDenied, granted first. An empty side is
        // skipped, so a result with neither calls nothing.
        if (granted.isNotEmpty()) {
            callback.onGranted(AssentUtil.permissionString(granted), allGranted)
        }
        if (denied.isNotEmpty()) {
            // The flag is true if any permission in the result is permanently denied, not just one
            // in the denied list.
            callback.onDenied(AssentUtil.permissionString(denied), permanentlyDenied.isNotEmpty())
        }
    }
}


/*
    Context
 */
fun Context.checkPermissions(permissions: List<Permission>): Boolean {
    return this.isAllGranted(*permissions.toTypedArray())
}

fun Context.checkPermissions(permissions: PermissionsGather): Boolean {
    return checkPermissions(permissions.value)
}

/*
    Activity
 */

fun Activity.checkPermissions(permissions: List<Permission>): Boolean {
    // For an Activity receiver this overload is picked over the Context one. Both check the same
    // list.
    return this.isAllGranted(*permissions.toTypedArray())
}

fun Activity.checkPermissions(permissions: PermissionsGather): Boolean {
    return checkPermissions(permissions.value)
}
