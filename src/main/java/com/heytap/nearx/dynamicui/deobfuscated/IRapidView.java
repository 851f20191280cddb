/*
 * Declares the contract for a view built from an XML element. initialize receives the context, a
 * name, the element, global attributes, the Lua environment, a shared map of child views, the task
 * and animation centers, a data binder and a concurrent load state. preload and load each take a
 * context, and load also takes a parent ParamsObject and an action listener. Accessors expose a
 * matching tag, a data object, the layout parser, the Android View and an integer id.
 */
package com.heytap.nearx.dynamicui.deobfuscated;

import android.content.Context;
import android.view.View;

import com.heytap.nearx.dynamicui.internal.assist.data.RapidDataBinder;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.animation.RapidAnimationCenter;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.ParamsObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.task.RapidTaskCenter;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.RapidObjectImpl;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaEnvironment;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * The child-view map passed to initialize maps names to other IRapidView instances, so one view
 * can reach others by name.
 */
public interface IRapidView {

    /** 初始化view上需要的东西 */
    boolean initialize(Context context, String name, Element ele, Map<String, String> globalAttr,
            RapidLuaEnvironment luaEnv, Map<String, IRapidView> childViewMap, RapidTaskCenter taskCenter,
            RapidAnimationCenter animationCenter, RapidDataBinder dataBinder,
            RapidObjectImpl.CONCURRENT_LOAD_STATE enableAsyncMeasure);

    /** 预加载view */
    boolean preload(Context context);

    /** 加载view 将真实的view返回 */
    boolean load(Context context, ParamsObject parent, IRapidActionListener listener);

    /** 获取当前的匹配Tag */
    String getTag();

    /** 设置匹配Tag */
    void setTag(String tag);

    /** 返回当前View持有的DataObject */
    Object getDataObject();

    /** 设置dataObject */
    void setDataObject(Object object);

    /** 获取依赖的LayoutParser */
    RapidParserObject getParser();

    /** 返回当前view */
    View getView();

    /** 返回当前view的Id */
    int getID();
}
