package com.support.bars;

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
