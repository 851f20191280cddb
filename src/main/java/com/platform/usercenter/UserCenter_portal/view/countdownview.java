/*
 * Follows the same factory pattern as the countdown banner but for the plain countdown widget.
 * CountDownViewParser is the parser and CountDownView the view, both created anew on every hook
 * call.
 */
package com.platform.usercenter.UserCenter_portal.view;

import android.content.Context;
import android.view.View;

import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.view.RapidViewObject;
import com.platform.usercenter.vip.ui.home.dynamic.CountDownViewParser;
import com.platform.usercenter.vip.ui.widget.CountDownView;

public class countdownview extends RapidViewObject {
	protected RapidParserObject createParser() {
		return new CountDownViewParser();
	}

	protected View createView(Context context) {
		return new CountDownView(context);
	}
}
