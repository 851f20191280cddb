package com.support.control;

/**
 * drawable
 *
 */
public final class R$drawable {

    /**
     * constructor
     */
    private R$drawable() {
    }
}
