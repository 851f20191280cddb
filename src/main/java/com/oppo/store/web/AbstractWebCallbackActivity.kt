/*
 * Declares a base for store back-intercepting screens whose subclasses must act on a login result,
 * given an optional JavaCallJs bridge and a login flag.
 */
package com.oppo.store.web

import androidx.databinding.ViewDataBinding

import com.heytap.store.base.core.activity.StoreBackInterceptActivity
import com.heytap.store.platform.mvvm.BaseViewModel
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs

abstract class AbstractWebCallbackActivity : StoreBackInterceptActivity<BaseViewModel, ViewDataBinding>() {
    abstract fun doLogin(javaCallJs: JavaCallJs?, isLogin: Boolean)
}
