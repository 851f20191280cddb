package com.support.bars;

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
