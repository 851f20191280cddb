/*
 * Orders strings by plain lexicographic order, as String.compareTo defines it.
 */
package com.heytap.store.platform.jsclasslike.core

import java.util.Comparator

class AppLikeComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return o1.compareTo(o2)
    }
}
