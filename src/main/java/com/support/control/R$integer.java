package com.support.control;

/**
 * integer
 *
 */
public final class R$integer {

    /**
     * constructor
     */
    private R$integer() {
    }
}
