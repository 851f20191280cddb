package com.platform.oms.ui;

/**
 * A page that may take the Back press before its activity does.
 */
public interface IFragmentBackHandler {
    /**
     * True when the page consumed Back.
     */
    boolean onBackPressed();
}
