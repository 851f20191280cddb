/*
 * Base link of a handler chain: subclasses implement execute and call doNext to pass control on,
 * and the base release forwards to the next link.
 */
package com.platform.usercenter.vip.ui;

public abstract class AbstractChain {


    protected AbstractChain mNextChain;

    public AbstractChain(AbstractChain next) {
        mNextChain = next;
    }
    public abstract void execute();

    protected void doNext() {
        if (mNextChain != null) {
            mNextChain.execute();
        }
    }

    public void release() {
        if (mNextChain != null) {
            mNextChain.release();
        }
    }
}
