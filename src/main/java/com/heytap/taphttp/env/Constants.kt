package com.heytap.taphttp.env

class Constants {
    // names kept as UTF-8 bytes, decoded at runtime with byte2utf8
    companion object {
        /**
         * These arrays are shared by every caller; writing into one changes it for all.
         */
        val OS_NAME = byteArrayOf(67, 111, 108, 111, 114, 79, 83)

        val WHO_IS_YOUR_CAPITAL = byteArrayOf(79, 80, 80, 79)

        val WHO_IS_YOUR_LOWER = byteArrayOf(111, 112, 112, 111)

        val PBRAND_MANUFACTUBER = byteArrayOf(111, 110, 101, 112, 108, 117, 115)

        val HTTPDNS_NAME = byteArrayOf(109, 111, 98, 105)

        val HEYTAP = byteArrayOf(104, 101, 121, 116, 97, 112)
    }
}
