package com.support.control;

/**
 * dimen
 *
 */
public final class R$dimen {

    /**
     * constructor
     */
    private R$dimen() {
    }
}
