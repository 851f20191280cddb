package com.support.control;

/**
 * anim
 *
 */
public final class R$anim {

    /**
     * constructor
     */
    private R$anim() {
    }
}
