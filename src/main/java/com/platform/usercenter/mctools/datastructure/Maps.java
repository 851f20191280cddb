package com.platform.usercenter.mctools.datastructure;

import java.util.HashMap;

/**
 * Map helpers.
 */
public class Maps {

    private Maps() {
    }

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }
}
