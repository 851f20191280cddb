/*
 * Carries a payment check's outcome, serialized intent URI and response back.
 */
package com.heytap.msp.pay

import com.heytap.msp.bean.Response
import java.io.Serializable

class PayPerResponse : Serializable {

    var result = false

    var params: String = ""

    lateinit var response: Response
}
