/*
 * Turns one description element into a dynamic view in two phases. initialize creates the parser
 * and the Android view, registers the id in the shared id map, and for IRapidViewGroup subclasses
 * creates and initializes a child for each child element. load then sets layout params from the
 * parent's ParamsObject, applies attributes, and loads each child with this group's params,
 * attaching each one that loads unless the view is a RecyclerView or ViewPager. initialize must
 * run before preload or load, which only walk what it built.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidActionListener;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidViewGroup;
import com.heytap.nearx.dynamicui.internal.assist.data.RapidDataBinder;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.animation.RapidAnimationCenter;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.ParamsObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewGroupParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.task.RapidTaskCenter;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.RapidObjectImpl;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaEnvironment;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One element of a description as a view: subclasses give its parser and its view. A view that
 * is also an IRapidViewGroup builds the child elements as its children and gives them its
 * params; recycler views and view pagers get their items from their adapters instead, so their
 * children are only built, not added.
 */
public abstract class RapidViewObject implements IRapidView {
    private static final String TAG = "RapidViewObject";

    protected RapidParserObject mParser;
    protected View mView;
    protected Context mContext;
    /**
     * Holds only children that initialized successfully, in element order.
     */
    protected final List<IRapidView> mChildren = new ArrayList<>();
    /**
     * The same id map is shared by the whole tree and handed to the parent's ParamsObject when
     * building layout params.
     */
    private Map<String, IRapidView> mMapAllView;
    private String mTag;
    private Object mDataObject;

    protected abstract RapidParserObject createParser();

    protected abstract View createView(Context context);

    @Override
    public boolean initialize(Context context, String name, Element ele, Map<String, String> globalAttr,
                              RapidLuaEnvironment luaEnv, Map<String, IRapidView> childViewMap,
                              RapidTaskCenter taskCenter, RapidAnimationCenter animationCenter,
                              RapidDataBinder dataBinder, RapidObjectImpl.CONCURRENT_LOAD_STATE enableAsyncMeasure) {
        mContext = context;
        mMapAllView = childViewMap;
        mParser = createParser();
        mView = createView(context);
        // If either factory returns null, initialization fails, and a parent skips this child.
        if (mParser == null || mView == null) {
            return false;
        }
        // A generated id keeps the view's id unique. getID returns this value.
        mView.setId(View.generateViewId());
        // The parser must be initialized before getID is read on the next line.
        mParser.initialize(context, this, name, ele, globalAttr, luaEnv, childViewMap, taskCenter,
                animationCenter, dataBinder);
        String id = mParser.getID();
        // Empty ids are not registered. A later view with the same id replaces an earlier one in
        // the shared map.
        if (!id.isEmpty() && childViewMap != null) {
            childViewMap.put(id, this);
        }
        // Leaf views, and groups without an element, stop here with no children.
        if (!(this instanceof IRapidViewGroup) || ele == null) {
            return true;
        }
        NodeList nodes = ele.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // Text, comment and other non-element nodes are skipped.
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element childElement = (Element) node;
            // An unknown tag is logged and skipped rather than failing the whole parent.
            IRapidView child = RapidObjectImpl.createView(childElement.getTagName());
            if (child == null) {
                XLog.e(TAG, "unknown tag " + childElement.getTagName(), null);
                continue;
            }
            // Children get the same name, global attributes, environment, id map and centers, so
            // the whole tree shares them.
            if (!child.initialize(context, name, childElement, globalAttr, luaEnv, childViewMap, taskCenter,
                    animationCenter, dataBinder, enableAsyncMeasure)) {
                continue;
            }
            mChildren.add(child);
            if (mParser instanceof ViewGroupParser) {
                ((ViewGroupParser) mParser).addChild(child);
            }
        }
        return true;
    }

    @Override
    public boolean preload(Context context) {
        for (IRapidView child : mChildren) {
            child.preload(context);
        }
        return true;
    }

    @Override
    public boolean load(Context context, ParamsObject parent, IRapidActionListener listener) {
        // Fails if initialize never created a view.
        if (mView == null) {
            return false;
        }
        // A root has no parent params, so its layout params are left untouched.
        if (parent != null) {
            mView.setLayoutParams(parent.build(mParser.getAttributes(), mMapAllView));
        }
        mParser.applyAttributes();
        if (this instanceof IRapidViewGroup) {
            ParamsObject params = ((IRapidViewGroup) this).createParams(context);
            // RecyclerView and ViewPager get their items from adapters, so their children are
            // loaded but never attached here.
            boolean addChildren = mView instanceof ViewGroup && !(mView instanceof RecyclerView)
                    && !(mView instanceof ViewPager);
            for (IRapidView child : mChildren) {
                // A child is attached only when its load returns true.
                if (child.load(context, params, listener) && addChildren) {
                    ((ViewGroup) mView).addView(child.getView());
                }
            }
        }
        return true;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public void setTag(String tag) {
        mTag = tag;
    }

    @Override
    public Object getDataObject() {
        return mDataObject;
    }

    @Override
    public void setDataObject(Object object) {
        mDataObject = object;
    }

    @Override
    public RapidParserObject getParser() {
        return mParser;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public int getID() {
        // Returns 0 until a view exists.
        return mView == null ? 0 : mView.getId();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<IRapidView> getChildren() {
        return mChildren;
    }
}
