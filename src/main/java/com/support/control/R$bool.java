package com.support.control;

/**
 * bool
 *
 */
public final class R$bool {

    /**
     * constructor
     */
    private R$bool() {
    }
}
