package com.oppo.store.web.viewmodel

import com.heytap.store.platform.mvvm.BaseViewModel

/**
 * 没有业务数据的页面（如浏览器外壳 Activity）用的 ViewModel。
 */
class EmptyBaseVModel : BaseViewModel()
