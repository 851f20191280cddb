package com.support.bars;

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
