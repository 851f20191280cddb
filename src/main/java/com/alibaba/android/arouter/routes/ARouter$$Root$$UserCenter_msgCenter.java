package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route root of the UserCenter_msgCenter module: the groups it holds (the table that ARouter's processor
 * writes beside the group tables). */
public class ARouter$$Root$$UserCenter_msgCenter implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MsgCenter", ARouter$$Group$$MsgCenter.class);
  }
}
