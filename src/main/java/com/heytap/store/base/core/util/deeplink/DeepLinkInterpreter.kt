/*
 * Wraps one link string, parses it once into a Uri, and picks at construction the command that
 * will handle it. Web links go to the command registered under the empty key in
 * DeepLinkCommandReceiverImpl, if there is one. Other links, and web links with no such command,
 * go to the private RouterCommand, which hands the link to the alias router. operate then
 * dispatches to that command and passes the callback and extra bundle only on the router path.
 */
package com.heytap.store.base.core.util.deeplink

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import com.heytap.store.base.core.util.deeplink.command.DeepLinkCommand
import com.heytap.store.base.core.util.deeplink.command.DeepLinkCommandReceiverImpl
import com.heytap.store.base.core.util.deeplink.navigationcallback.NavigationCallback
import com.heytap.store.base.core.util.statistics.bean.StatisticsBean
import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

/**
 * 解析一个深链：网页链接交给 key 为 "" 的已注册命令（打开浏览器），其余交给路由。
 */
class DeepLinkInterpreter(link: String?) {

    private val originalLink: String = link ?: ""
    /**
     * A null or empty link keeps uri null, so the scheme checks and query lookups below fall back
     * to false and "".
     */
    private val uri: Uri? = if (originalLink.isEmpty()) null else Uri.parse(originalLink)

    /** 处理这个链接的命令 */
    val deepLinkCommand: DeepLinkCommand = findCommand()

    fun getOriginalLink(): String = originalLink

    /** 链接上的查询参数，没有时为 "" */
    fun getDeepLinkParameter(name: String): String = try {
        // Uri.getQueryParameter throws for opaque URIs such as "mailto:x", and that case returns
        // "" like a missing parameter.
        uri?.getQueryParameter(name) ?: ""
    } catch (e: UnsupportedOperationException) {
        ""
    }

    private fun isWebLink(): Boolean {
        val scheme = uri?.scheme?.lowercase() ?: return false
        return scheme == "http" || scheme == "https"
    }

    /**
     * This runs during construction, from the deepLinkCommand initializer declared after uri.
     * Property initializers run in order, so if it were declared above uri it would see null and
     * pick the router.
     */
    private fun findCommand(): DeepLinkCommand {
        if (isWebLink()) {
            DeepLinkCommandReceiverImpl.getInstance().getCommand("")?.let { return it }
        }
        return RouterCommand()
    }

    @JvmOverloads
    fun operate(activity: Activity?, callback: NavigationCallback?, bundle: Bundle? = null) {
        if (activity == null || originalLink.isEmpty()) return
        val command = deepLinkCommand
        if (command is RouterCommand) {
            command.navigate(activity, this, callback, bundle)
        } else {
            // Other commands receive null for the handler and statistics bean, so the callback and
            // bundle given to operate go unused for them.
            command.execute(activity, this, null, null)
        }
    }

    /** 非网页链接：交给路由，bundle 作为附加参数 */
    private class RouterCommand : DeepLinkCommand("router") {

        fun navigate(activity: Activity, interpreter: DeepLinkInterpreter, callback: NavigationCallback?, bundle: Bundle?) {
            val router = HTAliasRouter.getInstance()
            // A link without a scheme, such as a bare route path, is built into a postcard here,
            // so the bundle can be merged into it before navigating.
            val postcard = if (interpreter.uri?.scheme == null) router.build(interpreter.originalLink) else null
            if (postcard != null && bundle != null) postcard.bundle.putAll(bundle)
            // A link with a scheme is resolved by the router itself. The bundle can only be
            // attached once onFound exposes the postcard, so the callback is wrapped only when a
            // bundle is present.
            if (postcard != null) router.navigation(postcard, activity, callback)
            else router.navigation(interpreter.originalLink, activity, if (bundle == null) callback else withExtras(bundle, callback))
        }

        /** 带 scheme 的链接由路由解析出路径：在它找到目标（打开之前）时把 bundle 放进它的 postcard */
        private fun withExtras(bundle: Bundle, callback: NavigationCallback?) = object : NavigationCallback {
            override fun onFound(postcard: Postcard?) {
                // The extras are merged before the caller's onFound runs, so the caller already
                // sees them on the postcard.
                postcard?.bundle?.putAll(bundle)
                callback?.onFound(postcard)
            }

            override fun onLost(postcard: Postcard?) { callback?.onLost(postcard) }

            override fun onArrival(postcard: Postcard?) { callback?.onArrival(postcard) }

            override fun onInterrupt(postcard: Postcard?) { callback?.onInterrupt(postcard) }
        }

        override fun execute(activity: Activity, linkInterpreter: DeepLinkInterpreter, commandReceiver: Handler?, statisticsBean: StatisticsBean?) {
            // Direct execute calls carry no callback or extras.
            navigate(activity, linkInterpreter, null, null)
        }
    }
}
