package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.platform.usercenter.notification.NoticeProvider;

import java.util.Map;

/**
 * Route group "ucBusiness": the @Route of NoticeProvider, written the way ARouter's processor
 * writes a group table. */
public class ARouter$$Group$$ucBusiness implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ucBusiness/notice", RouteMeta.build(RouteType.PROVIDER, NoticeProvider.class, "/ucbusiness/notice", "ucbusiness", null, -1, -2147483648));
  }
}
