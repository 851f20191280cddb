package com.support.bars;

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
