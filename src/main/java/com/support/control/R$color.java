package com.support.control;

/**
 * color
 *
 */
public final class R$color {

    /**
     * constructor
     */
    private R$color() {
    }
}
