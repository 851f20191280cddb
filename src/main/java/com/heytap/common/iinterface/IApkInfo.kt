package com.heytap.common.iinterface

/**
 * The app and device facts the network SDK reports (ApkInfo gives them for the running app).
 */
interface IApkInfo {
    fun androidVersion(): Int

    fun appVersion(): String

    fun brand(): String

    fun model(): String

    fun packageName(): String

    fun romVersion(): String

    fun versionCode(): Int
}
