package com.support.bars;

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
