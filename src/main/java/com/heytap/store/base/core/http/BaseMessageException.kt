/*
 * An IOException carrying a numeric code, 0 unless the two-argument constructor sets it, with
 * toString printing both code and message.
 */
package com.heytap.store.base.core.http

import java.io.IOException

class BaseMessageException : IOException {
    var code = 0

    constructor(detailMessage: String?) : super(detailMessage) {}
    constructor(detailMessage: String?, code: Int) : super(detailMessage) {
        this.code = code
    }

    override fun toString(): String {
        return "BaseMessageException{" +
                "code=" + code +
                ", detailMessage='" + message + '\'' +
                '}'
    }
}
