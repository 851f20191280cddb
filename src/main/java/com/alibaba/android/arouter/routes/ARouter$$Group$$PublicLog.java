package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.platform.usercenter.provider.PublicLogProviderImpl;

import java.util.Map;

/**
 * Route group "PublicLog": the @Route of PublicLogProviderImpl, written the way ARouter's
 * processor writes a group table. */
public class ARouter$$Group$$PublicLog implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/PublicLog/provider", RouteMeta.build(RouteType.PROVIDER, PublicLogProviderImpl.class, "/publiclog/provider", "publiclog", null, -1, -2147483648));
  }
}
