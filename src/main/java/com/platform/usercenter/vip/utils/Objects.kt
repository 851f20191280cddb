/*
 * Null checks that return whether the argument is null or non-null.
 */
package com.platform.usercenter.vip.utils

object Objects {
    fun isNull(object1: Any?): Boolean {
        return object1 == null
    }

    fun nonNull(object1: Any?): Boolean {
        return object1 != null
    }
}
