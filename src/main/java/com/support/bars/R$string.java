package com.support.bars;

/**
 * string
 *
 */
public final class R$string {

    /**
     * constructor
     */
    private R$string() {
    }
}
