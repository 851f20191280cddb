/*
 * Runnable that asks its fragment to pad its content area below the app bar.
 */
package com.platform.usercenter.support.ui;

class AppBarPaddingRunnable implements Runnable {
	final BaseToolbarFragment fragment;

	AppBarPaddingRunnable(BaseToolbarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.setAppBarPadding();
	}
}
