/*
 * Adds RedDotView to the dynamic layout framework by returning a RedDotViewParser from
 * createParser and a RedDotView, built on the given context, from createView.
 */
package com.platform.usercenter.UserCenter_portal.view;

import android.content.Context;
import android.view.View;

import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.view.RapidViewObject;
import com.platform.usercenter.vip.ui.home.dynamic.RedDotViewParser;
import com.platform.usercenter.vip.ui.widget.RedDotView;

public class reddotview extends RapidViewObject {
	protected RapidParserObject createParser() {
		return new RedDotViewParser();
	}

	protected View createView(Context context) {
		return new RedDotView(context);
	}
}
