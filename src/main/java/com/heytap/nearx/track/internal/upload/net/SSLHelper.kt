package com.heytap.nearx.track.internal.upload.net

import android.net.SSLCertificateSocketFactory
import android.net.SSLSessionCache
import java.security.KeyStore
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS setup of the HttpsURLConnection adapter: the platform's trust, with sessions kept in a cache.
 */
object SSLHelper {

    /** The platform's default X509 trust manager, or null when there is none. */
    fun systemDefaultTrustManager(): X509TrustManager? = runCatching {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.firstOrNull { it is X509TrustManager } as X509TrustManager?
    }.getOrNull()

    /** A socket factory that trusts through trustManager and resumes sessions from cache. */
    @Suppress("DEPRECATION")
    fun createSslSocketFactory(trustManager: X509TrustManager, cache: SSLSessionCache): SSLSocketFactory? =
        runCatching {
            (SSLCertificateSocketFactory.getDefault(HANDSHAKE_TIMEOUT, cache) as SSLCertificateSocketFactory)
                .apply { setTrustManagers(arrayOf(trustManager)) }
        }.getOrNull()

    private const val HANDSHAKE_TIMEOUT = 30000
}
