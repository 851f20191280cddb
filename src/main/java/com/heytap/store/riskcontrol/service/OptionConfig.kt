/*
 * Holds a url with a 5000 timeout and a bounded cacheTime.
 */
package com.heytap.store.riskcontrol.service

class OptionConfig constructor(val url: String) {
    var timeOut: Int = 5000
    var cacheTime: Int = 0 //缓存时间范围,30~120s之间缓存有效
        set(value) {
            // Values outside 30 to 120 are dropped, so cacheTime keeps 0 until set validly.
            if (30 <= value && 120 >= value) {
                field = value
            }
        }
}
