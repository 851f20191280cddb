/*
 * Configures the client-side TLS session cache of an SSLContext. Each variant not skipped by a
 * null argument sets an in-memory limit of 800 sessions and a timeout of 7 * 24 * 60 * 60 = 604800
 * seconds, one week. The Conscrypt variants can also attach a file-backed persistent cache stored
 * in a directory. The overloads on a plain SSLContext use their argument only as an on/off switch,
 * and installSSLSessionCache2 also picks the Conscrypt session strategy from HeyConfig.
 */
package com.heytap.okhttp.extension.util

import android.net.SSLSessionCache
import com.heytap.conscrypt.Strategy
import com.heytap.okhttp.extension.HeyConfig
import java.io.File
import java.io.IOException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSessionContext
import org.conscrypt.ClientSessionContext
import org.conscrypt.FileClientSessionCache
import org.conscrypt.OpenSSLContextImpl
import org.conscrypt.SSLClientSessionCache

object SSLUtils {
    fun installSSLSessionCache(sslSessionCache: SSLSessionCache?, context: SSLContext) {
        if (sslSessionCache == null) {
            return
        }
        context.clientSessionContext.sessionCacheSize = 800
        context.clientSessionContext.sessionTimeout = 7 * 24 * 60 * 60
    }

    fun installSSLSessionCache2(config: HeyConfig?, sslContext: OpenSSLContextImpl) {
        if (config == null) {
            return
        }
        val sslStrategy = config.sslStrategy
        val dirPath = config.sslSessionCachePath

        // A null path or a directory that cannot be opened leaves this null; the in-memory size
        // and timeout are still applied.
        var fileClientSessionCache: SSLClientSessionCache? = null
        try {
            if (dirPath != null) {
                fileClientSessionCache = FileClientSessionCache.usingDirectory(dirPath)
            }
        } catch (e: IOException) {
        }

        val sslSessionContext = sslContext.engineGetClientSessionContext()
        if (sslSessionContext != null) {
            sslSessionContext.sessionCacheSize = 800
            sslSessionContext.sessionTimeout = 7 * 24 * 60 * 60
            // Strategy and persistent cache are set only on Conscrypt's ClientSessionContext.
            // Strategy 1 selects OPEN and any other value GOOGLE_RECOMMEND, and any throwable from
            // setStrategy is swallowed.
            if (sslSessionContext is ClientSessionContext) {
                try {
                    if (sslStrategy == 1) {
                        sslSessionContext.setStrategy(Strategy.OPEN)
                    } else {
                        sslSessionContext.setStrategy(Strategy.GOOGLE_RECOMMEND)
                    }
                } catch (t: Throwable) {
                }
                if (fileClientSessionCache != null) {
                    sslSessionContext.setPersistentCache(fileClientSessionCache)
                }
            }
        }
    }

    fun installSSLSessionCache(sslSessionDir: File?, context: SSLContext) {
        if (sslSessionDir == null) {
            return
        }
        context.clientSessionContext.sessionCacheSize = 800
        context.clientSessionContext.sessionTimeout = 7 * 24 * 60 * 60
    }

    fun installSSLSessionCache(sslSessionDir: File?, sslContext: OpenSSLContextImpl) {
        if (sslSessionDir == null) {
            return
        }
        var clientSessionCache: SSLClientSessionCache? = null
        // On IOException the stack trace is printed and only the size and timeout below take
        // effect.
        try {
            clientSessionCache = FileClientSessionCache.usingDirectory(sslSessionDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val sslSessionContext = sslContext.engineGetClientSessionContext()
        if (sslSessionContext is ClientSessionContext && clientSessionCache != null) {
            sslSessionContext.setPersistentCache(clientSessionCache)
        }
        sslContext.engineGetClientSessionContext().sessionCacheSize = 800
        sslContext.engineGetClientSessionContext().sessionTimeout = 7 * 24 * 60 * 60
    }
}
