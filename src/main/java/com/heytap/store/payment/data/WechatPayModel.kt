package com.heytap.store.payment.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The WeChat pay request the server prepares (the payMsg of a WeChat payment). */
@Keep
data class WechatPayModel(
    var appid: String = "",
    var partnerid: String = "",
    var prepayid: String = "",
    @SerializedName("package") var packageX: String = "",
    var noncestr: String = "",
    var timestamp: String = "",
    var sign: String = ""
)
