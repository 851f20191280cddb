/*
 * Null-tolerant emptiness test: a null collection counts as empty.
 */
package com.oblefen.ssdk.util;

import java.util.Collection;

public final class ListUtil {
    private ListUtil() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
