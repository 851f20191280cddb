/*
 * Replaces any input with an empty string, using one lazily created shared instance.
 */
package com.oblefen.ssdk.desen.replace;

/**
 * @description 删除全部内容，返回空字符串
 */
public class AllDrop implements Replace {

    private volatile static AllDrop singleton;

    private AllDrop() {
    }

    public static AllDrop getInstance() {
        // Double-checked locking: the volatile field lets threads skip the lock once the instance
        // exists.
        if (singleton == null) {
            synchronized (AllDrop.class) {
                if (singleton == null) {
                    singleton = new AllDrop();
                }
            }
        }
        return singleton;
    }

    @Override
    public String replace(String value) {
        return "";
    }
}
