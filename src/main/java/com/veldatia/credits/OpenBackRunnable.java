/*
 * Calls the page's onDBNewOpenBack through the fragment's WebView, only if the page defines it.
 * WebView calls belong on its UI thread.
 */
package com.veldatia.credits;

/**
 * 刷新js 如果有刷新的方法
 *
 */
public class OpenBackRunnable implements Runnable {

    public final CreditMarketFragment marketFragment;

    public OpenBackRunnable(CreditMarketFragment marketFragment) {
        this.marketFragment = marketFragment;
    }

    @Override
    public void run() {
        marketFragment.mWebView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
    }
}
