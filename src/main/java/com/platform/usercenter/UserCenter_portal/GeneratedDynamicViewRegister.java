package com.platform.usercenter.UserCenter_portal;

import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.UserViewConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the dynamic UI tags of this module's views (the classes in the view package, one per tag)
 * to their factories (the table the dynamic UI annotation processor writes for the module).
 */
public final class GeneratedDynamicViewRegister {

    public static final void init() {
        Map<String, UserViewConfig.IFunction> views = new HashMap<>();
        views.put("banner", com.platform.usercenter.UserCenter_portal.view.banner::new);
        views.put("couicircleprogressbar", com.platform.usercenter.UserCenter_portal.view.couicircleprogressbar::new);
        views.put("couirecycleview", com.platform.usercenter.UserCenter_portal.view.couirecycleview::new);
        views.put("countdownbanner", com.platform.usercenter.UserCenter_portal.view.countdownbanner::new);
        views.put("countdownview", com.platform.usercenter.UserCenter_portal.view.countdownview::new);
        views.put("dypageindicator", com.platform.usercenter.UserCenter_portal.view.dypageindicator::new);
        views.put("dyviewpager", com.platform.usercenter.UserCenter_portal.view.dyviewpager::new);
        views.put("lottieanimationview", com.platform.usercenter.UserCenter_portal.view.lottieanimationview::new);
        views.put("reddotview", com.platform.usercenter.UserCenter_portal.view.reddotview::new);
        RapidEnv.setUserViews(views);
    }
}
