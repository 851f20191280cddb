package com.platform.usercenter.trace.rumtime

/**
 * Sends a finished trace event to the statistics back end.
 */
interface IUploadFactory {
    fun upload(updateMap: Map<String, String>)
}
