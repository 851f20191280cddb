/*
 * Request model holding an app package, a brand and two version strings, built on BaseRequest.
 */
package com.oplus.pay.opensdk.model.request

class DownLoadRequest(
    val appPackage: String,
    val brand: String,
    val androidVersion: String,
    val colorosVersion: String
) : BaseRequest()
