package com.heytap.nearx.track.internal.utils

import android.util.Base64

/**
 * URL-safe Base64 of text, as it travels in the path of the providers' change notifications.
 */
object Base64Util {
    fun base64Encode(text: String): String =
        Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

    fun base64Decode(text: String): String =
        String(Base64.decode(text, Base64.URL_SAFE or Base64.NO_WRAP))
}
