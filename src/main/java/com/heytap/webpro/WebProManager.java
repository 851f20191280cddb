/*
 * Static registry for the web container. Four group objects collect console-message, error,
 * URL-interceptor and router-interceptor handlers, and each getter returns its group typed as the
 * handler interface. The static block registers two JS API interceptors and one default handler
 * per group when the class is first used. Callers obtain an Initializer through with(context), set
 * optional custom handlers, then call init() to add them. preInitWebView schedules a one-off
 * throwaway WebView on the main thread's idle time.
 */
package com.heytap.webpro;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.heytap.basic.utils.ContextUtils;
import com.heytap.basic.utils.log.Logger;
import com.heytap.webpro.config.DefaultConsoleMessager;
import com.heytap.webpro.config.DefaultErrorHandler;
import com.heytap.webpro.config.DefaultRouterInterceptor;
import com.heytap.webpro.config.DefaultUrlInterceptor;
import com.heytap.webpro.config.IConsoleMessager;
import com.heytap.webpro.config.IErrorHandler;
import com.heytap.webpro.config.IRouterInterceptor;
import com.heytap.webpro.config.IUrlInterceptor;
import com.heytap.webpro.interceptor.GoBackJsApiInterceptor;
import com.heytap.webpro.interceptor.OpenJsApiInterceptor;
import com.heytap.webpro.jsbridge.JsInterceptorManager;

public class WebProManager {

    /**
     * These groups are only ever appended to, and no method here removes a handler. Calling init()
     * twice therefore adds the same custom handler twice.
     */
    static private final ConsoleMessagerGroup CONSOLE_MESSAGER_GROUP = new ConsoleMessagerGroup();
    static private final ErrorHandlerGroup ERROR_HANDLER_GROUP = new ErrorHandlerGroup();
    static private final UrlInterceptorGroup  URL_INTERCEPTOR_GROUP = new UrlInterceptorGroup();
    static private final RouterInterceptorGroup ROUTER_INTERCEPTOR_GROUP = new RouterInterceptorGroup();


    static {
        // This runs once at class initialisation, so the defaults are added before anything an
        // Initializer supplies.
        GeneratedRegister.init();
        JsInterceptorManager.getInstance().addJsApiInterceptor(new OpenJsApiInterceptor());
        JsInterceptorManager.getInstance().addJsApiInterceptor(new GoBackJsApiInterceptor());
        URL_INTERCEPTOR_GROUP.add(new DefaultUrlInterceptor());
        CONSOLE_MESSAGER_GROUP.add(new DefaultConsoleMessager());
        ERROR_HANDLER_GROUP.add(new DefaultErrorHandler());
        ROUTER_INTERCEPTOR_GROUP.add(new DefaultRouterInterceptor());
    }

    public static void preInitWebView() {
        // Returning false removes the idle handler after its first run, so each preInitWebView
        // call creates exactly one WebView.
        MessageQueue.IdleHandler idleHandler = () -> {
            long start = System.currentTimeMillis();
            // The WebView is built and destroyed at once. Only the elapsed milliseconds are kept,
            // and they are logged at debug level.
            WebView webView = new WebView(ContextUtils.getApplicationContext());
            webView.getSettings().setAllowContentAccess(false);
            webView.getSettings().setAllowFileAccess(false);
            webView.destroy();
            long deltaTime = System.currentTimeMillis() - start;
            Logger.d(WebProManager.class.getSimpleName(), "webpro init webView deltaTime=%s", deltaTime);
            return false;
        };
        // Looper.getQueue() requires API 23. The handler runs on the main thread when its queue
        // next goes idle, not on the caller's thread.
        Looper.getMainLooper().getQueue().addIdleHandler(idleHandler);
    }

    public static IConsoleMessager getConsoleMessager() {
        return CONSOLE_MESSAGER_GROUP;
    }

    public static IErrorHandler getErrorHandler() {
        return ERROR_HANDLER_GROUP;
    }

    public static IRouterInterceptor getRouterInterceptor() {
        return ROUTER_INTERCEPTOR_GROUP;
    }

    public static IUrlInterceptor getUrlInterceptor() {
        return URL_INTERCEPTOR_GROUP;
    }

    public static boolean isDebug() {
        return Logger.isDebug();
    }

    public static void setDebug(boolean debug) {
        Logger.setDebug(debug);
    }



    /**
     * Each call creates a fresh Initializer and passes the given context to ContextUtils.init
     * again.
     */
    public static Initializer with(Context context) {
        return new Initializer(context);
    }

    public static class Initializer {

        /**
         * These stay null until a setter is called, and init() skips any that are still null.
         */
        private IUrlInterceptor mUrlInterceptor = null;
        private IConsoleMessager mConsoleMessager = null;
        private IErrorHandler mErrorHandler = null;
        private IRouterInterceptor mRouterInterceptor = null;

        private Initializer(@NonNull Context context) {
            ContextUtils.init(context);
        }

        /**
         * Only handlers set before this call are registered. A handler set afterwards is ignored
         * unless init() runs again, and that would also re-add the earlier handlers.
         */
        public void init() {

            if(mConsoleMessager!=null){
                CONSOLE_MESSAGER_GROUP.add(mConsoleMessager);
            }
            if(mUrlInterceptor!=null){
                URL_INTERCEPTOR_GROUP.add(mUrlInterceptor);
            }
            if(mErrorHandler!=null){
                ERROR_HANDLER_GROUP.add(mErrorHandler);
            }
            if(mRouterInterceptor!=null){
                ROUTER_INTERCEPTOR_GROUP.add(mRouterInterceptor);
            }
        }


        /**
         * Unlike the handler setters, this and setDebug take effect immediately instead of waiting
         * for init().
         */
        public Initializer preInitWebView(){
            WebProManager.preInitWebView();
            return this;
        }

        public Initializer setConsoleMessager(IConsoleMessager consoleMessager){
            this.mConsoleMessager = consoleMessager;
            return this;
        }

        public Initializer setDebug(boolean debug){
            WebProManager.setDebug(debug);
            return this;
        }

        public Initializer setErrorHandler(IErrorHandler errorHandler){
            this.mErrorHandler = errorHandler;
            return this;
        }

        public Initializer setRouterInterceptor(IRouterInterceptor routerInterceptor){
            this.mRouterInterceptor = routerInterceptor;
            return this;
        }

        public Initializer setUrlInterceptor(IUrlInterceptor urlInterceptor){
            this.mUrlInterceptor = urlInterceptor;
            return this;
        }

    }

}
