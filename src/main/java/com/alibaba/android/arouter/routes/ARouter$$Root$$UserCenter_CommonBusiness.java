package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the UserCenter_CommonBusiness module: the groups it holds (the table that ARouter's processor
 * writes beside the group tables). */
public class ARouter$$Root$$UserCenter_CommonBusiness implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("PublicService", ARouter$$Group$$PublicService.class);
    routes.put("PublicStatistic", ARouter$$Group$$PublicStatistic.class);
    routes.put("upgrade", ARouter$$Group$$upgrade.class);
    routes.put("ucBusiness", ARouter$$Group$$ucBusiness.class);
    routes.put("PublicLog", ARouter$$Group$$PublicLog.class);
  }
}
