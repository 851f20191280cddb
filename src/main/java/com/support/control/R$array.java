package com.support.control;

/**
 * array
 *
 */
public final class R$array {

    /**
     * constructor
     */
    private R$array() {
    }
}
