/*
 * Contract for reporting a response's status code and serving IP.
 */
package com.heytap.httpdns.webkit.extension.api

interface ResponseHandlerNearX {

    fun markResponse(url: String, ip: String, rspCode: Int, rspHeader: Map<String, String>)

}
