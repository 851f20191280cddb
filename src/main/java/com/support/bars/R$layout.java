package com.support.bars;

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
