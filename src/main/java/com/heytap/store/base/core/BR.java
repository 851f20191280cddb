package com.heytap.store.base.core;

/**
 * Data-binding variable ids of the store base layouts (generated form).
 */
public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int model = 2;
}
