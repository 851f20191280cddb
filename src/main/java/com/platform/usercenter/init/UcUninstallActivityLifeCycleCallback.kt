/*
 * Extends the parent lifecycle callback for the uninstall foreground path. The parent's setup runs
 * first. Then it sets up the account SDK, the notification channel, cloud config and, only when a
 * DiffInit was given, CTA. Last, it records the SDK version name taken from a routed provider.
 */
package com.platform.usercenter.init

import android.content.Context
import com.torlevex.usercenter.api.provider.ICommonExtProvider
import com.platform.usercenter.DiffInit
import com.platform.usercenter.UcCommonInit
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.newcommon.util.NotificationHelper
import com.platform.usercenter.util.CommonAccountHelper
import router.RouterCenter

/**
 * 未安装Sdk卸载包 初始化
 */
class UcUninstallActivityLifeCycleCallback(val diffInit: DiffInit?) :
		UCActivityLifeCycleCallback(diffInit) {

	private fun setSdkVersionName() {
		// If the router yields no ICommonExtProvider, the method returns without setting any
		// version name.
		val provider = (RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation() as
			ICommonExtProvider?)?:return
		McApkInfoHelper.setSdkVersionName(provider.getAppVersionName().toString())
	}

	override fun initUninstallForeground(context: Context) {
		super.initUninstallForeground(context)

		CommonAccountHelper.initAccountSdk(context)
		NotificationHelper.unifyChannel(context)
		UcCommonInit.initCloudConfig(context)
		diffInit?.let {
			UcCommonInit.initCta(context, it)
		}
		setSdkVersionName()

	}

}
