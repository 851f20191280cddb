package com.heytap.store.platform.mvvm

import androidx.lifecycle.ViewModel

/**
 * 商城所有 ViewModel 的基类
 */
open class BaseViewModel : ViewModel()
