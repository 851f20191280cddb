package com.heytap.store.usercenter

/**
 * 标记接口：实现它的页面在接口返回 403 时不自动拉起登录。
 */
interface DontCheckHttp403
