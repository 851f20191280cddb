/*
 * Sends a request over HTTP/3 when every precondition holds; otherwise it hands the request to
 * chain.b unchanged. The request needs a QuicConfig, the client needs a HeyCenter with an
 * Http3ConnectionPool component, and the request must not be flagged for a QUIC retry. It then
 * builds an Http3StreamAllocation from the call's existing allocation and opens a codec and a
 * connection. It continues through realChain.h with these objects, or falls back to chain.b when
 * either one is null.
 */
package app.http3;

import com.heytap.nearx.taphttp.core.HeyCenter;
import com.heytap.okhttp.extension.api.QuicConfig;
import com.heytap.okhttp.extension.util.CallExtFunc;
import com.heytap.okhttp.extension.util.RequestExtFunc;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.RealInterceptorChain;

public class Http3Interceptor implements Interceptor {

    private final OkHttpClient client;

    public Http3Interceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        QuicConfig quicConfig = request.p();
        // Each early return skips QUIC entirely, so the normal connection path handles the
        // request.
        if (quicConfig == null) {
            return chain.b(request);
        }

        HeyCenter heyCenter = client.heyCenter;
        if (heyCenter == null) {
            return chain.b(request);
        }

        Http3ConnectionPool http3Pool = heyCenter.getComponent(Http3ConnectionPool.class);
        if (http3Pool == null) {
            return chain.b(request);
        }

        // A request whose QUIC retry status is set goes the ordinary way, which keeps it from
        // taking the QUIC path again.
        if (RequestExtFunc.INSTANCE.getQuicRetryStatus(request)) {
            return chain.b(request);
        }

        // The cast requires the chain to be a RealInterceptorChain; any other chain throws
        // ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        StreamAllocation streamAllocation = realChain.i();
        // QUIC is recorded before any connect attempt, so the record stays even when the request
        // later falls back.
        CallExtFunc.recordConnectProtocol(realChain.call(), "QUIC");
        realChain.f().newSteam(realChain.call());

        // The existing allocation's a, e, f and g fields fill the address, call, listener and
        // stack-trace arguments, and routes come from the HTTP/3 pool's database.
        Http3StreamAllocation http3StreamAllocation = new Http3StreamAllocation(
                heyCenter.getLogger(),
                http3Pool,
                client.connectionPool(),
                streamAllocation.a,
                streamAllocation.e,
                streamAllocation.f,
                streamAllocation.g);
        // A failed connect throws QuicException out of intercept rather than taking the fallback
        // below.
        HttpCodec codec = http3StreamAllocation.newStream(client, chain, false);
        RealConnection connection = http3StreamAllocation.d();

        if (codec != null && connection != null) {
            streamAllocation.r(http3StreamAllocation);
            Response response = realChain.h(request, http3StreamAllocation, codec, connection);
            return response;
        } else {
            return chain.b(chain.request());
        }
    }
}
