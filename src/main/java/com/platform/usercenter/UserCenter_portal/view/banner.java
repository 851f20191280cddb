/*
 * Plugs a banner into the dynamic layout framework. The RapidViewObject hooks return a
 * RapidBannerParser as the parser and a UcBanner, built on the given context, as the view.
 */
package com.platform.usercenter.UserCenter_portal.view;

import android.content.Context;
import android.view.View;

import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.view.RapidViewObject;
import com.platform.usercenter.support.widget.banner.UcBanner;
import com.platform.usercenter.vip.ui.home.dynamic.RapidBannerParser;

public class banner extends RapidViewObject {
	protected RapidParserObject createParser() {
		return new RapidBannerParser();
	}

	/**
	 * The view is built from the context alone; no attributes are applied here.
	 */
	protected View createView(Context context) {
		return new UcBanner(context);
	}
}
