package com.platform.usercenter.mcbasic.mvvm;

/**
 * Null-safe equality for values that LiveData sources compare before emitting.
 */
public class Objects {

    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
