/*
 * Implements the JS API callback with empty bodies, so success, failure and invoke results are
 * dropped.
 */
package com.heytap.webpro

import com.heytap.webpro.jsapi.IJsApiCallback
import org.json.JSONObject

internal class NoneCallback : IJsApiCallback {
    override fun success(data: JSONObject) {
    }

    override fun fail(code: Any, message: String) {
    }

    override fun invoke(code: Any, message: String, data: JSONObject) {
    }
}
