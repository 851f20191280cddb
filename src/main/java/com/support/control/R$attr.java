package com.support.control;

/**
 * attr
 *
 */
public final class R$attr {

    /**
     * constructor
     */
    private R$attr() {
    }
}
