/*
 * Makes a countdown banner available to the dynamic layout framework. createParser returns a
 * CountDownBannerViewParser and createView a CountDownBannerView built on the given context, with
 * a new object on each call.
 */
package com.platform.usercenter.UserCenter_portal.view;

import android.content.Context;
import android.view.View;

import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.view.RapidViewObject;
import com.platform.usercenter.vip.ui.home.dynamic.CountDownBannerViewParser;
import com.platform.usercenter.vip.ui.widget.CountDownBannerView;

public class countdownbanner extends RapidViewObject {
	protected RapidParserObject createParser() {
		return new CountDownBannerViewParser();
	}

	protected View createView(Context context) {
		return new CountDownBannerView(context);
	}
}
