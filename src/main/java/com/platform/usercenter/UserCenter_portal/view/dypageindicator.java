/*
 * Adds a page indicator to the dynamic layout framework: createParser supplies a
 * DyPageIndicatorParser and createView a PageIndicator on the given context. It is not an
 * IRapidViewGroup, so no layout-params hook is overridden.
 */
package com.platform.usercenter.UserCenter_portal.view;

import android.content.Context;
import android.view.View;

import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.view.RapidViewObject;
import com.platform.usercenter.vip.ui.home.dynamic.indicator.DyPageIndicatorParser;
import com.platform.usercenter.vip.ui.home.dynamic.indicator.PageIndicator;

public class dypageindicator extends RapidViewObject {
	protected RapidParserObject createParser() {
		return new DyPageIndicatorParser();
	}

	protected View createView(Context context) {
		return new PageIndicator(context);
	}
}
