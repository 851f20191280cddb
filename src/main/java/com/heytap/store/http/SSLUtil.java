/*
 * TLS helpers for OkHttp. setCertificates loads the given X.509 streams into an in-memory PKCS12
 * keystore and installs a socket factory whose trust manager uses those certificates as trust
 * anchors. getHostnameVerifier wraps the platform default verifier. In release environments it
 * also requires the host to pass HostDomainCenter's API host whitelist.
 */
package com.heytap.store.http;

import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.base.core.util.app.HostDomainCenter;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

public class SSLUtil {
    /**
     * 设置证书
     */
    private static OkHttpClient.Builder setCertificates(OkHttpClient.Builder builder, InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Requests the "BC" provider; if it is not available, getInstance throws and the catch
            // returns the builder unchanged.
            KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
            // A keystore must be loaded before entries can be added; loading with null creates an
            // empty one.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are the stream positions "0", "1", and so on; each stream is closed
                // after parsing, and errors while closing are ignored.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));

                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }

            //HTTPS 建立链接时，需要 SSLContext
            SSLContext sslContext = SSLContext.getInstance("TLS");
            //信任的证书由 TrustManagerFactory 调用 init()
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Every certificate in the keystore becomes a trust anchor for the connections this
            // context creates.
            trustManagerFactory.init(keyStore);

            SecureRandom secureRandom = new SecureRandom();
            sslContext.init(null, trustManagerFactory.getTrustManagers(), secureRandom);
            builder.sslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            // On any failure the builder comes back without a custom socket factory, so OkHttp
            // keeps its default trust.
            e.printStackTrace();
        }

        return builder;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession sslSession) {
                // In release environments both the whitelist check and the default check must
                // pass; in other environments only the default check applies.
                HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                if (UrlConfig.ENV.isRelease()) {
                    return HostDomainCenter.verifyServerApiHostWhiteList(hostname)
                            && defaultVerifier.verify(hostname, sslSession);
                } else {
                    return defaultVerifier.verify(hostname, sslSession);
                }
            }
        };
    }
}
