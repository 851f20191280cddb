package com.platform.usercenter.account.ams.apis.beans

import androidx.annotation.Keep

/****************************************************************
 ** Description : 包信息上传
 *****************************************************************/
@Keep
data class AcEnvInfoPkg(val appId: String, val deviceId: String, val pkgName: String, val pkgNameSign: String, val envParam: String)
