/*
 * Turns a parsed XML description into a tree of dynamic views with one Lua state behind it. build
 * picks the view element and gathers the root's attributes and the script texts. createView maps
 * the element's tag to a dynamic view object that forwards to small factories for the Android
 * view, its parser and, for groups, the params of its children. build then initializes, preloads
 * and loads that view, binds the views into Lua, runs the scripts, calls onLoad and sends the
 * "load" notification, in that order.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.load.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidActionListener;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidViewGroup;
import com.heytap.nearx.dynamicui.internal.assist.data.RapidDataBinder;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.animation.RapidAnimationCenter;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.ParamsObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance.ConstraintLayoutParams;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance.FrameLayoutParams;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance.LinearLayoutParams;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.RapidParserObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewGroupParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.ViewParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance.CardViewParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance.ConstraintLayoutParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance.ImageViewParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance.LinearLayoutParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance.ProgressBarParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.parser.instance.TextViewParser;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.view.RapidViewObject;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.task.RapidTaskCenter;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.UserViewConfig;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidPool;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaCaller;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaEnvironment;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the views of a parsed description.
 * <p>
 * A description is XML. Its root is either a view element, or &lt;rapidview&gt; holding one view
 * element and any number of &lt;script&gt; elements, each with Lua code as its text or naming a
 * script file of the pool in src. Tags are taken in lower case: the host's tags (RapidEnv user
 * views) first, then the built-in ones (view, textview, imageview, progressbar, linearlayout,
 * framelayout, scrollview, cardview, constraintlayout), then tags the tag map names a native
 * View class for. After the views are loaded the scripts run in order, then the global Lua
 * function onLoad, if there is one, is called.
 */
public final class RapidObjectImpl {
    private static final String TAG = "RapidObjectImpl";
    /**
     * Compared case-insensitively with the document root; a root with any other tag is itself the
     * view element.
     */
    private static final String ROOT_TAG = "rapidview";
    /**
     * Children of a rapidview root with this tag, in any case, are read as script text and are
     * never taken as the view element.
     */
    private static final String SCRIPT_TAG = "script";

    /** Whether views may be measured off the main thread; this engine builds them on it. */
    public enum CONCURRENT_LOAD_STATE {
        /**
         * build passes DISABLE to every view it initializes.
         */
        DISABLE,
        ENABLE
    }

    private RapidObjectImpl() {
    }

    /**
     * Creates the Android view of a tag; constructor references such as TextView::new fit because
     * each takes a Context.
     */
    private interface ViewFactory {
        View create(Context context);
    }

    /**
     * Every factory passed in is a constructor reference, so each createParser call yields a new
     * parser and built views do not share one.
     */
    private interface ParserFactory {
        RapidParserObject create();
    }

    /**
     * Makes the params object a group hands to its children; the groups here pass
     * LinearLayoutParams, FrameLayoutParams or ConstraintLayoutParams.
     */
    private interface ParamsFactory {
        ParamsObject create(Context context);
    }

    /** A built-in or native tag: a plain Android view with the parser of its kind. */
    private static class NativeViewObject extends RapidViewObject {
        private final ViewFactory mViewFactory;
        private final ParserFactory mParserFactory;

        /**
         * Keeps the two factories; createParser and createView only forward to them, so this one
         * class serves every non-group tag.
         */
        NativeViewObject(ViewFactory viewFactory, ParserFactory parserFactory) {
            mViewFactory = viewFactory;
            mParserFactory = parserFactory;
        }

        @Override
        protected RapidParserObject createParser() {
            return mParserFactory.create();
        }

        @Override
        protected View createView(Context context) {
            return mViewFactory.create(context);
        }
    }

    /**
     * The group variant also implements IRapidViewGroup, so createParams can give child elements
     * params of the group's kind.
     */
    private static final class NativeViewGroupObject extends NativeViewObject implements IRapidViewGroup {
        private final ParamsFactory mParamsFactory;

        NativeViewGroupObject(ViewFactory viewFactory, ParserFactory parserFactory, ParamsFactory paramsFactory) {
            super(viewFactory, parserFactory);
            mParamsFactory = paramsFactory;
        }

        @Override
        public ParamsObject createParams(Context context) {
            return mParamsFactory.create(context);
        }
    }

    /** The dynamic view for a tag, or null when the tag is unknown. */
    public static IRapidView createView(String tagName) {
        // Locale.ROOT keeps the lookup the same on every device locale, so "TextView", "TEXTVIEW"
        // and "textview" all reach the same case.
        String tag = tagName.toLowerCase(Locale.ROOT);
        // Host tags are checked before the switch, so a host entry named like a built-in, such as
        // "textview", replaces the built-in.
        UserViewConfig.IFunction function = RapidEnv.msMapUserView.get(tag);
        if (function != null) {
            return function.run();
        }
        switch (tag) {
            case "view":
                return new NativeViewObject(View::new, ViewParser::new);
            case "textview":
                return new NativeViewObject(TextView::new, TextViewParser::new);
            case "imageview":
                return new NativeViewObject(ImageView::new, ImageViewParser::new);
            case "progressbar":
                // Uses the horizontal progress bar style attribute rather than the default style.
                return new NativeViewObject(
                        context -> new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal),
                        ProgressBarParser::new);
            case "linearlayout":
                return new NativeViewGroupObject(LinearLayout::new, LinearLayoutParser::new, LinearLayoutParams::new);
            case "framelayout":
                return new NativeViewGroupObject(FrameLayout::new, ViewGroupParser::new, FrameLayoutParams::new);
            // ScrollView and CardView both extend FrameLayout, so their children get
            // FrameLayoutParams like a FrameLayout's.
            case "scrollview":
                return new NativeViewGroupObject(ScrollView::new, ViewGroupParser::new, FrameLayoutParams::new);
            case "cardview":
                return new NativeViewGroupObject(CardView::new, CardViewParser::new, FrameLayoutParams::new);
            case "constraintlayout":
                return new NativeViewGroupObject(ConstraintLayout::new, ConstraintLayoutParser::new, ConstraintLayoutParams::new);
            default:
                // Any other tag goes to the tag-to-class map; a null there makes the tag unknown
                // and build gives up.
                return createNativeView(tag);
        }
    }

    private static IRapidView createNativeView(String tag) {
        final String className = RapidEnv.getNativeView(tag);
        if (className == null) {
            return null;
        }
        try {
            final Class<?> clazz = Class.forName(className);
            // The class is resolved once, but each view comes from its public (Context)
            // constructor by reflection; a failure there is logged and gives a null view instead
            // of an exception.
            ViewFactory factory = context -> {
                try {
                    return (View) clazz.getConstructor(Context.class).newInstance(context);
                } catch (Exception e) {
                    XLog.e(TAG, "create " + className + " failed", e);
                    return null;
                }
            };
            // A ViewGroup subclass becomes a group with the plain ViewGroupParser and
            // FrameLayoutParams for its children; any other class gets the plain ViewParser.
            if (ViewGroup.class.isAssignableFrom(clazz)) {
                return new NativeViewGroupObject(factory, ViewGroupParser::new, FrameLayoutParams::new);
            }
            return new NativeViewObject(factory, ViewParser::new);
        } catch (ClassNotFoundException e) {
            XLog.e(TAG, "no class " + className + " for tag " + tag, e);
            return null;
        }
    }

    /**
     * Builds the description's views for context with the given data, in params of paramsClass
     * (a ParamsObject with a (Context) constructor) when given. Null when it has no known view.
     */
    public static IRapidView build(Context context, String viewName, Document document,
                                   Class<?> paramsClass, Map<String, Var> data,
                                   IRapidActionListener listener) {
        // Without a rapidview wrapper the root itself is the view, with no scripts and no global
        // attributes.
        Element root = document.getDocumentElement();
        Element viewElement = root;
        // Each attribute of a rapidview root goes into this map by name and is handed to
        // view.initialize.
        Map<String, String> globalAttr = new HashMap<>();
        StringBuilder scripts = new StringBuilder();
        if (ROOT_TAG.equalsIgnoreCase(root.getTagName())) {
            // Cleared so that the first element child that is not a script becomes the view; later
            // non-script elements are ignored. For children script, linearlayout and textview, the
            // view is linearlayout and there is one script.
            viewElement = null;
            NamedNodeMap attributes = root.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                globalAttr.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
            }
            NodeList nodes = root.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                Element element = (Element) node;
                if (SCRIPT_TAG.equalsIgnoreCase(element.getTagName())) {
                    // A newline after each script keeps its last line apart from the next script's
                    // first, since all of them run as one chunk.
                    scripts.append(readScript(element)).append('\n');
                } else if (viewElement == null) {
                    viewElement = element;
                }
            }
        }
        // A rapidview holding only scripts, or no element children at all, has no view, so the
        // result is null.
        if (viewElement == null) {
            return null;
        }
        IRapidView view = createView(viewElement.getTagName());
        if (view == null) {
            XLog.e(TAG, "unknown root tag " + viewElement.getTagName() + " in " + viewName, null);
            return null;
        }
        // The same map goes to initialize and to bindViews, where getView looks views up in it by
        // id.
        Map<String, IRapidView> views = new ConcurrentHashMap<>();
        // One Lua environment per build, shared by the data binder, the view tree and the scripts,
        // so globals set by one script are seen by the later ones and by onLoad.
        RapidLuaEnvironment luaEnvironment = new RapidLuaEnvironment(context);
        RapidDataBinder binder = new RapidDataBinder(data, luaEnvironment);
        RapidTaskCenter taskCenter = new RapidTaskCenter();
        // Runs before any Android view is preloaded or loaded; false ends the build with null, and
        // no script runs.
        if (!view.initialize(context, viewName, viewElement, globalAttr, luaEnvironment, views, taskCenter,
                new RapidAnimationCenter(context), binder, CONCURRENT_LOAD_STATE.DISABLE)) {
            return null;
        }
        view.preload(context);
        // The params are null unless paramsClass is a ParamsObject with a (Context) constructor.
        view.load(context, createParams(context, paramsClass), listener);
        // Bound before the scripts run, so scripts can use rapidView, getView and notifyAction
        // from their first line.
        luaEnvironment.bindViews(view, views, listener);
        if (scripts.length() > 0) {
            // All scripts run as one chunk named after the view; run logs a failure and returns
            // false, which is ignored here, so the build still goes on to onLoad.
            luaEnvironment.run(viewName, scripts.toString());
        }
        // onLoad is looked up in the globals only after every script has run, so any script may
        // define it.
        RapidLuaCaller.getInstance().call(luaEnvironment.getGlobals(), "onLoad");
        // This notification goes out last, after onLoad.
        taskCenter.notify("load");
        return view;
    }

    private static String readScript(Element element) {
        // A non-empty src attribute takes precedence over the element's own text.
        String src = element.getAttribute("src");
        if (src != null && !src.isEmpty()) {
            byte[] data = RapidPool.getInstance().getFile(src);
            if (data == null) {
                XLog.e(TAG, "no script " + src, null);
                // A missing script file adds empty text, so the other scripts still run.
                return "";
            }
            return new String(data, StandardCharsets.UTF_8);
        }
        // getTextContent joins all text below the element, CDATA sections included, so Lua code
        // containing "<" can sit inside CDATA.
        return element.getTextContent();
    }

    private static ParamsObject createParams(Context context, Class<?> paramsClass) {
        // A class that is not a ParamsObject is ignored rather than failing the build.
        if (paramsClass == null || !ParamsObject.class.isAssignableFrom(paramsClass)) {
            return null;
        }
        try {
            return (ParamsObject) paramsClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            XLog.e(TAG, "params " + paramsClass + " failed", e);
            return null;
        }
    }
}
