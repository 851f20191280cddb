/*
 * Exposes a list container to the dynamic layout framework, with RapidCOUIRecycleViewParser as
 * parser and RapidCOUIRecycleViewLocation as view. It also implements IRapidViewGroup, whose
 * createParams supplies RecyclerViewLayoutParams.
 */
package com.platform.usercenter.UserCenter_portal.view;

import android.content.Context;
import android.view.View;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidViewGroup;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.ParamsObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance.RecyclerViewLayoutParams;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.view.RapidViewObject;
import com.platform.usercenter.vip.ui.home.dynamic.recycleview.RapidCOUIRecycleViewLocation;
import com.platform.usercenter.vip.ui.home.dynamic.recycleview.RapidCOUIRecycleViewParser;

public class couirecycleview extends RapidViewObject implements IRapidViewGroup {
	protected RapidParserObject createParser() {
		return new RapidCOUIRecycleViewParser();
	}

	protected View createView(Context context) {
		return new RapidCOUIRecycleViewLocation(context);
	}

	/**
	 * Public, unlike the two protected hooks, because it implements the IRapidViewGroup method.
	 * Each call makes new params on the given context.
	 */
	public ParamsObject createParams(Context context) {
		return new RecyclerViewLayoutParams(context);
	}
}
