package com.support.control;

/**
 * raw
 *
 */
public final class R$raw {

    /**
     * constructor
     */
    private R$raw() {
    }
}
