package com.support.control;

/**
 * layout
 *
 */
public final class R$layout {

    /**
     * constructor
     */
    private R$layout() {
    }
}
