package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the KeKeUserCenterMember module: the groups it holds (the table that ARouter's processor
 * writes beside the group tables). */
public class ARouter$$Root$$KeKeUserCenterMember implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("CommonBusiness", ARouter$$Group$$CommonBusiness.class);
    routes.put("PushExt", ARouter$$Group$$PushExt.class);
    routes.put("push", ARouter$$Group$$push.class);
  }
}
