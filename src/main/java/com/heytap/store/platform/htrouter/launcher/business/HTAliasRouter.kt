/*
 * Resolves links and route paths to classes listed in RouteTable, runs navigation through the
 * interceptor chain and starts the target activity. It also creates and caches provider services.
 * A link is resolved by resolvePath and its query parameters are copied into a Postcard. From
 * there it follows the same route as a card built directly: context assignment, runInterceptors
 * one index at a time, then openTarget. Call init before navigating without a Context, because
 * openTarget stops without any callback when the card has none. Interceptors are created on the
 * first navigation and receive whatever application was set by then.
 */
package com.heytap.store.platform.htrouter.launcher.business

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.heytap.store.platform.htrouter.base.InternalGlobalLogger
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.facade.callback.InterceptorCallback
import com.heytap.store.platform.htrouter.facade.callback.NavigationCallback
import com.heytap.store.platform.htrouter.facade.template.IInterceptor
import com.heytap.store.platform.htrouter.facade.template.IProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * 商城路由：按路径打开页面、取得服务；链接先按别名（完全匹配路径）再按正则模式映射到路由路径，
 * 打开前依 priority 顺序经过拦截器。
 */
class HTAliasRouter private constructor() {

    /**
     * Fallback Context for navigation, and the Context passed to each provider's and interceptor's
     * init.
     */
    private var application: Application? = null
    private val aliasMap = ConcurrentHashMap<String, String>()
    /**
     * Plain LinkedHashMap guarded by synchronizing on itself. Insertion order matters because
     * resolvePath takes the first pattern that matches.
     */
    private val patternMap = LinkedHashMap<Regex, String>()
    /**
     * Keyed by the class passed to getService, with one provider instance per key.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()
    /**
     * Ordered by ascending priority, so priority 1 runs before 2.
     */
    private val interceptors: List<IInterceptor> by lazy { loadInterceptors() }
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 链接路径（不含 scheme 与 host）完全等于 alias 时，打开 [path] */
    fun addRouteAliasPair(alias: String, path: String) {
        // Keys are paths only, so a full link alias whose path is /a/b is stored under /a/b.
        aliasMap[pathOf(alias)] = path
    }

    /** 链接路径（含 query）匹配正则 [pattern] 时，打开 [path] */
    fun addRoutePatternPair(pattern: String, path: String) {
        // The regex is compiled here, so a malformed pattern throws from this call.
        synchronized(patternMap) { patternMap[Regex(pathOf(pattern))] = path }
    }

    fun build(path: String?): Postcard? {
        if (path.isNullOrEmpty()) return null
        return Postcard(path)
    }

    @JvmOverloads
    fun navigation(url: String?, context: Context?, callback: NavigationCallback? = null) {
        // With no link, onLost gets a null card and no interceptor runs.
        if (url.isNullOrEmpty()) {
            callback?.onLost(null)
            return
        }
        val uri = Uri.parse(url)
        // The path is null when nothing resolves; openTarget can then still open the link itself.
        val postcard = Postcard(resolvePath(uri), uri)
        try {
            // Each query parameter becomes a string extra. For example, ?id=5&from=push adds
            // id="5" and from="push". For a repeated name, only the first value is used.
            for (name in uri.queryParameterNames) postcard.withString(name, uri.getQueryParameter(name))
        } catch (e: UnsupportedOperationException) {
            // opaque uri: no query parameters
        }
        navigation(postcard, context, callback)
    }

    fun navigation(postcard: Postcard, context: Context?, callback: NavigationCallback?) {
        // A null context falls back to the application stored by init.
        postcard.context = context ?: application
        runInterceptors(0, postcard, callback)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getService(service: Class<out T>): T? {
        // Checks the cache first. Otherwise it scans route classes in table order and takes the
        // first that implements both the requested type and IProvider.
        services[service]?.let { return it as T }
        for (className in RouteTable.routes.values) {
            val clazz = loadClass(className) ?: continue
            if (service.isAssignableFrom(clazz) && IProvider::class.java.isAssignableFrom(clazz)) {
                // getOrPut inside the lock means concurrent first calls share one instance, built
                // with the no-argument constructor and initialised once.
                return synchronized(services) {
                    services.getOrPut(service) {
                        (clazz.getDeclaredConstructor().newInstance() as IProvider).also { it.init(application) }
                    } as T
                }
            }
        }
        return null
    }

    private fun runInterceptors(index: Int, postcard: Postcard, callback: NavigationCallback?) {
        // Past the last interceptor the card is opened; with no interceptors this happens at once.
        if (index >= interceptors.size) {
            openTarget(postcard, callback)
            return
        }
        // The next step runs only from this callback, so an interceptor may continue later and on
        // another thread. The card it passes to onContinue is the one carried forward.
        interceptors[index].process(postcard, object : InterceptorCallback {
            override fun onContinue(postcard: Postcard) {
                runInterceptors(index + 1, postcard, callback)
            }

            override fun onInterrupt(exception: Throwable?) {
                InternalGlobalLogger.INSTANCE.info(TAG, "Navigation interrupted: ${exception?.message}")
                // Reports the card as it reached this interceptor.
                callback?.onInterrupt(postcard)
            }
        })
    }

    private fun openTarget(postcard: Postcard, callback: NavigationCallback?) {
        // Without any Context, navigation ends and no callback is called.
        val context = postcard.context ?: return
        val target = postcard.path?.let { RouteTable.routes[it] }?.let { loadClass(it) }
        val intent = when {
            // An Activity class gets an explicit Intent. Otherwise a link becomes a VIEW Intent
            // limited to this app's package, so a path naming a service class, or no route at all,
            // can still open by link.
            target != null && Activity::class.java.isAssignableFrom(target) -> Intent(context, target)
            postcard.uri != null -> Intent(Intent.ACTION_VIEW, postcard.uri).setPackage(context.packageName)
            else -> null
        }
        if (intent == null) {
            callback?.onLost(postcard)
            return
        }
        // onFound comes before the start attempt, so a missing activity yields onLost after
        // onFound.
        callback?.onFound(postcard)
        intent.putExtras(postcard.bundle)
        // Explicit Intents still carry the link as data.
        if (postcard.uri != null && intent.data == null) intent.data = postcard.uri
        if (postcard.flags != 0) intent.addFlags(postcard.flags)
        // A non-Activity Context, such as the application, needs the new-task flag to start an
        // activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val start = Runnable {
            try {
                context.startActivity(intent)
                callback?.onArrival(postcard)
            } catch (e: ActivityNotFoundException) {
                InternalGlobalLogger.INSTANCE.warning(TAG, "No activity for ${postcard.uri ?: postcard.path}")
                callback?.onLost(postcard)
            }
        }
        // startActivity runs on the main thread: directly when already there, otherwise posted to
        // it.
        if (Looper.myLooper() == Looper.getMainLooper()) start.run() else mainHandler.post(start)
    }

    private fun resolvePath(uri: Uri): String? {
        val path = uri.path ?: return null
        // Resolution order: an exact alias on the path alone, then patterns on path plus query,
        // then the path itself if it is a route key.
        aliasMap[path]?.let { return it }
        // For example, path /item with query id=5 is matched as /item?id=5. containsMatchIn
        // accepts a match anywhere, so a pattern needs anchors to match a whole path.
        val full = if (uri.query.isNullOrEmpty()) path else path + "?" + uri.query
        synchronized(patternMap) {
            for ((regex, target) in patternMap) if (regex.containsMatchIn(full)) return target
        }
        return if (RouteTable.routes.containsKey(path)) path else null
    }

    private fun loadInterceptors(): List<IInterceptor> =
        RouteTable.interceptors.entries.sortedBy { it.value }.mapNotNull { entry ->
            val clazz = loadClass(entry.key) ?: return@mapNotNull null
            (clazz.getDeclaredConstructor().newInstance() as IInterceptor).also { it.init(application) }
        }

    private fun loadClass(name: String): Class<*>? = try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        InternalGlobalLogger.INSTANCE.warning(TAG, "Route class not found: $name")
        null
    }

    /** 别名或模式若是完整链接，只取其路径部分 */
    private fun pathOf(value: String): String =
        if (value.contains("://")) Uri.parse(value).path ?: value else value

    companion object {
        private const val TAG = "HTRouter::"
        /**
         * Created on first use; init, getInstance and instance all share this one object.
         */
        private val INSTANCE by lazy { HTAliasRouter() }

        @JvmStatic
        fun init(application: Application?, debug: Boolean) {
            // Only the application from the latest init call is kept.
            INSTANCE.application = application
            if (debug) InternalGlobalLogger.INSTANCE.info(TAG, "HTAliasRouter init")
        }

        @JvmStatic
        fun getInstance(): HTAliasRouter = INSTANCE

        val instance: HTAliasRouter?
            @JvmName("instanceOrNull") get() = INSTANCE
    }
}
