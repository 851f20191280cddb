/*
 * Registers a circular progress bar with the dynamic layout framework by overriding
 * RapidViewObject's two factory hooks: createParser yields a RapidCOUICircleProgressBarParser and
 * createView a RapidCircleProgressBar.
 */
package com.platform.usercenter.UserCenter_portal.view;

import android.content.Context;
import android.view.View;

import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.view.RapidViewObject;
import com.platform.usercenter.vip.ui.home.dynamic.progressbar.RapidCOUICircleProgressBarParser;
import com.platform.usercenter.vip.ui.home.dynamic.progressbar.RapidCircleProgressBar;

public class couicircleprogressbar extends RapidViewObject {
	protected RapidParserObject createParser() {
		return new RapidCOUICircleProgressBarParser();
	}

	/**
	 * Builds the view from the context only; nothing is configured before it is returned.
	 */
	protected View createView(Context context) {
		return new RapidCircleProgressBar(context);
	}
}
