/*
 * Registers a pager container with the dynamic layout framework. It overrides the parser and view
 * hooks to give DyViewPagerParser and DyViewPager, and as an IRapidViewGroup it also provides
 * ViewPagerParams through createParams.
 */
package com.platform.usercenter.UserCenter_portal.view;

import android.content.Context;
import android.view.View;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidViewGroup;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.ParamsObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance.ViewPagerParams;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.view.RapidViewObject;
import com.platform.usercenter.vip.ui.home.dynamic.viewpager.DyViewPager;
import com.platform.usercenter.vip.ui.home.dynamic.viewpager.DyViewPagerParser;

public class dyviewpager extends RapidViewObject implements IRapidViewGroup {
	protected RapidParserObject createParser() {
		return new DyViewPagerParser();
	}

	protected View createView(Context context) {
		return new DyViewPager(context);
	}

	/**
	 * Must stay public to satisfy IRapidViewGroup; it returns fresh params bound to the given
	 * context on each call.
	 */
	public ParamsObject createParams(Context context) {
		return new ViewPagerParams(context);
	}
}
