package com.support.control;

/**
 * string
 *
 */
public final class R$string {

    /**
     * constructor
     */
    private R$string() {
    }
}
