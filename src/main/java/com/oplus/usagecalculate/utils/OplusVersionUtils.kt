/*
 * Wraps the OplusBuild version query so callers, such as the provider authority choice, never see
 * its exceptions.
 */
package com.oplus.usagecalculate.utils

import com.oplus.os.OplusBuild

object OplusVersionUtils {
    /**
     * 判断OplusOS版本是否不低于22，获取失败时返回false
     */
    fun isValbeRen22Plus(): Boolean = try {
        OplusBuild.getOplusOSVERSION() >= 22
    } catch (throwable: Throwable) {
        false
    }
}
