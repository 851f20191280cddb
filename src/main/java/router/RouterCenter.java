/*
 * Routes navigation through ARouter once its route tables are registered. init must run before
 * build: it registers the tables through reflection once per process, then starts ARouter.
 * getInstance hands out the one shared object, which Router and RouteManager extend.
 */
package router;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

/**
 * The app's router: hands on to ARouter. init loads the generated route tables itself, the way
 * ARouter's auto-register plugin does (LogisticsCenter.register for each table class), so the
 * routes resolve without scanning the dex files, then starts ARouter.
 */
public class RouterCenter {
    private static final String TAG = "RouterCenter";
    /**
     * Prefix of the generated table class names; ROUTES + "Root$$arouterapi" gives
     * com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi.
     */
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    /** The route tables of the app's modules and of arouter-api itself. */
    private static final String[] ROUTE_TABLES = {
            ROUTES + "Root$$arouterapi",
            ROUTES + "Providers$$arouterapi",
            ROUTES + "Root$$KeKeUserCenterMember",
            ROUTES + "Providers$$KeKeUserCenterMember",
            ROUTES + "Root$$UserCenter_CommonBusiness",
            ROUTES + "Providers$$UserCenter_CommonBusiness",
            ROUTES + "Root$$UserCenter_ctaCommon",
            ROUTES + "Providers$$UserCenter_ctaCommon",
            ROUTES + "Root$$UserCenter_diff_china",
            ROUTES + "Providers$$UserCenter_diff_china",
            ROUTES + "Root$$UserCenter_diff_member",
            ROUTES + "Providers$$UserCenter_diff_member",
            ROUTES + "Root$$UserCenter_memberWebview",
            ROUTES + "Providers$$UserCenter_memberWebview",
            ROUTES + "Root$$UserCenter_msgCenter",
            ROUTES + "Providers$$UserCenter_msgCenter",
            ROUTES + "Root$$UserCenter_portal",
            ROUTES + "Providers$$UserCenter_portal",
    };

    private static final RouterCenter INSTANCE = new RouterCenter();
    /**
     * Set only once every table has been registered, so a later init skips registration.
     */
    private static volatile boolean sRegistered;

    /**
     * Package-private, so Router and RouteManager can extend the class while outside code goes
     * through getInstance.
     */
    RouterCenter() {
    }

    public static RouterCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two callers cannot register the tables at once. The tables are
     * registered before ARouter.init, so the routes are already known when ARouter starts.
     */
    public static synchronized void init(Application application) {
        registerRouteTables();
        ARouter.init(application);
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    private static void registerRouteTables() {
        if (sRegistered) {
            return;
        }
        try {
            // register takes a table's class name and is reached through reflection, which needs
            // setAccessible.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
            // Reached only when no invoke threw. After a failure the flag stays false, and the
            // next init runs the whole list again.
            sRegistered = true;
        } catch (ReflectiveOperationException e) {
            // A failure is only logged; init still goes on to ARouter.init.
            Log.e(TAG, "register route tables failed", e);
        }
    }
}
