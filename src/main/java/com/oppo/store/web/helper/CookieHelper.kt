/*
 * Applies cookies for a URL only when the stored privacy_statu preference is true, and an unset
 * preference counts as false and skips everything.
 */
package com.oppo.store.web.helper

import com.heytap.store.base.core.http.HttpUtils
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.platform.tools.ContextGetterUtils

object CookieHelper {

	val TAG: String = "javaClass"
	fun setCookie(url:String?){
		val allow = SpUtil.getBoolean("privacy_statu", false)
		if (!allow) {
			return
		}
		//  如果是全局需要拦截开启拦截
		HostDomainCenter.allowWebViewActivity(url)
		//  如果是隐私协议url，不触发设置cookie
		if (!HttpUtils.isPrivacyUrl(url)) {
			HttpUtils.setDefaultCookieAsync(url, ContextGetterUtils.app)
		}
		// Token cookies are also withheld from CCB back URLs, although those URLs still get
		// default cookies.
		if (!HttpUtils.isPrivacyUrl(url) && !HttpUtils.isCCBBackUrl(url)) {
			HttpUtils.setCookieWithToken(url, ContextGetterUtils.app)
		}
	}
}
