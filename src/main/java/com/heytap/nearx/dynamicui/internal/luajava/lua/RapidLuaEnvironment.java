/*
 * Builds and holds the Lua globals of one description. The constructor sets up the standard
 * libraries, context, the bridge tables, notifyAction and executeApi. bindViews later adds
 * rapidView and getView and sets the listener that notifyAction reads, so notifyAction tells no
 * one until bindViews has run. run loads and calls a chunk in these globals, while toLua and
 * toJava convert values across the boundary and unwrap Var.
 */
package com.heytap.nearx.dynamicui.internal.luajava.lua;

import android.content.Context;

import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidActionListener;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;
import com.heytap.nearx.dynamicui.internal.luajava.api.DynamicApiRegister;
import com.heytap.nearx.dynamicui.internal.luajava.api.DynamicMethodManager;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The Lua state of one description. Its globals: every registered bridge under its className,
 * with only its DynamicLuaMethod methods (called as Bridge.method(...) or Bridge:method(...));
 * context; the data values handed in; rapidView, the root view; getView(id), a view by id;
 * notifyAction(key, value), which tells the host's action listener; and
 * executeApi(name, data, id, callback), which runs a registered api.
 */
public class RapidLuaEnvironment {
    private static final String TAG = "RapidLuaEnvironment";
    private final Globals mGlobals;
    private IRapidActionListener mActionListener;

    public RapidLuaEnvironment(Context context) {
        mGlobals = JsePlatform.standardGlobals();
        mGlobals.set("context", CoerceJavaToLua.coerce(context));
        registerBridges();
        // Reads mActionListener at call time, so the listener passed later to bindViews is the one
        // told; a nil key or value reaches it as null, anything else as its string form.
        mGlobals.set("notifyAction", new TwoArgFunction() {
            @Override
            public LuaValue call(LuaValue key, LuaValue value) {
                IRapidActionListener listener = mActionListener;
                if (listener != null) {
                    listener.notify(key.isnil() ? null : key.tojstring(), value.isnil() ? null : value.tojstring());
                }
                return NIL;
            }
        });
        mGlobals.set("executeApi", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // Arguments by position: the api name, where a non-string raises a Lua error; the
                // data through toJava; the id as a string or null; and a callback kept only when
                // it is a function. Nothing is returned to Lua, so results come back only through
                // the callback.
                LuaValue callback = args.arg(4);
                DynamicMethodManager.getInstance().execute(args.checkjstring(1), toJava(args.arg(2)),
                        args.arg(3).isnil() ? null : args.arg(3).tojstring(),
                        callback.isfunction() ? (LuaFunction) callback : null);
                return NONE;
            }
        });
    }

    public Globals getGlobals() {
        return mGlobals;
    }

    private void registerBridges() {
        for (Map.Entry<String, Class<? extends IDynamicLuaBridgeExecutor>> entry
                : DynamicApiRegister.getInstance().getLuaJavaBridgeMap().entrySet()) {
            Class<? extends IDynamicLuaBridgeExecutor> clazz = entry.getValue();
            try {
                DynamicLuaBridge bridge = clazz.getAnnotation(DynamicLuaBridge.class);
                // The global is named by the annotation's className when the class has one,
                // otherwise by the registry key. A bridge whose instance can't be made is logged
                // and skipped, and the rest still register.
                String name = bridge != null ? bridge.className() : entry.getKey();
                mGlobals.set(name, bridgeTable(clazz.newInstance()));
            } catch (Exception e) {
                XLog.e(TAG, "bridge " + entry.getKey() + " failed", e);
            }
        }
    }

    private static LuaTable bridgeTable(Object executor) {
        final LuaValue instance = CoerceJavaToLua.coerce(executor);
        final LuaTable table = new LuaTable();
        // getMethods lists public methods, inherited ones included; only annotated ones enter the
        // table, so other public methods stay hidden from scripts.
        for (Method method : executor.getClass().getMethods()) {
            if (method.getAnnotation(DynamicLuaMethod.class) == null) {
                continue;
            }
            final LuaValue javaMethod = instance.get(method.getName());
            table.set(method.getName(), new VarArgFunction() {
                @Override
                public Varargs invoke(Varargs args) {
                    // Handles both call styles: Bridge:m(1) passes (table, 1), and the table is
                    // dropped to give (1); then the Java instance is put in front, so the coerced
                    // method runs on it with (instance, 1).
                    Varargs rest = args.narg() > 0 && args.arg1().raweq(table) ? args.subargs(2) : args;
                    return javaMethod.invoke(LuaValue.varargsOf(instance, rest));
                }
            });
        }
        return table;
    }

    /** Sets a global; a Var gives the value it holds, null removes the global. */
    public void setGlobal(String name, Object value) {
        mGlobals.set(name, toLua(value));
    }

    public static LuaValue toLua(Object value) {
        if (value == null) {
            return LuaValue.NIL;
        }
        if (value instanceof LuaValue) {
            return (LuaValue) value;
        }
        // A Var is unwrapped recursively, so a Var holding a Var ends at the innermost object.
        if (value instanceof Var) {
            return toLua(((Var) value).getObject());
        }
        return CoerceJavaToLua.coerce(value);
    }

    private static Object toJava(LuaValue value) {
        Object object = new Var(value).getObject();
        // A nil Lua value becomes Java null; anything else is whatever Var extracts from it.
        return object instanceof LuaValue && ((LuaValue) object).isnil() ? null : object;
    }

    /** Makes the views of the description reachable from its scripts. */
    public void bindViews(final IRapidView root, final Map<String, IRapidView> views, IRapidActionListener listener) {
        mActionListener = listener;
        mGlobals.set("rapidView", CoerceJavaToLua.coerce(root));
        mGlobals.set("getView", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue id) {
                // Looks the id up by its string form at call time; an unknown id gives nil.
                IRapidView view = views.get(id.tojstring());
                return view == null ? NIL : CoerceJavaToLua.coerce(view);
            }
        });
    }

    /** Runs a script; false when it doesn't compile or fails. */
    public boolean run(String chunkName, String script) {
        try {
            // load compiles the text under chunkName, which names the chunk in error messages, and
            // call runs it; a LuaError from either step is logged and gives false.
            mGlobals.load(script, chunkName).call();
            return true;
        } catch (LuaError e) {
            XLog.e(TAG, "script " + chunkName + " failed", e);
            return false;
        }
    }
}
