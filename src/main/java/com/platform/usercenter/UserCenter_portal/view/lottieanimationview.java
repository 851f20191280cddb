/*
 * Although the parser is named LottieAnimationViewParser, the view created here is an
 * EffectiveAnimationView built on the given context; both hooks build a new instance on each call.
 */
package com.platform.usercenter.UserCenter_portal.view;

import android.content.Context;
import android.view.View;

import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.view.RapidViewObject;
import com.oplus.anim.EffectiveAnimationView;
import com.platform.usercenter.vip.ui.home.dynamic.LottieAnimationViewParser;

public class lottieanimationview extends RapidViewObject {
	protected RapidParserObject createParser() {
		return new LottieAnimationViewParser();
	}

	protected View createView(Context context) {
		return new EffectiveAnimationView(context);
	}
}
