package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.platform.usercenter.provider.PublicStatisticProviderIm;

import java.util.Map;

/**
 * Route group PublicStatistic: the @Route of PublicStatisticProviderIm (the table ARouter's
 * processor writes for it). */
public class ARouter$$Group$$PublicStatistic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/PublicStatistic/provider", RouteMeta.build(RouteType.PROVIDER, PublicStatisticProviderIm.class, "/publicstatistic/provider", "PublicStatistic", null, -1, -2147483648));
  }
}
