/*
 * An unset instance reads as code 0 with no message and no data.
 */
package com.heytap.store.base.core.data

/**
 * 挽留弹窗接口的返回。
 */
class PleaseStayInfo {
    var code: Int = 0
    var errorMessage: String? = null
    var data: ReleaseStayVo? = null
}
