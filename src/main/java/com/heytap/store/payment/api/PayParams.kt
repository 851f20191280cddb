package com.heytap.store.payment.api

/**
 * The order being paid and the method chosen, as the cashier sends it to the server (toMap) and
 * hands it to the pay strategy. payMsg is the server's pay payload for the chosen method.
 */
class PayParams {
    var serial: String = ""
    var channel: String = ""
    var payMethod: String = ""
    var payMsg: String = ""
    var amount: Double = 0.0
    var firstPrice: Double = 0.0
    var lastPrice: Double = 0.0
    var installment: String = ""
    var isFree: Boolean = false
    var fqType: String = ""
    var qiShu: String = ""
    var startTime: Long = 0L
    var endTime: Long = 0L
    var latitude: String = ""
    var longitude: String = ""

    /** The prepay request's form fields; empty instalment fields are left out. */
    fun toMap(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>(
            "serial" to serial,
            "channel" to channel,
            "payMethod" to payMethod,
            "amount" to amount
        )
        if (qiShu.isNotEmpty()) {
            map["qiShu"] = qiShu
            map["fqType"] = fqType
            map["isFree"] = isFree
        }
        if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
            map["latitude"] = latitude
            map["longitude"] = longitude
        }
        return map
    }
}
