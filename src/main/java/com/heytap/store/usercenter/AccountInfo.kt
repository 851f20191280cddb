package com.heytap.store.usercenter

/**
 * 商城侧看到的登录账号信息。
 */
data class AccountInfo(
    var token: String = "",
    var ssoid: String = ""
)
