package com.support.bars;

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
