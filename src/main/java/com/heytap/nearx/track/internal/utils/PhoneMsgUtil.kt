/*
 * Gathers device, build, brand, carrier and app facts into one singleton. Most values are computed
 * once, on first access to the object. They come from Build fields, system properties read through
 * SystemPropertyReflect, and the Application held by GlobalConfigHelper, so that application must
 * already be set. The brand flags feed phoneBrand, and hardware feeds platForm. The apkBuildInfo
 * identifiers, region and operation are getters that are read again on every access, while
 * appUuid, versionCode, versionName, appName and multiDeviceSn are lazy and cached. Lookup
 * failures are logged and become empty strings, zero or false rather than exceptions.
 */
package com.heytap.nearx.track.internal.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.os.UserManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.heytap.nearx.cloudconfig.device.SystemPropertyReflect
import com.heytap.nearx.track.internal.common.Constants
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.getStackMsg
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.storage.SharePreHelper
import java.util.UUID
import java.util.regex.Pattern

@SuppressLint("DefaultLocale")
object PhoneMsgUtil {
    private const val TAG = "PhoneMsgUtil"
    private const val STATISTICS_PLATFORM_MTK = 1
    private const val STATISTICS_PLATFORM_QUALCOMM = 2

    private val context: Application = GlobalConfigHelper.application

    /**
     * Matches two characters that are each M or T, followed by up to ten letters or digits.
     * Because of the anchors, find succeeds only when the whole uppercased hardware string fits:
     * "MT6765" matches, but "XMT6765" does not.
     */
    private val MTK_PATTERN = Pattern.compile("^[MT]{2}[a-zA-Z0-9]{0,10}\$")

    /**
     * Uppercased once at init; an empty model is reported as "0".
     */
    val model = if (Build.MODEL.isNotEmpty()) Build.MODEL.uppercase() else {
        logger.w(TAG, "No MODEL.")
        "0"
    }

    /**
     * Unlike model and hardware, an empty board falls back to an empty string, not "0".
     */
    val board = if (Build.BOARD.isNotEmpty()) Build.BOARD.uppercase() else {
        logger.w(TAG, "No BOARD.")
        ""
    }

    val hardware =
        if (Build.HARDWARE.isNotEmpty()) Build.HARDWARE.uppercase() else {
            logger.w(TAG, "No HARDWARE INFO.")
            "0"
        }

    /**
     * Platform code is 2 for an exact match on the first literal, 1 when hardware fits
     * MTK_PATTERN, and 0 otherwise. An empty hardware was already turned into "0" above, so it
     * yields 0.
     */
    val platForm = when {
        "QCOM" == hardware -> STATISTICS_PLATFORM_QUALCOMM
        MTK_PATTERN.matcher(hardware).find() -> STATISTICS_PLATFORM_MTK
        else -> 0
    }

    /**
     * 获取Android系统SDK版本号
     */
    val androidSDKVersion = Build.VERSION.SDK_INT

    /**
     * 系统版本
     */
    val osVersion =
        SystemPropertyReflect.get(Constants.ThreeBrandBase64Code.ROM_VERSION)?.let {
            // An empty property, or "0" in any case, is replaced by the uppercased Build release,
            // or by "0" if that is empty too. A null property skips let, so osVersion stays null.
            if (TextUtils.isEmpty(it) || "0".equals(it, true))
                if (Build.VERSION.RELEASE.isNotEmpty()) Build.VERSION.RELEASE.uppercase() else {
                    logger.w(TAG, "No OS VERSION.")
                    "0"
                }
            else it
        }

    /**
     * 通过系统属性"ro.build.display.id"获取ROM版本.
     */
    val romVersion = SystemPropertyReflect.get("ro.build.display.id", "")

    /**
     * android version
     */
    val androidVersion = Build.VERSION.RELEASE

    /**
     * build brand
     */
    val buildBrand = Build.BRAND

    @Suppress("MemberVisibilityCanBePrivate")
    val subBrand =
        SystemPropertyReflect.get("ro.product.brand.sub", "")

    val isBrandO = !TextUtils.isEmpty(buildBrand) && buildBrand.equals(
        Constants.ThreeBrandBase64Code.BRAND_O, true
    )

    /**
     * True when either the sub-brand property or Build.BRAND equals BRAND_R, ignoring case.
     */
    val isBrandR = ((!TextUtils.isEmpty(subBrand) && subBrand.equals(
        Constants.ThreeBrandBase64Code.BRAND_R, true
    )) || (!TextUtils.isEmpty(buildBrand) && buildBrand.equals(
        Constants.ThreeBrandBase64Code.BRAND_R, true
    )))

    /**
     * Build.BRAND is checked first. Otherwise PackageManager is asked for a system feature, and
     * any exception is logged and treated as false.
     */
    val isBrandOne = if (!TextUtils.isEmpty(buildBrand) && buildBrand.equals(
            Constants.ThreeBrandBase64Code.BRAND_ONE, true
        )
    ) {
        true
    } else {
        kotlin.runCatching {
            context.packageManager.hasSystemFeature(Constants.ThreeBrandBase64Code.ONE_LABEL_PROPERTIES)
        }.onFailure {
            logger.e(TAG, "hasSystemFeature error = [" + it.getStackMsg() + "]")
        }.getOrDefault(false)
    }

    /**
     * 品牌机标识码（如果不是品牌机则输出当前品牌）
     */
    val phoneBrand =
        if (isBrandOne) Constants.ThreeBrandBase64Code.BRAND_ONE else when {
            // Precedence is BRAND_ONE, then BRAND_R, then BRAND_O, so a device matching several
            // flags reports the first one. A device matching none returns Build.BRAND unchanged.
            isBrandR -> Constants.ThreeBrandBase64Code.BRAND_R
            isBrandO -> Constants.ThreeBrandBase64Code.BRAND_O
            else -> buildBrand
        }

    /**
     * Android device's ID
     */
    val androidId = Settings.System.getString(context.contentResolver, "android_id")

    /**
     * OpenId 中的 vaid
     */
    val DUID get() = GlobalConfigHelper.apkBuildInfo.openId?.vaid

    /**
     * OpenId 中的 oaid
     */
    val OUID get() = GlobalConfigHelper.apkBuildInfo.openId?.oaid

    /**
     * OpenId 中的 udid
     */
    val GUID get() = GlobalConfigHelper.apkBuildInfo.openId?.udid

    /**
     * clientId
     */
    val clientId get() = GlobalConfigHelper.apkBuildInfo.clientId

    /**
     * ssoid
     */
    val SSOID get() = GlobalConfigHelper.apkBuildInfo.SSOID

    /**
     * local device's ID
     */
    val localId = GlobalConfigHelper.apkBuildInfo.localIdFromSD

    /**
     * app uuid
     */
    val appUuid by lazy {
        // A new UUID is generated and handed to trackSp.apply under the same key only when no
        // stored value exists, so later reads return the same string.
        val uuid = SharePreHelper.trackSp.getString("app_uuid", null)
        if (uuid != null) uuid else {
            val newUuid = UUID.randomUUID().toString()
            SharePreHelper.trackSp.apply("app_uuid", newUuid)
            newUuid
        }
    }

    /**
     * 手机序列号
     */
    val sn = SystemPropertyReflect.get("ro.serialno") ?: ""

    /**
     * 运营商ID
     *
     * @param context context
     * @return 运营商ID
     */
    fun getOperatorId(context: Context): Int {
        val operator: String = getOperator(context)
        // The carrier name is lowercased and matched against fixed names, giving 2, 1 or 0 for the
        // three groups and 99 otherwise. The empty string returned when permission is missing or
        // the lookup fails also gives 99.
        return when (operator.lowercase()) {
            "\u4E2D\u56FD\u7535\u4FE1", "china net", "chinanet" -> 2
            "chinaunicom", "\u4E2D\u56FD\u8054\u901A", "china unicom" -> 1
            "\u4E2D\u56FD\u79FB\u52A8", "cmcc", "china mobile", "chinamobile" -> 0
            else -> 99
        }
    }

    /**
     * 应用的版本号
     */
    val versionCode: Int by lazy {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // toInt keeps only the low 32 bits of the long version code; a missing package yields
            // 0.
            packageInfo.longVersionCode.toInt()
        } catch (e: PackageManager.NameNotFoundException) {
            logger.e(TAG, e.getStackMsg())
            0
        }
    }

    val region: String
        get() {
            val apkInfo = GlobalConfigHelper.apkBuildInfo

            // The configured region is trimmed first, so a whitespace-only value counts as empty
            // and falls back to the locale country.
            val result = apkInfo.region.trim()
            return if (TextUtils.isEmpty(result)) getRegionCode() else result
        }

    /**
     * 获取应用的版本名称
     */
    val versionName by lazy {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            logger.e(TAG, e.getStackMsg())
            ""
        }
    }

    /**
     * 获取应用名称
     */
    val appName: String by lazy {
        try {
            val packageManager: PackageManager = context.packageManager
            // Uses the label of the app's own ApplicationInfo; a missing package yields an empty
            // string.
            packageManager.getPackageInfo(context.packageName, 0).applicationInfo.loadLabel(
                packageManager
            ).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            logger.e(TAG, e.getStackMsg())
            ""
        }
    }

    /**
     * multi-device sn
     */
    val multiDeviceSn: String by lazy {
        // sn starts empty, so a missing UserManager or any exception both return "". Otherwise it
        // holds the current user's serial number as text.
        var sn = ""
        try {
            (context.getSystemService(Context.USER_SERVICE) as? UserManager)?.let {
                sn = it.getSerialNumberForUser(Process.myUserHandle()).toString()
            }
            sn
        } catch (e: Exception) {
            logger.e(TAG, e.getStackMsg())
            sn
        }
    }

    /**
     * Returns the network operator display name only when READ_PHONE_STATE is granted. A denied
     * permission, a null service or any exception gives "".
     */
    private fun getOperator(context: Context) = try {
        if (context.packageManager.checkPermission(
                Manifest.permission.READ_PHONE_STATE, context.packageName
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            telephonyManager?.networkOperatorName ?: ""
        } else ""
    } catch (e: Exception) {
        logger.e(TAG, e.getStackMsg())
        ""
    }

    val operation: String
        get() {
            var operation = ""
            kotlin.runCatching {
                // Unlike getOperator, this reads networkOperator, the numeric operator code, and
                // repeats the permission check on every access; a denial or failure leaves it
                // empty.
                if (context.packageManager.checkPermission(
                        Manifest.permission.READ_PHONE_STATE,
                        context.packageName
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    //Operator string.  
                    (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let {
                        operation = it.networkOperator ?: ""
                    }
                }
            }.onFailure {
                logger.e(TAG, "operation obtain error=[" + it.getStackMsg() + "]")
            }
            return operation
        }

    internal fun getRegionCode(): String {
        // Takes the country of the first locale in the current configuration, which is empty when
        // that locale has no country.
        return GlobalConfigHelper.application.resources.configuration.locales.get(0).country
    }
}
