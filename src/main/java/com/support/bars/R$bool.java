package com.support.bars;

/**
 * bool
 *
 */
public final class R$bool {

    /**
     * constructor
     */
    private R$bool() {
    }
}
