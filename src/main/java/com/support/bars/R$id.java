package com.support.bars;

/**
 * id
 *
 */
public final class R$id {

    /**
     * constructor
     */
    private R$id() {
    }
}
