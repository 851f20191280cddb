package com.heytap.store.product;

/**
 * Data-binding variable ids of this module's layouts; id 0 (_all) stands for every property.
 */
public class BR {
    public static final int _all = 0;

    public static final int data = 1;

    public static final int click = 3;
}
