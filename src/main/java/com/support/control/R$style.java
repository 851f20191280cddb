package com.support.control;

/**
 * style
 *
 */
public final class R$style {

    /**
     * constructor
     */
    private R$style() {
    }
}
