package com.support.control;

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
