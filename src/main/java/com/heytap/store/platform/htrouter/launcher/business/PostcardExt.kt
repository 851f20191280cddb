package com.heytap.store.platform.htrouter.launcher.business

import com.heytap.store.platform.htrouter.facade.Postcard

/** 发起跳转时的原始链接 */
fun Postcard.getOriginalUrl(): String? = uri?.toString() ?: path
