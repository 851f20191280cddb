package com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser;

import android.content.Context;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.RapidDataBinder;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.animation.RapidAnimationCenter;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.task.RapidTaskCenter;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaEnvironment;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The attributes of one element of a description and what they do to its view. Attribute names
 * are taken in lower case with ':' as '_' ("android:orientation" is "android_orientation"). A
 * value "$name" stands for the data value of that name when there is one.
 */
public abstract class RapidParserObject {
    private static final String TAG = "RapidParserObject";

    public Context mContext;
    protected IRapidView mRapidView;
    protected String mName;
    protected Element mElement;
    protected Map<String, String> mGlobalAttr;
    protected RapidLuaEnvironment mLuaEnvironment;
    /** Every view of the description by its id, shared by all its parsers. */
    protected Map<String, IRapidView> mMapAllView;
    protected RapidTaskCenter mTaskCenter;
    protected RapidAnimationCenter mAnimationCenter;
    protected RapidDataBinder mDataBinder;
    protected final Map<String, Var> mMapAttribute = new LinkedHashMap<>();
    private String mID = "";

    public void initialize(Context context, IRapidView rapidView, String name, Element element,
                           Map<String, String> globalAttr, RapidLuaEnvironment luaEnvironment,
                           Map<String, IRapidView> mapAllView, RapidTaskCenter taskCenter,
                           RapidAnimationCenter animationCenter, RapidDataBinder dataBinder) {
        mContext = context;
        mRapidView = rapidView;
        mName = name;
        mElement = element;
        mGlobalAttr = globalAttr;
        mLuaEnvironment = luaEnvironment;
        mMapAllView = mapAllView;
        mTaskCenter = taskCenter;
        mAnimationCenter = animationCenter;
        mDataBinder = dataBinder;
        mMapAttribute.clear();
        if (element != null) {
            NamedNodeMap attributes = element.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node node = attributes.item(i);
                String key = node.getNodeName().toLowerCase(Locale.ROOT).replace(':', '_');
                mMapAttribute.put(key, resolve(node.getNodeValue()));
            }
        }
        Var id = mMapAttribute.get("id");
        mID = id == null ? "" : id.getString();
    }

    private Var resolve(String value) {
        if (value != null && value.length() > 1 && value.charAt(0) == '$' && mDataBinder != null) {
            Var bound = mDataBinder.get(value.substring(1));
            if (bound != null) {
                return bound;
            }
        }
        return new Var(value);
    }

    /** Applies every attribute to the view; an attribute that fails is logged and skipped. */
    public void applyAttributes() {
        Object view = mRapidView == null ? null : mRapidView.getView();
        if (view == null) {
            return;
        }
        for (Map.Entry<String, Var> entry : mMapAttribute.entrySet()) {
            try {
                initViewAttribute(entry.getKey(), this, view, entry.getValue());
            } catch (RuntimeException e) {
                XLog.e(TAG, "attribute " + entry.getKey() + " of " + mID + " failed", e);
            }
        }
    }

    /** Applies one attribute; the parsers of each kind of view handle their own names. */
    protected void initViewAttribute(String key, RapidParserObject parserObject, Object view, Var value) {
    }

    public String getID() {
        return mID;
    }

    public Context getContext() {
        return mContext;
    }

    public Map<String, Var> getAttributes() {
        return mMapAttribute;
    }

    public RapidLuaEnvironment getLuaEnvironment() {
        return mLuaEnvironment;
    }

    public RapidDataBinder getBinder() {
        return mDataBinder;
    }

    public RapidTaskCenter getTaskCenter() {
        return mTaskCenter;
    }

    public RapidAnimationCenter getAnimationCenter() {
        return mAnimationCenter;
    }

    /** This view when the id is its own, else null; group parsers also search their children. */
    public IRapidView getChildView(String childViewID) {
        if (childViewID != null && childViewID.compareToIgnoreCase(getID()) == 0) {
            return mRapidView;
        }
        return null;
    }

    public void notifyResume() {
        onResume();
    }

    public void notifyPause() {
        onPause();
    }

    public void notifyDestroy() {
        onDestroy();
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {
    }
}
